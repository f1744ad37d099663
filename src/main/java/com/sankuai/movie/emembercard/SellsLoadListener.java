package com.sankuai.movie.emembercard;

import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;

import rx.Observer;

/**
 * Takes the status of an explicit refresh and shows it; a failed refresh keeps the card shown.
 */
final class SellsLoadListener implements Observer<MovieEmemberCardStatusInfo> {
    private final MovieEmemberCardActivity activity;

    SellsLoadListener(MovieEmemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(MovieEmemberCardStatusInfo statusInfo) {
        this.activity.statusInfo = statusInfo;
        this.activity.showCardView();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
