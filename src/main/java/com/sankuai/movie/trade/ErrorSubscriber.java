package com.sankuai.movie.trade;

import rx.functions.Action1;

/**
 * Casts each emitted value to Throwable and hands it to MoviePoiCinemaActivity.dispatchLoadError.
 */
public final class ErrorSubscriber implements Action1 {
    public final MoviePoiCinemaActivity activity;

    public ErrorSubscriber(MoviePoiCinemaActivity moviePoiCinemaActivity) {
        this.activity = moviePoiCinemaActivity;
    }

    @Override
    public final void call(Object obj) {
        MoviePoiCinemaActivity.dispatchLoadError(this.activity, (Throwable) obj);
    }
}
