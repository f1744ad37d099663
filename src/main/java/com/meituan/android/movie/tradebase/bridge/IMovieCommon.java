package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;

import rx.Observable;

/**
 * The host app's client values and current state, as the trade pages read them.
 */
public interface IMovieCommon {
    void init(Context context);

    String clientType();

    String versionName();

    String deviceId();

    long cityId();

    Observable<String> createFingerprint();

    String cityName();

    String orderSource();
}
