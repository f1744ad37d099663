package com.meituan.android.movie.tradebase.service;

import rx.functions.Func1;

/**
 * Binds service, id and api so that each String reaching call is passed with them to
 * MovieWishService.requestWishFor.
 */
public final class WishRequestFunc implements Func1 {
    public final MovieWishService service;
    public final long id;
    public final MovieWishService.MovieWishApi api;

    public WishRequestFunc(MovieWishService movieWishService, long id, MovieWishService.MovieWishApi movieWishApi) {
        this.service = movieWishService;
        this.id = id;
        this.api = movieWishApi;
    }

    @Override
    public final Object call(Object obj) {
        // The incoming value must be a String or null.
        return MovieWishService.requestWishFor(this.service, this.id, this.api, (String) obj);
    }
}
