/*
 * Receives each OverSeaAreaVo from the fragment's data stream and passes it to
 * OverseaFragment2.loadAreas, which stores the areas and rebuilds the tabs and pages.
 */
package com.sankuai.movie.movie.oversea;

import com.drarevel.rest.model.movielib.OverSeaAreaVo;

import rx.functions.Action1;

public final class OverseaAreaCallback implements Action1 {
    public final OverseaFragment2 fragment;

    public OverseaAreaCallback(OverseaFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void call(Object object) {
        OverseaFragment2.loadAreas(this.fragment, ((OverSeaAreaVo)object));
    }
}
