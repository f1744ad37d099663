package com.sankuai.movie.trade;

import com.meituan.android.movie.tradebase.show.ScrollPinHelper;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;

import rx.functions.Action1;

/**
 * Hands each emitted value, cast to ValuePair, to MoviePoiCinemaActivity.dispatchShowDate with the
 * pin helper. Any other type throws ClassCastException.
 */
public final class ShowStateSubscriber implements Action1 {
    public final MoviePoiCinemaActivity activity;
    public final ScrollPinHelper scrollPinHelper;

    public ShowStateSubscriber(MoviePoiCinemaActivity moviePoiCinemaActivity, ScrollPinHelper scrollPinHelper) {
        this.activity = moviePoiCinemaActivity;
        this.scrollPinHelper = scrollPinHelper;
    }

    @Override
    public final void call(Object obj) {
        MoviePoiCinemaActivity.dispatchShowDate(this.activity, this.scrollPinHelper, (ValuePair) obj);
    }
}
