/*
 * Resolves the module's MovieTimeProvider. The first call loads one through the service loader and
 * caches it. If loading throws or returns null, it falls back to DEFAULT_PROVIDER, which reads the
 * system clock, uses SntpClock for server time and counts days in a fixed GMT+8 zone.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.MovieTimeProvider;
import com.meituan.android.time.SntpClock;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeProviderHolder {

    public static volatile MovieTimeProvider instance;

    /**
     * 默认供数据源，一旦项目没有外部服务或异常时，回归到默认数据源。
     */
    public static final MovieTimeProvider DEFAULT_PROVIDER = new MovieTimeProvider() {
        @Override
        public void init(Context context) {

        }

        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public long serverCurrentTimeMillis() {
            return SntpClock.currentTimeMillis();
        }

        @Override
        public Calendar today() {
            // Example: at 15:42:10.500 GMT+8, the result is 00:00:00.000 of the same GMT+8 date,
            // whatever the device's zone.
            Calendar c = Calendar.getInstance(Locale.CHINA);
            c.setTimeZone(timeZone());
            c.setTimeInMillis(currentTimeMillis());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c;
        }

        @Override
        public TimeZone timeZone() {
            // Fixed UTC+8 offset with no daylight saving, independent of the device's zone
            // setting.
            return TimeZone.getTimeZone("GMT+8:00");
        }
    };

    public static MovieTimeProvider getTimeProvider(Context context) {
        if (instance == null) {
            synchronized (TimeProviderHolder.class) {
                if (instance == null) {
                    try {
                        // context must be non-null. A null context throws here, the exception is
                        // caught, and DEFAULT_PROVIDER is cached for good.
                        instance = ServiceLoaderFacade.load(context.getApplicationContext(), MovieTimeProvider.class);
                    } catch (Exception ignored) {
                        instance = DEFAULT_PROVIDER;
                    }
                }
            }
        }
        // Reached when the loader returned null. The default is returned but not cached, so the
        // next call tries loading again.
        if (instance == null) {
            return DEFAULT_PROVIDER;
        }
        return instance;
    }

}
