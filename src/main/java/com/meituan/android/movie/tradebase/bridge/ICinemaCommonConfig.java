package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;

/**
 * Common facts that the host app gives the ticketing module, found through the service loader.
 */
public interface ICinemaCommonConfig extends IProvider {
    String cityName();
}
