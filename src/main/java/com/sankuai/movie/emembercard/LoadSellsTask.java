package com.sankuai.movie.emembercard;

import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;

import rx.Observer;

/**
 * Takes the polled status: each status is shown; when polling ends or fails without one, the
 * locally built status is shown.
 */
final class LoadSellsTask implements Observer<MovieEmemberCardStatusInfo> {
    private final MovieEmemberCardActivity activity;

    LoadSellsTask(MovieEmemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(MovieEmemberCardStatusInfo statusInfo) {
        this.activity.statusInfo = statusInfo;
        this.activity.showCardView();
    }

    @Override
    public void onError(Throwable e) {
        this.activity.showFallbackCard();
    }

    @Override
    public void onCompleted() {
        if (this.activity.statusInfo == null) {
            this.activity.showFallbackCard();
        }
    }
}
