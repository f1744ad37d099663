/*
 * Provider contract for the module's time sources: local clock, server clock, start of today and
 * time zone.
 */
package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Calendar;
import java.util.TimeZone;

public interface MovieTimeProvider extends IProvider {

    long currentTimeMillis();

    long serverCurrentTimeMillis();

    Calendar today();

    TimeZone timeZone();
}
