/*
 * ViewFactory bound to an OverseaFragment. Each createView call hands the inflater and parent to
 * OverseaFragment.accessCreateEmptyView and returns whatever view it builds.
 */
package com.sankuai.movie.movie.oversea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class OverseaContentViewFactory implements com.drarevel.android.presentation.base.utils.ViewFactory {
    public final OverseaFragment host;

    public OverseaContentViewFactory(OverseaFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return OverseaFragment.accessCreateEmptyView(this.host, inflater, parent);
    }
}
