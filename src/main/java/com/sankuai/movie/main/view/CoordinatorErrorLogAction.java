package com.sankuai.movie.main.view;

import rx.functions.Action1;

public final class CoordinatorErrorLogAction implements Action1 {
    public static final CoordinatorErrorLogAction instance = new CoordinatorErrorLogAction();
    @Override
    public void call(Object it) {
        MainPageCoordinatorView.reportError((Throwable) it);
    }
}
