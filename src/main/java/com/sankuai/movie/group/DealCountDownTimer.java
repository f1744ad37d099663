package com.sankuai.movie.group;

import android.content.Context;
import android.os.CountDownTimer;

import com.meituan.android.time.SntpClock;

import java.util.Locale;

/**
 * Counts down to a deal's end, given in seconds, and hands each tick over as the text of the time
 * left ("d天hh:mm:ss"). A deal that has ended, or whose status is not 0, is marked finished.
 */
public abstract class DealCountDownTimer extends CountDownTimer {
    public final Context context;
    public final int status;

    public DealCountDownTimer(Context context, long endSeconds, long interval, int status) {
        super(Math.max(0L, endSeconds * 1000L - SntpClock.currentTimeMillis()), interval);
        this.context = context;
        this.status = status;
    }

    public abstract void onTickText(String timeText);

    public abstract void onTimeUp();

    /** Stops the ticks and reports the deal as over at once. */
    public final void markFinished() {
        cancel();
        onTimeUp();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
        onTickText(String.format(Locale.CHINA, "%d天%02d:%02d:%02d", seconds / 86400L,
                seconds / 3600L % 24L, seconds / 60L % 60L, seconds % 60L));
    }

    @Override
    public final void onFinish() {
        onTimeUp();
    }
}
