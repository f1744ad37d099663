/*
 * Supplies the trade module with time. Both current-time methods read SntpClock, and the time zone
 * is fixed at GMT+8 whatever the device setting. today combines the two to give midnight of the
 * current day in that zone. Methods that open with PatchProxy.isSupport hand the call to
 * accessDispatch when it returns true and skip their own body.
 */
package com.sankuai.movie.trade.bridge;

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

    public MovieMYTimeProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e26be910579ccc8509beb4f999229fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e26be910579ccc8509beb4f999229fc", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final long currentTimeMillis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b173d2f38247598316e1d578da2a22c5", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b173d2f38247598316e1d578da2a22c5", new Class[0], Long.TYPE)).longValue();
        }
        return SntpClock.currentTimeMillis();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final long serverCurrentTimeMillis() {
        // SntpClock already follows the server's time.
        return SntpClock.currentTimeMillis();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final TimeZone timeZone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd6be0fae4bb26924e22c4a9a8298b8e", 4611686018427387904L, new Class[0], TimeZone.class)) {
            return (TimeZone) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd6be0fae4bb26924e22c4a9a8298b8e", new Class[0], TimeZone.class);
        }
        // Uses a fixed offset rather than a region id, so the device's own zone and any
        // daylight-saving rule never apply.
        return TimeZone.getTimeZone("GMT+8:00");
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieTimeProvider
    public final Calendar today() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81ecbbd5aff86e350074ee25ec98c940", 4611686018427387904L, new Class[0], Calendar.class)) {
            return (Calendar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81ecbbd5aff86e350074ee25ec98c940", new Class[0], Calendar.class);
        }
        // Locale.CHINA picks the calendar type and week rules, and the next line overrides the
        // zone.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The zone is set before the fields are cleared, so midnight is taken in GMT+8. For
        // example, 15:42:07.123 there becomes 00:00:00.000 of the same GMT+8 day, even when the
        // device zone is already on a different day.
        calendar.setTimeZone(timeZone());
        calendar.setTimeInMillis(currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A new Calendar is built on each call, so callers may change it freely.
        return calendar;
    }
}
