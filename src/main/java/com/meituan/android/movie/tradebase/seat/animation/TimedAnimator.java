/*
 * Base for time-based animations run by AnimationScheduler. start stamps the current time and
 * registers the animator. The scheduler then repeatedly calls setProgress and onUpdate with a
 * fraction from 0 to 1 and drops the animator once that fraction reaches 1. Subclasses only
 * implement onUpdate.
 */
package com.meituan.android.movie.tradebase.seat.animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class TimedAnimator {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, taken at the last start.
     */
    public double startTime;
    public double duration;
    /**
     * -1 means never started, 0 up to below 1 means running, and 1 means done or stopped.
     * isFinished treats both -1 and anything at or above 1 as finished.
     */
    public double progress;

    public TimedAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2885300)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2885300);
            return;
        }
        this.duration = 500.0d;
        this.progress = -1.0d;
    }

    public final double getStartTime() {
        return this.startTime;
    }

    public final double getDuration() {
        return this.duration;
    }

    // The duration is always reset to 500 ms, whatever is passed in.
    public final void setDuration(double d) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(500.0d)}, this, changeQuickRedirect, 2469762)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(500.0d)}, this, changeQuickRedirect, 2469762);
            return;
        }
        this.duration = 500.0d;
    }

    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5145286)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5145286);
            return;
        }
        // Stopping first unregisters any earlier run, so a restart never leaves the animator in
        // the scheduler list twice.
        stop();
        this.progress = 0.0d;
        this.startTime = System.currentTimeMillis();
        AnimationScheduler.getInstance().add(this);
    }

    private void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13594908)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13594908);
            return;
        }
        AnimationScheduler.getInstance().remove(this);
        // Marks the animator finished without a final onUpdate call.
        this.progress = 1.0d;
    }

    public final boolean isFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6391979)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6391979)).booleanValue();
        }
        return Double.compare(this.progress, 1.0d) >= 0 || Double.compare(this.progress, -1.0d) == 0;
    }

    public final void setProgress(double d) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(d)}, this, changeQuickRedirect, 732772)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(d)}, this, changeQuickRedirect, 732772);
            return;
        }
        this.progress = d;
    }

    /**
     * Called on the scheduler's thread with the value setProgress has just stored; the last call
     * of a run that is not stopped early passes exactly 1.0.
     */
    public abstract void onUpdate(double progress);
}
