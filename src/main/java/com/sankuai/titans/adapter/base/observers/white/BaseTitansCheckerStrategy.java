/*
 * Adapts CheckerStrategy to a container. Each timing, ratio and scale override reads the
 * WhiteScreenConfig when one was given and falls back to the parent's default when config is null.
 * Config times are multiplied by 1000 and cast to long, so a wait of 2 becomes 2000 ms and any
 * fraction of a millisecond is dropped. UI work runs on the activity's UI thread while that
 * activity is alive; otherwise it is posted to the main looper.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.sankuai.titans.adapter.base.white.CheckerStrategy;
import com.sankuai.titans.adapter.base.white.ILogger;

import java.lang.ref.WeakReference;

/**
 * Checker strategy of a Titans container: the waits, ratio and screenshot scale come from the
 * white-screen config (seconds in the config, milliseconds here), logs go to the container's
 * logger, and a strategy may cancel the check through the callback the delegate sets.
 */
public abstract class BaseTitansCheckerStrategy extends CheckerStrategy {
    public final WhiteScreenConfig config;
    public final ILogger logger;
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    public final long lifecycleStartTimeStamp;
    public final WeakReference<Activity> activityReference;
    /**
     * Stays null until setCancelCallback is called; a strategy must check it before cancelling.
     */
    public WhiteScreenCheckerDelegate.CancelCallback cancelCallback;
    /**
     * Bound to the main looper when the strategy is built, so the fallback post works from any
     * calling thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseTitansCheckerStrategy(WhiteScreenConfig config, ILogger logger, long lifecycleStartTimeStamp,
                                     WeakReference<Activity> activityReference) {
        this.config = config;
        this.logger = logger;
        this.lifecycleStartTimeStamp = lifecycleStartTimeStamp;
        this.activityReference = activityReference;
    }

    public void setCancelCallback(WhiteScreenCheckerDelegate.CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public long delayMillis() {
        return config == null ? super.delayMillis() : (long) (config.detectionWaitTime * 1000);
    }

    @Override
    public long idleTimeoutMillis() {
        return config == null ? super.idleTimeoutMillis() : (long) (config.idleWaitingTime * 1000);
    }

    @Override
    public double whiteScreenRatio() {
        return config == null ? super.whiteScreenRatio() : config.whiteRatio;
    }

    @Override
    public Pair<Float, Float> getScreenshotScale() {
        if (config == null) {
            return super.getScreenshotScale();
        }
        // The same factor is used for both axes; a scale of 0.5 gives (0.5, 0.5).
        return new Pair<>((float) config.screenShotScale, (float) config.screenShotScale);
    }

    @Override
    public ILogger getLoggerInstance() {
        // A null logger falls back to the parent's logger rather than dropping output.
        return logger == null ? super.getLoggerInstance() : logger;
    }

    @Override
    public void executeOnUIThread(Runnable action) {
        // The weak reference stops the strategy from keeping a finished activity alive; a null
        // reference or a collected activity both take the handler path.
        Activity activity = activityReference == null ? null : activityReference.get();
        if (activity != null) {
            // runOnUiThread runs the action at once when already on the UI thread, whereas the
            // handler path always queues it, so the timing differs between the two branches.
            activity.runOnUiThread(action);
        } else {
            mainHandler.post(action);
        }
    }
}
