package com.sankuai.movie.citylist;

import com.sankuai.movie.permission.SettingsResultCallback;

public final class BooleanCallback implements SettingsResultCallback {
    public static final BooleanCallback INSTANCE;

    static {
        INSTANCE = new BooleanCallback();
    }

    public BooleanCallback() {
        super();
    }

    @Override
    public final void onSettingsResult(boolean result) {
        CityListActivity.logLocationPermission(result);
    }
}
