/*
 * Keeps a process-wide launch tracker that getInstance creates lazily with double-checked locking,
 * holding the application, config, record, launch id and the ready and finished flags. LaunchState
 * reads these flags from the shared instance through static helpers and folds them into a -1/0/1
 * status, so it follows the singleton rather than the object that created it. getLaunchId falls
 * back to a fixed placeholder when no id is set.
 */
package com.meituan.metrics;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LaunchDefender {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile LaunchDefender instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Application application;
    public LaunchConfig config;
    public boolean initialized;
    /**
     * Read without a lock by getStatus; finished, unlike ready, is not volatile.
     */
    public volatile boolean ready;
    public boolean finished;
    public String launchId;
    public LaunchState state;
    public final LaunchRecord record = new LaunchRecord();
    public boolean logEnabled;

    /**
     * These static accessors let LaunchState read the singleton's flags; passing null, as
     * peekInstance returns before getInstance has run, throws NullPointerException.
     */
    public static boolean isReady(LaunchDefender launchDefender) {
        return launchDefender.ready;
    }

    public static boolean isFinished(LaunchDefender launchDefender) {
        return launchDefender.finished;
    }

    /** Returns the current instance without creating one. */
    public static LaunchDefender peekInstance() {
        return instance;
    }

    private native void nativeIgnoreSignal();

    private native void nativeInit(String str);

    public LaunchDefender() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12409918)) {
            PatchProxy.accessDispatch(args, this, redirect, 12409918);
            return;
        }
        // If the patch dispatch above returned early, state stays null, while record, set by its
        // field initializer before this body runs, is still present.
        this.state = new LaunchState();
    }

    public static LaunchDefender getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4064397)) {
            return (LaunchDefender) PatchProxy.accessDispatch(args, null, redirect, 4064397);
        }
        // The unlocked check avoids synchronizing once the instance exists, and the second check
        // under the class lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (LaunchDefender.class) {
                if (instance == null) {
                    instance = new LaunchDefender();
                }
            }
        }
        return instance;
    }

    public static final class LaunchState {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LaunchState() {
        }

        /** -1 if not ready, 1 if finished, 0 otherwise. */
        public final int getStatus() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 8763871)) {
                return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 8763871)).intValue();
            } else if (!LaunchDefender.isReady(LaunchDefender.peekInstance())) {
                return -1;
            } else {
                return LaunchDefender.isFinished(LaunchDefender.peekInstance()) ? 1 : 0;
            }
        }
    }

    public final Application getApplication() {
        return this.application;
    }

    public final LaunchConfig getConfig() {
        return this.config;
    }

    public final LaunchRecord getRecord() {
        return this.record;
    }

    public final boolean isLogEnabled() {
        return this.logEnabled;
    }

    public final LaunchState getState() {
        return this.state;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final String getLaunchId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3675067)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 3675067);
        } else if (!TextUtils.isEmpty(this.launchId)) {
            return this.launchId;
        } else {
            return "empty-launch-id";
        }
    }
}
