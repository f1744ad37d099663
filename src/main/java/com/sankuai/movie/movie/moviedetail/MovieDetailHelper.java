/*
 * A stateless singleton, created eagerly in a static field. Its one method hands the review's url
 * to MovieIntents.openUri with the given context.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.MyFilmReview;

/**
 * Opens the pages a film review links to.
 */
public final class MovieDetailHelper {
    private static final MovieDetailHelper INSTANCE = new MovieDetailHelper();

    private MovieDetailHelper() {
    }

    public static MovieDetailHelper getInstance() {
        return INSTANCE;
    }

    public void openFilmReview(Context context, MyFilmReview review) {
        MovieIntents.openUri(context, review.getUrl());
    }
}
