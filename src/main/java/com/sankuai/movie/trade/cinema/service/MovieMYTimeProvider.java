/*
 * Supplies time values to the trade module: local and server milliseconds from SntpClock, a fixed
 * GMT+8 time zone, and the start of the current day. today builds on currentTimeMillis and
 * timeZone, so the clock and the zone feed a single calendar. init needs no setup.
 */
package com.sankuai.movie.trade.cinema.service;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.MovieTimeProvider;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class MovieMYTimeProvider implements MovieTimeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final void init(Context context) {
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final long currentTimeMillis() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9088685)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9088685)).longValue();
        }
        // Read from SntpClock.currentTimeMillis, which is also the instant that today truncates to
        // midnight.
        return SntpClock.currentTimeMillis();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final long serverCurrentTimeMillis() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13658013)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13658013)).longValue();
        }
        return SntpClock.getServerTime();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final TimeZone timeZone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8435601)) {
            return (TimeZone) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8435601);
        }
        // A fixed offset of eight hours ahead of GMT, with no daylight-saving changes, whatever
        // the device's own zone is.
        return TimeZone.getTimeZone("GMT+8:00");
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final Calendar today() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4467575)) {
            return (Calendar) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4467575);
        }
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        // The zone is set before the time and fields so that midnight is computed in GMT+8, not in
        // the device zone. For example, an instant at 01:30 GMT+8 stays on that day even on a
        // device in GMT-5, where it is still the previous afternoon.
        instance.setTimeZone(timeZone());
        instance.setTimeInMillis(currentTimeMillis());
        // Zeroing hour, minute, second and millisecond turns the instant into 00:00:00.000 of the
        // same GMT+8 day.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance;
    }
}
