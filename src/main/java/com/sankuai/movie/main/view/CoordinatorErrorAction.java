package com.sankuai.movie.main.view;

import rx.functions.Action1;

public final class CoordinatorErrorAction implements Action1 {
    public final MainPageCoordinatorView coordinator;
    public CoordinatorErrorAction(MainPageCoordinatorView coordinatorView) {
        this.coordinator = coordinatorView;
    }

    @Override
    public void call(Object it) {
        this.coordinator.hideAdOnError((Throwable) it);
    }
}
