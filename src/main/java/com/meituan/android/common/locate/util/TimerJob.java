package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating job of the locate SDK: its runnable runs on a looper (the SDK's own thread,
 * {@link FakeMainThread}, unless another is given) every interval until stopped, or until it has
 * run the maximum number of times when one is set. A job that should run once stops itself.
 */
public class TimerJob {
    private final Handler handler;
    private long interval;
    private Runnable runnable;
    private int maxRetryTime;
    private int runCount;
    private volatile boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            runCount++;
            boolean last = maxRetryTime > 0 && runCount >= maxRetryTime;
            if (!last) {
                handler.postDelayed(this, interval);
            } else {
                running = false;
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    };

    public TimerJob() {
        this(FakeMainThread.getInstance().getLooper());
    }

    public TimerJob(Looper looper) {
        handler = new Handler(looper);
    }

    public TimerJob setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TimerJob setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    /** The job runs at most this many times per start (0: without limit). */
    public TimerJob setMaxRetryTime(int maxRetryTime) {
        this.maxRetryTime = maxRetryTime;
        return this;
    }

    /** Runs the job now, then every interval. */
    public void start() {
        schedule(0);
    }

    /** Runs the job after one interval, then every interval. */
    public void startAtNextInterval() {
        schedule(interval);
    }

    /** Runs the job after the delay, then every interval. */
    public void startAtNextInterval(long delay) {
        schedule(delay);
    }

    /** Starts the count again: the job runs one interval from now, whether it ran or not. */
    public void resetAndStartAtNextInterval() {
        stop();
        startAtNextInterval();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }

    private void schedule(long delay) {
        handler.removeCallbacks(tick);
        runCount = 0;
        running = true;
        handler.postDelayed(tick, Math.max(0, delay));
    }
}
