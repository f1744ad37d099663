package com.sankuai.movie.filmmaker;

import com.drarevel.utils.MovieIntents;

/**
 * Reloads the rank list when its "type" parameter cannot be read.
 */
public final class RankTypeParamCallback implements MovieIntents.ParseErrorCallback {
    public final FilmmakerRankListActivity activity;

    public RankTypeParamCallback(FilmmakerRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.reloadContent();
    }
}
