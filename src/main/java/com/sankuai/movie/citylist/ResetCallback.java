package com.sankuai.movie.citylist;

import com.sankuai.movie.permission.DeniedCallback;

public final class ResetCallback implements DeniedCallback {
    public static final ResetCallback INSTANCE;

    static {
        INSTANCE = new ResetCallback();
    }

    public ResetCallback() {
        super();
    }

    @Override
    public final void onDenied() {
        CityListActivity.initLocationFlag();
    }
}
