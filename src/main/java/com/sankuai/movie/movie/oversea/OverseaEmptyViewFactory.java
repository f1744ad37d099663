/*
 * The factory that OverseaFragment2 returns from getViewFactory. createView delegates to
 * createContentView, which builds the tab strip above the pager and stores both views on the
 * fragment.
 */
package com.sankuai.movie.movie.oversea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class OverseaEmptyViewFactory implements com.drarevel.android.presentation.base.utils.ViewFactory {
    public final OverseaFragment2 fragment;

    public OverseaEmptyViewFactory(OverseaFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup container) {
        return OverseaFragment2.createContentView(this.fragment, layoutInflater, container);
    }
}
