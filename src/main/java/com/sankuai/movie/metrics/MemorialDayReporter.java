/*
 * Reports the memorial-day gray state as a result code on its own key, set through setGrayState
 * before reporting; no timeout events are sent.
 */
package com.sankuai.movie.metrics;

import android.text.TextUtils;

import javax.annotation.Nullable;

public final class MemorialDayReporter extends RateReporter {

    public static final MemorialDayReporter INSTANCE = new MemorialDayReporter();

    public String grayState;

    public final void setGrayState(String state) {
        grayState = state;
    }

    /**
     * Ignores success and throwable: "1" gives 2000, "0" gives -1001, and anything else gives
     * 4001, null included since TextUtils.equals accepts it.
     */
    @Override
    public final int getResultCode(boolean success, @Nullable Throwable throwable) {
        if (TextUtils.equals(grayState, "1")) {
            return 2000;
        }
        if (TextUtils.equals(grayState, "0")) {
            return -1001;
        }
        return 4001;
    }

    @Nullable
    @Override
    public final String getRateKey() {
        return "drarevel_movie_home_public_memorial_day_gray";
    }

    @Nullable
    @Override
    public final String getTimeoutRateKey() {
        return null;
    }
}
