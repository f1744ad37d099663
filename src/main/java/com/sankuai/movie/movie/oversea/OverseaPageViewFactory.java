/*
 * ViewFactory bound to an OverseaMovieFragment. Each createView call forwards the inflater and
 * parent to the host's createRefreshView and returns the view it gives back.
 */
package com.sankuai.movie.movie.oversea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class OverseaPageViewFactory implements com.drarevel.android.presentation.base.utils.ViewFactory {
    public final OverseaMovieFragment host;

    public OverseaPageViewFactory(OverseaMovieFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return this.host.createRefreshView(inflater, parent);
    }
}
