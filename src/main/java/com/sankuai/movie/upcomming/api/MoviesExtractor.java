/*
 * Singleton Func1 that reduces a detail response to its movie list, which UpcomingPageLoader
 * pages.
 */
package com.sankuai.movie.upcomming.api;

import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;

import rx.functions.Func1;

public final class MoviesExtractor implements Func1 {
    public static final MoviesExtractor INSTANCE = new MoviesExtractor();

    @Override
    public final Object call(Object obj) {
        // The result may be null if the response has no movies.
        return ComingServiceImpl.extractMovies((MovieWithIdsBean) obj);
    }
}
