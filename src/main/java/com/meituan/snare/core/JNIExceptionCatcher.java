/*
 * Turns crash reports that reach Java through onNativeCrashed into Throwables handed to one static
 * ExceptionListener. register stores the first listener and then loads the snare_1.0 library and
 * calls initSnare; later registrations are ignored while a listener is set. onNativeCrashed joins
 * the incoming text with a Java stack, taken from the main thread or from a thread found by name,
 * plus optional extra text. It prints the result and forwards it to the listener. The @Keep
 * annotation stops code shrinking from removing or renaming that callback.
 */
package com.meituan.snare.core;

import android.os.Looper;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public class JNIExceptionCatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "snare";
    /**
     * Static, so all instances share one listener; null means none is installed and lets the next
     * register install one and run initNative.
     */
    private static ExceptionListener exceptionListener = null;

    public JNIExceptionCatcher() {
        // Each method first asks PatchProxy.isSupport; when it returns true,
        // PatchProxy.accessDispatch handles the call and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7bcf8f0da2e95c35f71bcc83b491a50", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7bcf8f0da2e95c35f71bcc83b491a50", new Class[0], Void.TYPE);
        }
    }

    public void register(ExceptionListener exceptionListener2) {
        if (PatchProxy.isSupport(new Object[]{exceptionListener2}, this, changeQuickRedirect, false, "363dfcad05f9cd7613d1941121b8bce7", 4611686018427387904L, new Class[]{ExceptionListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exceptionListener2}, this, changeQuickRedirect, false, "363dfcad05f9cd7613d1941121b8bce7", new Class[]{ExceptionListener.class}, Void.TYPE);
        } else if (exceptionListener == null) {
            exceptionListener = exceptionListener2;
            initNative();
        }
    }

    public void unregister(ExceptionListener exceptionListener2) {
        // Clears the listener whatever argument is passed, so a later register installs a new one
        // and runs initNative again.
        exceptionListener = null;
    }

    public native void initSnare();

    private void initNative() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8f9fa24a35fd96503c0358848dea0f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8f9fa24a35fd96503c0358848dea0f0", new Class[0], Void.TYPE);
            return;
        }
        // Any Throwable from loading the library or from initSnare is caught and dropped, so
        // register returns normally with the listener already stored.
        try {
            System.loadLibrary("snare_1.0");
            initSnare();
        } catch (Throwable th) {
        }
    }

    private String stackToStr(StackTraceElement[] stackTraceElementArr) {
        if (PatchProxy.isSupport(new Object[]{stackTraceElementArr}, this, changeQuickRedirect, false, "3528b111bca3ea5b78d8be362baf191d", 4611686018427387904L, new Class[]{StackTraceElement[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{stackTraceElementArr}, this, changeQuickRedirect, false, "3528b111bca3ea5b78d8be362baf191d", new Class[]{StackTraceElement[].class}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
            // Each frame becomes one line indented by four spaces and ending in a newline; an
            // empty array yields an empty string.
            sb.append("    " + stackTraceElement.toString() + "\n");
        }
        return sb.toString();
    }

    private String getJavaStackString(String str, int i) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, "12e92d03491357cb84c35f89fdd00aef", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, "12e92d03491357cb84c35f89fdd00aef", new Class[]{String.class, Integer.TYPE}, String.class);
        }
        // Mode 1 with a reachable main looper thread returns the main thread's stack even if str
        // names another thread; any other mode, or a missing looper, falls through to lookup by
        // name.
        if (!(i != 1 || Looper.getMainLooper() == null || Looper.getMainLooper().getThread() == null)) {
            return stackToStr(Looper.getMainLooper().getThread().getStackTrace());
        }
        try {
            // Snapshots the live threads; the first one in iteration order whose name equals str
            // wins, and a null or empty str matches none.
            Set<Thread> keySet = Thread.getAllStackTraces().keySet();
            if (keySet != null) {
                for (Thread thread : keySet) {
                    if (!TextUtils.isEmpty(str) && str.equals(thread.getName())) {
                        return stackToStr(thread.getStackTrace());
                    }
                }
            }
        } catch (Throwable th) {
        }
        // Reached when no name matches or the lookup throws, so no Java stack is added to the
        // report.
        return "";
    }

    @Keep
    public int onNativeCrashed(String str, String str2, int i, String str3) {
        if (PatchProxy.isSupport(new Object[]{str, str2, new Integer(i), str3}, this, changeQuickRedirect, false, "9760cd52bf76db529d17749a9516cc2d", 4611686018427387904L, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str, str2, new Integer(i), str3}, this, changeQuickRedirect, false, "9760cd52bf76db529d17749a9516cc2d", new Class[]{String.class, String.class, Integer.TYPE, String.class}, Integer.TYPE)).intValue();
        }
        String javaStackString = getJavaStackString(str2, i);
        StringBuilder sb = new StringBuilder();
        // Native text comes first, separated from the stack by exactly one newline: "abc" gets a
        // newline added, "abc\n" does not get a second one, and null or empty text leaves only the
        // stack.
        if (str == null || str.length() <= 0) {
            sb.append(javaStackString);
        } else if (str.endsWith("\n")) {
            sb.append(str);
            sb.append(javaStackString);
        } else {
            sb.append(str);
            sb.append("\n");
            sb.append(javaStackString);
        }
        // str3 is appended after one more newline only when it is not null.
        if (str3 != null) {
            sb.append("\n");
            sb.append(str3);
        }
        // The Throwable only carries the combined text; its own stack trace is this Java method's,
        // not the crash site's.
        Throwable th = new Throwable(sb.toString());
        th.printStackTrace();
        if (exceptionListener != null) {
            // The listener receives the thread running this callback, which need not be the thread
            // named by str2.
            exceptionListener.onException(Thread.currentThread(), th);
        }
        // Every path through the body returns the fixed value 66.
        return 66;
    }
}
