/*
 * Gets a location fix for a caller, first trying the location helper's cached fix and otherwise
 * starting refresh requests that repeat after failures. Only one request runs at a time: each new
 * call stops the last one, and a stopped request's late callbacks are dropped.
 */
package com.sankuai.movie.activity;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.movie.locate.MYLocationHelper;

/**
 * Asks the app's location helper for a fix for a listener: a fix younger than minTime is given at
 * once; otherwise the device is asked every interval until a fix comes or timeout has passed, and
 * the listener hears the final answer.
 */
public class LocateHelper {
    /**
     * Retries are posted to the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * minTime, interval and timeout are in milliseconds and start at 0, so with no setup a cached
     * fix is never used and the first failure is final.
     */
    private long minTime;
    private long interval;
    private long timeout;
    private Request request;

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void requestLocation(LocateListener listener) {
        stop();
        MYLocationHelper.MYLocation last = MYLocationHelper.getInstance().getLocation();
        if (last != null && last.isLocated() && System.currentTimeMillis() - last.getTime() < minTime) {
            listener.onGetLocation(true, last, true);
            return;
        }
        request = new Request(listener);
        request.run();
    }

    public void stop() {
        if (request != null) {
            request.stopped = true;
            handler.removeCallbacks(request);
            request = null;
        }
    }

    private final class Request extends MYLocationHelper.LocationCallback implements Runnable {
        final LocateListener listener;
        final long started = System.currentTimeMillis();
        boolean stopped;

        Request(LocateListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            MYLocationHelper.getInstance().startLocation(MYLocationHelper.LocationMode.REFRESH, true, this);
        }

        @Override
        public void onLocated(MYLocationHelper.MYLocation location) {
            if (!stopped) {
                // Cleared so that a later stop does not act on a finished request.
                request = null;
                listener.onGetLocation(true, location, true);
            }
        }

        @Override
        public void onFailed(String reason) {
            if (stopped) {
                return;
            }
            // Retries only if another try would still begin before timeout: with timeout 10000 and
            // interval 3000, a failure after 6000 ms retries, while one after 7500 ms reports
            // failure.
            if (System.currentTimeMillis() - started + interval < timeout) {
                handler.postDelayed(this, interval);
            } else {
                request = null;
                listener.onGetLocation(false, null, true);
            }
        }
    }
}
