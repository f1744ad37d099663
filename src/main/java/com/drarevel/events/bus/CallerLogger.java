/*
 * Debug logger that prefixes a message with the calling thread, method, file and line. log returns
 * at once unless enabled is true. Otherwise it takes a fresh stack trace; captureCaller stores the
 * chosen frame in the three shared fields and formatMessage reads them, so the two must run in
 * that order within one call. One instance exists per process, created lazily by the holder class.
 */
package com.drarevel.events.bus;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CallerLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * INSTANCE is built on the first getInstance call, and class initialization guarantees a
     * single instance.
     */
    static final class CallerLoggerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CallerLogger INSTANCE = new CallerLogger();
    }

    /**
     * Starts false; public, so callers switch logging on by assigning it.
     */
    public boolean enabled;
    public String methodName;
    public int lineNumber;
    public String fileName;

    private CallerLogger() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2300531)) {
            this.enabled = false;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2300531);
        }
    }

    public static CallerLogger getInstance() {
        return CallerLoggerHolder.INSTANCE;
    }

    private String formatMessage(String message) {
        if (PatchProxy.isSupport(
                new Object[]{message}, this, changeQuickRedirect, 1854705)) {
            return (String)
                    PatchProxy.accessDispatch(
                            new Object[]{message}, this, changeQuickRedirect, 1854705);
        }
        return "[ "
                + Thread.currentThread().getName()
                + ": "
                + this.methodName
                + "("
                + this.fileName
                + ":"
                + this.lineNumber
                + ")]----------"
                + message;
    }

    private void captureCaller(StackTraceElement[] stackTraceElements) {
        if (PatchProxy.isSupport(
                new Object[] {stackTraceElements}, this, changeQuickRedirect, 5718545)) {
            PatchProxy.accessDispatch(
                    new Object[] {stackTraceElements},
                    this,
                    changeQuickRedirect,
                    5718545);
            return;
        }
        int focusIndex = -1;
        // The first frame mentioning MYLiveData.postValue is passed over in favour of the frame
        // after it, the code that called postValue.
        for (int i = 0; i < stackTraceElements.length; i++) {
            if (stackTraceElements[i]
                    .toString()
                    .contains("androidx.lifecycle.MYLiveData.postValue")) {
                focusIndex = i + 1;
                break;
            }
        }
        if (focusIndex == -1) {
            // With no such frame, index 1 is used: frame 0 is log itself, where the Throwable was
            // made, so frame 1 is log's caller.
            focusIndex = 1;
        }
        this.fileName = stackTraceElements[focusIndex].getFileName();
        this.methodName = stackTraceElements[focusIndex].getMethodName();
        this.lineNumber = stackTraceElements[focusIndex].getLineNumber();
    }

    public final void log(String message) {
        if (PatchProxy.isSupport(
                new Object[] {message}, this, changeQuickRedirect, 16686300)) {
            PatchProxy.accessDispatch(
                    new Object[] {message},
                    this,
                    changeQuickRedirect,
                    16686300);
            return;
        }
        if (!this.enabled) {
            return;
        }
        captureCaller(new Throwable().getStackTrace());
        Log.d("CallerLogger", formatMessage(message));
    }
}
