/*
 * ViewFactory bound to an OverseaFragment. Each createView call passes the inflater and parent to
 * OverseaFragment.accessCreateListView and returns the view it produces.
 */
package com.sankuai.movie.movie.oversea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class OverseaTitleViewFactory implements com.drarevel.android.presentation.base.utils.ViewFactory {
    public final OverseaFragment host;

    public OverseaTitleViewFactory(OverseaFragment host) {
        this.host = host;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return OverseaFragment.accessCreateListView(this.host, inflater, parent);
    }
}
