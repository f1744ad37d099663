package com.meituan.android.movie.tradebase.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Formatting helpers shared by the trade blocks.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * Text for the time left until a show starts, delta being the start minus now in
     * milliseconds. A negative delta tells how long ago the show started. withSeconds adds the
     * seconds to the minutes.
     */
    public static String formatCountdown(Context context, long delta, boolean withSeconds) {
        long abs = Math.abs(delta);
        long hours = TimeUnit.MILLISECONDS.toHours(abs);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(abs) % 60;
        StringBuilder text = new StringBuilder(delta >= 0 ? "距开场" : "已开场");
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        text.append(minutes).append("分钟");
        if (withSeconds) {
            text.append(TimeUnit.MILLISECONDS.toSeconds(abs) % 60).append("秒");
        }
        return text.toString();
    }
}
