/*
 * Click listener that calls openBasicInfo on the movie header block. It passes the movie,
 * parameter map and analytics client captured at construction, followed by the clicked view, in
 * that order.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.service.mge.IAnalyseClient;

import java.util.HashMap;

public final class MovieHeaderClickListener4 implements View.OnClickListener {
    public final IAnalyseClient analyseClient;
    public final MovieHeaderBlock headerBlock;
    public final Movie movie;
    public final HashMap params;

    /**
     * The constructor keeps the map reference it is given rather than a copy. Entries changed in
     * that map before a click are therefore seen by openBasicInfo.
     */
    public MovieHeaderClickListener4(MovieHeaderBlock movieHeaderBlock, Movie movie, HashMap hashMap, IAnalyseClient iAnalyseClient) {
        this.headerBlock = movieHeaderBlock;
        this.movie = movie;
        this.params = hashMap;
        this.analyseClient = iAnalyseClient;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.headerBlock.openBasicInfo(this.movie, this.params, this.analyseClient, view);
    }
}
