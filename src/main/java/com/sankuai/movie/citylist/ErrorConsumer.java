package com.sankuai.movie.citylist;

import rx.functions.Action1;

public final class ErrorConsumer implements Action1 {
    public final CityListActivity activity;

    public ErrorConsumer(CityListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void call(Object throwable) {
        this.activity.onLoadError(((Throwable)throwable));
    }
}
