/*
 * Adapts ComingServiceImpl.insertWishStatus to Func1 for the detail stream. Like WishCountMapper,
 * it caches both wish count and wish status for every movie.
 */
package com.sankuai.movie.upcomming.api;

import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;

import rx.functions.Func1;

public final class WishStatusMapper implements Func1 {
    public final ComingServiceImpl delegate;

    @Override
    public final Object call(Object obj) {
        // Passes the bean through unchanged, so MoviesExtractor can then take its movie list.
        return ComingServiceImpl.insertWishStatus(this.delegate, (MovieWithIdsBean) obj);
    }

    public WishStatusMapper(ComingServiceImpl comingServiceImpl) {
        this.delegate = comingServiceImpl;
    }
}
