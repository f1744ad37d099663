/*
 * Runs Runnables on a cached thread pool, either at once or after a delay. doNow and doLater
 * return the same instance so calls can be chained. Delayed tasks first wait on a main-looper
 * Handler, created lazily on first use, and only then go to the pool. Whenever isDead finds the
 * pool missing, shut down or terminated, a task is silently dropped, both when scheduled and again
 * when its delay expires. Each method first asks PatchProxy whether a replacement is registered in
 * changeQuickRedirect and, if so, uses its result instead of the body.
 */
package com.meituan.android.yoda.util;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class Farmer {
    /**
     * Shared static redirect checked at the top of every method; when PatchProxy.isSupport returns
     * true, the dispatched call replaces the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only for delayed tasks; stays null until the first doLater call with a positive delay.
     */
    public Handler mHandler;
    /**
     * Runs every submitted task; a null value here makes isDead report true, so nothing is
     * scheduled.
     */
    public ExecutorService mRealFarmer;

    public Farmer() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9303478)) {
            PatchProxy.accessDispatch(params, this, redirect, 9303478);
            return;
        }
        this.mRealFarmer = Jarvis.newCachedThreadPool("yoda-async-factory");
    }

    public static Farmer born() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(params, null, redirect, 3067129) ? (Farmer) PatchProxy.accessDispatch(params, null, redirect, 3067129) : new Farmer();
    }

    public Farmer doNow(Runnable runnable) {
        Object[] params = {runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10172027)) {
            return (Farmer) PatchProxy.accessDispatch(params, this, redirect, 10172027);
        }
        // A zero delay takes the immediate branch of doLater, so the task goes straight to the
        // pool without touching the handler.
        doLater(runnable, 0L);
        return this;
    }

    public Farmer doLater(final Runnable runnable, long delay) {
        Object[] params = {runnable, new Long(delay)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7263036)) {
            return (Farmer) PatchProxy.accessDispatch(params, this, redirect, 7263036);
        }
        if (!isDead()) {
            // Zero or negative delays, for example -5, execute immediately rather than being
            // posted.
            if (delay <= 0) {
                this.mRealFarmer.execute(runnable);
            } else {
                // Delay on the main looper, then hand the task to the pool
                prepareHandler();
                this.mHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        Farmer._lambda$doLater$0(Farmer.this, runnable);
                    }
                }, delay);
            }
        }
        return this;
    }

    /**
     * Runs on the main thread when the posted delay ends; isDead is checked again because the pool
     * may have been shut down while the task waited.
     */
    public static void _lambda$doLater$0(Farmer farmer, Runnable runnable) {
        Object[] params = {farmer, runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 10347601)) {
            PatchProxy.accessDispatch(params, null, redirect, 10347601);
        } else if (!farmer.isDead()) {
            farmer.mRealFarmer.execute(runnable);
        }
    }

    /**
     * Creates the main-looper handler once and keeps reusing it on later delayed calls.
     */
    private void prepareHandler() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2842352)) {
            PatchProxy.accessDispatch(params, this, redirect, 2842352);
        } else if (this.mHandler != null) {
        } else {
            this.mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public boolean isDead() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12778978)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, 12778978)).booleanValue();
        }
        ExecutorService executorService = this.mRealFarmer;
        // True for a null pool as well as for one that is shut down or fully terminated.
        return executorService == null || executorService.isShutdown() || this.mRealFarmer.isTerminated();
    }
}
