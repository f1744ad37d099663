/*
 * Captures and resolves thread stack traces through the native library "sliver", reached through
 * one shared instance. init asks SoLoadUtils to load the library and, in the success callback,
 * calls nativeInit and sets hasInit. Every capture and resolve method checks hasInit first. Until
 * it is set, capture returns null and resolve returns an empty string. Capturing a stack needs the
 * thread's internal native peer, which getThreadPeer reads by reflection.
 */
package com.meituan.android.common.metricx.sliver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.meituan.android.common.metricx.utils.SoLoadUtils;
import com.meituan.android.common.metricx.utils.XLog;

import java.lang.reflect.Field;

public class QuickTrace {
    public static final String TAG = "QTrace";
    public static final String SO_NAME = "sliver";
    /**
     * Created once in the static initializer; getInstance always returns this object.
     */
    public static final QuickTrace sInstance;
    static {
        sInstance = new QuickTrace();
    }

    public static QuickTrace getInstance() {
        return sInstance;
    }

    /**
     * Set to true only after nativeInit returns without throwing; it gates every native stack
     * call.
     */
    public boolean hasInit;

    public void init(final Context context, final boolean debug) {
        XLog.d(TAG, "init");
        SoLoadUtils.loadLibrary(SO_NAME, new SoLoadUtils.LibLoadCallback() {
            @Override
            public void onLoadSuccess() {
                XLog.d(TAG, "load success.");
                try {
                    // Keeps nativeInit from running again if init is called again and the load
                    // succeeds a second time.
                    if (!hasInit) {
                        nativeInit(debug);
                        hasInit = true;
                    }
                } catch (Throwable e) {
                    // The error is only logged; hasInit stays false, so later trace calls keep
                    // returning null or an empty string.
                    XLog.d(TAG, Log.getStackTraceString(e));
                }
            }

            @Override
            public void onLoadFail(String msg) {
                // Nothing else happens here; hasInit stays false and tracing stays disabled.
                XLog.d(TAG, "load failed.");

            }
        });
    }

    /**
     * INTERNAL METHOD.
     */
    public QuickStack stackTraceOther(Thread thread) {
        if (hasInit) {
            return nStacktrace(thread, getThreadPeer(thread));
        }
        return null;
    }

    /**
     * INTERNAL METHOD.
     */
    public QuickStack stackTraceSelf() {
        if (hasInit) {
            return nStacktraceSelf(getThreadPeer(Thread.currentThread()));
        }
        return null;
    }

    public String resolveTrace(QuickStack stack) {
        if (hasInit && stack != null) {
            return nResolveStack(stack);
        }
        // Also returns an empty string for a null stack, so callers can pass a capture result
        // straight through.
        return "";
    }

    private static native boolean nativeInit(boolean debug);

    private static native QuickStack nStacktrace(Thread thread, long thread_t);

    private static native QuickStack nStacktraceSelf(long threadRef);

    private static native String nResolveStack(QuickStack stack);

    @SuppressLint("PrivateApi")
    private static long getThreadPeer(Thread thread) {
        try {
            Field threadNativePeerField = Thread.class.getDeclaredField("nativePeer");
            threadNativePeerField.setAccessible(true);
            // Reads the private nativePeer field of Thread and unboxes it as a long.
            return (Long) threadNativePeerField.get(thread);
        } catch (Throwable ignore) {
            // Any failure, such as a missing field or refused access, gives -1, which the capture
            // methods pass unchanged to native code.
            return -1;
        }
    }

}
