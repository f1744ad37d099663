package com.meituan.android.mtnb.geo;

/**
 * Told when the user switches city.
 */
public interface OnCityChangedListener {

    void onCityChanged(long cityId);
}
