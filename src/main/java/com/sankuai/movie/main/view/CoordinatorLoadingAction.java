package com.sankuai.movie.main.view;

import rx.functions.Action1;

public final class CoordinatorLoadingAction implements Action1 {
    public final MainPageCoordinatorView coordinator;

    public CoordinatorLoadingAction(MainPageCoordinatorView vm) {
        this.coordinator = vm;
    }

    @Override
    public void call(Object loading) {
        this.coordinator.onScrollIdle((Boolean) loading);
    }
}
