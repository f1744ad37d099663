/*
 * Click listener that calls onMoreInfoClick on the TV/variety header block with the movie and
 * HashMap stored at construction and the clicked view. The map reference is kept as given, so
 * changes made to it before a click are seen.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

import com.drarevel.android.common.model.Movie;

import java.util.HashMap;

public final class TvVarietyClickListener2 implements View.OnClickListener {
    public final AbstractTvVarietyHeaderBlock headerBlock;
    public final Movie movie;
    public final HashMap params;

    public TvVarietyClickListener2(AbstractTvVarietyHeaderBlock abstractTvVarietyHeaderBlock, Movie movie, HashMap hashMap) {
        this.headerBlock = abstractTvVarietyHeaderBlock;
        this.movie = movie;
        this.params = hashMap;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.headerBlock.onMoreInfoClick(this.movie, this.params, view);
    }
}
