/*
 * Observable transformer that routes each stream through MovieCinemaListService.applyErrorHandler,
 * so errors from that stream get the stored request parameters attached.
 */
package com.sankuai.movie.trade.cinema.service;

import rx.Observable;

public final class CinemaRequestTransformer implements Observable.Transformer {
    public final Object params;

    public CinemaRequestTransformer(Object params) {
        this.params = params;
    }

    @Override
    public final Object call(Object observable) {
        return MovieCinemaListService.applyErrorHandler(this.params, (Observable) observable);
    }
}
