/*
 * Empty-state view factory installed by OverseaFragment2.getStateFactory. createView delegates to
 * createEmptyView, which inflates the shared empty layout with the no-film image and this page's
 * text.
 */
package com.sankuai.movie.movie.oversea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class OverseaFragmentViewFactory implements com.drarevel.android.presentation.base.utils.ViewFactory {
    public final OverseaFragment2 fragment;

    public OverseaFragmentViewFactory(OverseaFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup container) {
        return OverseaFragment2.createEmptyView(this.fragment, layoutInflater, container);
    }
}
