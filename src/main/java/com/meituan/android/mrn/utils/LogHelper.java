/*
 * Writes warnings and errors to Logan with type 33, joining variable arguments into one
 * space-separated message through joinArgs. Both warn methods swallow any failure, so logging
 * never throws into the caller. logError builds its text through LogUtils.buildMessage.
 */
package com.meituan.android.mrn.utils;

import android.util.Log;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Logan 日志工具。
 */
public final class LogHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 调试开关
    public static boolean debugEnabled = false;

    /**
     * A null array gives "null" and an empty one gives ""; otherwise the elements are joined by
     * single spaces, so ("a", 1, null) gives "a 1 null".
     */
    private static String joinArgs(Object... messages) {
        if (PatchProxy.isSupport(new Object[]{messages}, null, changeQuickRedirect, 9211982)) {
            return (String) PatchProxy.accessDispatch(new Object[]{messages}, null, changeQuickRedirect, 9211982);
        }
        if (messages == null) return "null";
        int length = messages.length;
        if (length == 0) return "";

        StringBuilder result = new StringBuilder();
        result.append(messages[0]);
        for (int i = 1; i < length; i++) {
            result.append(" ").append(messages[i]);
        }
        return result.toString();
    }

    @Deprecated
    public static void logWarn(final String tag, Object... messages) {
        if (PatchProxy.isSupport(new Object[]{tag, messages}, null, changeQuickRedirect, 9102924)) {
            PatchProxy.accessDispatch(new Object[]{tag, messages}, null, changeQuickRedirect, 9102924);
            return;
        }
        try {
            String msg = joinArgs(messages);
            // The message format is "<tag> : <joined args>".
            Logan.w(tag + " : " + msg, 33);
            if (debugEnabled) {
                new StringBuilder().append(tag).append(" : ").append(msg);
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    @Deprecated
    public static void logWarnWithStack(final String tag, final Throwable e, Object... messages) {
        if (PatchProxy.isSupport(new Object[]{tag, e, messages}, null, changeQuickRedirect, 11850889)) {
            PatchProxy.accessDispatch(new Object[]{tag, e, messages}, null, changeQuickRedirect, 11850889);
            return;
        }
        try {
            String msg = joinArgs(messages);
            String stack = Log.getStackTraceString(e);
            // The stack trace follows the message after a CRLF; Log.getStackTraceString returns an
            // empty string for a null throwable.
            Logan.w(tag + " : " + msg + "\r\n" + stack, 33);
            if (debugEnabled) {
                new StringBuilder().append(tag).append(" : ").append(msg);
            }
        } catch (Throwable ignored) {
            // ignore
        }
    }

    /**
     * Unlike the warn methods, this one does not catch failures from buildMessage or Logan.
     */
    public static void logError(int errorCode, String bundleName, String msg, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{errorCode, bundleName, msg, e}, null, changeQuickRedirect, 5112320)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, bundleName, msg, e}, null, changeQuickRedirect, 5112320);
            return;
        }
        Logan.w(LogUtils.buildMessage(bundleName, msg, e), 33);
    }
}
