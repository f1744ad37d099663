/*
 * Formats network log lines and writes them as warnings through Logan.w. Every public overload
 * ends in log(tag, message), which adds the tag and a "[tid: N] --> " marker for the calling
 * thread. The throwable overloads first turn the stack trace into text and join it to any message
 * with a tab. Every method first reads the shared static changeQuickRedirect and asks
 * PatchProxy.isSupport about the call. When that reports support, the arguments go to
 * PatchProxy.accessDispatch and the method's own body does not run.
 */
package com.dianping.nvnetwork.shark.monitor;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 基础库网络日志打印
 */
public final class NetMonitor {
    /**
     * TAG is not final, so assigning it changes the tag used by later log(String) and
     * log(Throwable) calls.
     */
    public static String TAG = "NetMonitor";
    /**
     * Shared by every method in this class, and read into a local before each PatchProxy check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 打印日志
     */
    public static void log(String message) {
        Object[] args = new Object[]{message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 11177019)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 11177019);
        } else {
            log(TAG, message);
        }
    }

    /**
     * 打印异常
     */
    public static void log(Throwable throwable) {
        Object[] args = new Object[]{throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 5469375)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 5469375);
        } else {
            log(TAG, throwable);
        }
    }

    public static void log(String tag, Throwable throwable) {
        Object[] args = new Object[]{tag, throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 10575584)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 10575584);
        } else {
            // The empty message makes the three-argument overload skip both the message and the
            // tab, so the line holds only the stack trace.
            log(tag, "", throwable);
        }
    }

    public static void log(String tag, String message, Throwable throwable) {
        Object[] args = new Object[]{tag, message, throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 6648824)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 6648824);
        } else {
            // For example, "timeout" with an IOException gives "timeout", a tab, then the printed
            // trace. With a null throwable it gives just "timeout". When both are empty, an empty
            // string is still logged.
            StringBuffer buffer = new StringBuffer();
            boolean hasMessage = false;
            if (isNotEmpty(message)) {
                buffer.append(message);
                hasMessage = true;
            }

            String stackTrace = stackTraceOf(throwable);
            if (isNotEmpty(stackTrace)) {
                // The tab separator goes in only when a message comes before the trace.
                if (hasMessage) {
                    buffer.append("\t");
                }

                buffer.append(stackTrace);
            }

            log(tag, buffer.toString());
        }
    }

    private static boolean isNotEmpty(String text) {
        Object[] args = new Object[]{text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object) null, redirect, 11927605) ? (Boolean) PatchProxy.accessDispatch(args, (Object) null, redirect, 11927605) : !isEmpty(text);
    }

    private static boolean isEmpty(String text) {
        Object[] args = new Object[]{text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A null string counts as empty here, so callers can pass null messages without a check.
        return PatchProxy.isSupport(args, (Object) null, redirect, 13104974) ? (Boolean) PatchProxy.accessDispatch(args, (Object) null, redirect, 13104974) : text == null || text.length() == 0;
    }

    public static void log(String tag, String message) {
        Object[] args = new Object[]{tag, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 6943427)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 6943427);
        } else {
            // With tag "NetMonitor", message "hi" and thread id 12, this writes "NetMonitor [tid:
            // 12] --> hi". A null tag or message shows up as the text "null".
            Logan.w(String.format("%s %s", tag, withThreadId(message)), 4);
        }

    }

    private static String stackTraceOf(Throwable throwable) {
        Object[] args = new Object[]{throwable};

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 7704015)) {
            return (String) PatchProxy.accessDispatch(args, (Object) null, redirect, 7704015);
        } else if (throwable == null) {
            return "";
        } else {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);

            String stackTrace;
            try {
                // The PrintWriter wraps the StringWriter, and the flush makes sure all printed
                // text has reached it before it is read.
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                stackTrace = stringWriter.toString();
            } catch (Throwable e) {
                printWriter.close();
                return "";
            }
            printWriter.close();

            return stackTrace;
        }
    }

    private static String withThreadId(String message) {
        Object[] args = new Object[]{message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 9830368)) {
            return (String) PatchProxy.accessDispatch(args, (Object) null, redirect, 9830368);
        } else {
            StringBuilder threadInfo = (new StringBuilder()).append("tid: ");
            threadInfo.append(Thread.currentThread().getId());
            // The thread id goes in front of the message so lines from concurrent threads can be
            // told apart.
            message = "[" + threadInfo.toString() + "] --> " + message;
            return message;
        }
    }
}
