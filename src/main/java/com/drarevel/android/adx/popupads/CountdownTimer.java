/*
 * Counts down a fixed duration in whole seconds on the main looper, calling onTick about once per
 * second and onFinish when time runs out. The end time is fixed in the constructor from elapsed
 * realtime, and start() posts tickRunnable through TickHandler. The runnable then reposts itself,
 * aligned to the one-second interval, until the deadline passes or stop() clears running and the
 * queue. The listener and the timer are both held through weak references, and a listener that has
 * been collected stops the timer.
 */
package com.drarevel.android.adx.popupads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class CountdownTimer {

    public boolean running = false;
    public long endTime;
    public int remainingSeconds;
    public WeakReference<TickListener> listener;
    public long intervalMillis;
    public TickHandler handler;

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            TickListener temp = listener.get();
            if (temp == null) {
                stop();
                return;
            }

            long curRunMillis = SystemClock.elapsedRealtime();
            // Rounds up, so 2100 ms left reports 3 and 400 ms reports 1; the value only reaches 0
            // at or past endTime, which ends the countdown.
            remainingSeconds = (int) Math.ceil(((double) (endTime - curRunMillis)) / 1000);

            if (remainingSeconds > 0) {
                temp.onTick(remainingSeconds);
                // Subtracts the time spent in onTick so ticks stay on the one-second grid: if
                // onTick took 1200 ms, 1200 % 1000 = 200 and the next delay is 800.
                long curDelay = Math.max(0, intervalMillis - ((SystemClock.elapsedRealtime() - curRunMillis) % intervalMillis));
                handler.postDelayed(this, curDelay);
            } else {
                temp.onFinish();
                running = false;
            }
        }
    };

    public CountdownTimer(long durationMillis, long interval, TickListener listener) {
        this.listener = new WeakReference<>(listener);
        // the interval argument is not used; ticks are fixed at one second
        intervalMillis = 1000;
        remainingSeconds = (int) Math.ceil(((double) durationMillis) / 1000);
        // Time elapsed between construction and start() counts against the duration.
        endTime = SystemClock.elapsedRealtime() + durationMillis;
        handler = new TickHandler(this);
    }

    /**
     * 开启倒计时定时器
     */
    public final void start() {
        // Prevents posting a second runnable chain while one is already running.
        if (!running) {
            running = true;
            handler.scheduleTick();
        }
    }

    /**
     * 结束倒计时定时器
     */
    public final void stop() {
        running = false;
        handler.cancelTicks();
    }

    public interface TickListener {
        /**
         * 毫秒间隔的倒计时定时器回调
         *
         * @param secondsRemain 剩余秒数
         */
        void onTick(int secondsRemain);

        /**
         * 倒计时定时器结束回调
         */
        void onFinish();
    }

    static final class TickHandler extends Handler {
        public WeakReference<CountdownTimer> owner;

        public TickHandler(CountdownTimer owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(owner);
        }

        public final void scheduleTick() {
            CountdownTimer timer = owner.get();
            if (timer != null) {
                this.post(timer.tickRunnable);
            }
        }

        public final void cancelTicks() {
            CountdownTimer timer = owner.get();
            if (timer != null) {
                this.removeCallbacks(timer.tickRunnable);
            }
            // Also drops any other message posted to this handler, not just tickRunnable.
            this.removeCallbacksAndMessages(null);
        }

    }
}
