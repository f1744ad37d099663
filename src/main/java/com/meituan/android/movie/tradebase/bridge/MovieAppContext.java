package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;

/**
 * The host app's selected city and location, as the trade pages read them.
 */
public interface MovieAppContext {
    void init(Context context);

    String getSelectedCityName();

    long getSelectedCityId();

    double getLat();

    double getLng();

    long getLocateCityId();

    Context getContext();

    boolean debug();
}
