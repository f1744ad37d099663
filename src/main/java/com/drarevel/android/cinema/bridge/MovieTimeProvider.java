/*
 * Declares a provider of the current time in milliseconds, a Calendar for today and a TimeZone.
 */
package com.drarevel.android.cinema.bridge;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Calendar;
import java.util.TimeZone;

public interface MovieTimeProvider extends IProvider {
    long currentTimeMillis();

    Calendar today();

    TimeZone timeZone();
}
