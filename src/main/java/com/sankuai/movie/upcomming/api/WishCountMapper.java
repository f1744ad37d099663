/*
 * Adapts ComingServiceImpl.insertWishCounts to Func1 for the id-list stream. It stores each
 * movie's wish count and wish status in the bound instance's wish provider.
 */
package com.sankuai.movie.upcomming.api;

import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;

import rx.functions.Func1;

public final class WishCountMapper implements Func1 {
    public final ComingServiceImpl delegate;

    @Override
    public final Object call(Object obj) {
        // Returns the bean unchanged after caching, so later maps still see every field.
        return ComingServiceImpl.insertWishCounts(this.delegate, (MovieWithIdsBean) obj);
    }

    public WishCountMapper(ComingServiceImpl comingServiceImpl) {
        this.delegate = comingServiceImpl;
    }
}
