package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

import rx.Observable;

/**
 * GiftCardActivity's result callback: each card code that comes through goes back to the caller
 * with the pay order that the page was opened with.
 */
final class GiftCardResultCallback implements Observable.Transformer<String, String> {
    private final GiftCardActivity activity;

    GiftCardResultCallback(GiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Observable<String> call(Observable<String> codes) {
        return codes.doOnNext(code -> this.activity.returnPayResult((MoviePayOrder) this.activity.getIntent().getSerializableExtra("payOrder"), code));
    }
}
