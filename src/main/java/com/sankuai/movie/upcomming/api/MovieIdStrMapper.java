/*
 * Singleton Func1 that chunks the returned movie ids into 12-id strings by calling
 * ComingServiceImpl.splitMovieIdsOf.
 */
package com.sankuai.movie.upcomming.api;

import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;

import rx.functions.Func1;

public final class MovieIdStrMapper implements Func1 {
    public static final MovieIdStrMapper INSTANCE = new MovieIdStrMapper();

    @Override
    public final Object call(Object obj) {
        // Returns the same bean it receives, now with movieIdStr set unless the id list is empty.
        return ComingServiceImpl.splitMovieIdsOf((MovieWithIdsBean) obj);
    }
}
