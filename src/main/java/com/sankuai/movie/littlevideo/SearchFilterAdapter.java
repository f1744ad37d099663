/*
 * Adapts LittleVideoListAdapter to SearchHelper.ProgressListener: shouldRecord passes the string
 * and long unchanged to playIfUrlMatches and returns its answer.
 */
package com.sankuai.movie.littlevideo;

import com.sankuai.movie.movie.search.SearchHelper;

public final class SearchFilterAdapter implements SearchHelper.ProgressListener {
    public final LittleVideoListAdapter presenter;

    public SearchFilterAdapter(LittleVideoListAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean shouldRecord(String str, long j) {
        return this.presenter.playIfUrlMatches(str, j);
    }
}
