/*
 * Formats cashier error reports and sends them through the payment inject's logCodeError. Each
 * public e overload turns a throwable, a message, a context or a mix of these into one text. logE
 * then prefixes the caller's class name and passes on the tag built by CashierLogInfo.formatTag.
 * Throwables are rendered by createMessage, which prefers a LogSource's own log and otherwise uses
 * a short stack abstract from getStackTraceAbstract.
 */
package com.drarevel.android.pay.cashier.codelog;

import android.content.Context;

import com.drarevel.android.pay.cashier.exception.NoAppFoundException;
import com.drarevel.android.pay.cashier.image.PayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierCodeLog {
    // Robust hot-fix hook: when a patch is loaded, methods hand their work to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * NoAppFoundException is dropped through isIgnore. Otherwise this yields "Context:<context
     * class>, " followed by the rendered throwable, or the rendered throwable alone when context
     * is null.
     */
    public static void e(Class cls, CashierLogInfo cashierLogInfo, Throwable th, Context context) {
        Object[] args = {cls, cashierLogInfo, th, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15506594)) {
            PatchProxy.accessDispatch(args, null, redirect, 15506594);
            return;
        }
        if (isIgnore(th)) {
            return;
        }
        String message = createMessage(th);
        String text = context != null ? "Context:" + context.getClass().getName() + ", " + message : message;
        logE(cls, cashierLogInfo.formatTag(), text);
    }

    /**
     * Builds "Context:<context class name>, Message:<str>" when a context is given, and the bare
     * str otherwise; a null str prints as "null".
     */
    public static void e(Class cls, CashierLogInfo cashierLogInfo, String str, Context context) {
        Object[] args = {cls, cashierLogInfo, str, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1219140)) {
            PatchProxy.accessDispatch(args, null, redirect, 1219140);
            return;
        }
        String text = context != null ? "Context:" + context.getClass().getName() + ", Message:" + str : str;
        logE(cls, cashierLogInfo.formatTag(), text);
    }

    public static void e(Class cls, CashierLogInfo cashierLogInfo, Throwable th) {
        Object[] args = {cls, cashierLogInfo, th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7770297)) {
            PatchProxy.accessDispatch(args, null, redirect, 7770297);
            return;
        }
        // Delegates with a null context, so the text is the rendered throwable alone, after the
        // same NoAppFoundException filter.
        e(cls, cashierLogInfo, th, null);
    }

    public static void e(Class cls, CashierLogInfo cashierLogInfo, String str) {
        Object[] args = {cls, cashierLogInfo, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4217709)) {
            PatchProxy.accessDispatch(args, null, redirect, 4217709);
            return;
        }
        // The prefix is added here because the String overload below adds "Message:" only when it
        // has a context; with a null context the logged text is "Message:" plus str.
        e(cls, cashierLogInfo, "Message:" + str, null);
    }

    /**
     * Joins the non-null parts in fixed order as "Context:…; Exception: …; Message: …; ", each
     * ending with "; ". The throwable goes through createMessage but not isIgnore, so a
     * NoAppFoundException is still logged here. When all three parts are null, nothing is sent.
     */
    public static void e(Class cls, CashierLogInfo cashierLogInfo, String str, Throwable th, Context context) {
        Object[] args = {cls, cashierLogInfo, str, th, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9634331)) {
            PatchProxy.accessDispatch(args, null, redirect, 9634331);
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (context != null) {
            builder.append("Context:");
            builder.append(context.getClass().getName());
            builder.append("; ");
        }
        if (th != null) {
            builder.append("Exception: ");
            builder.append(createMessage(th));
            builder.append("; ");
        }
        if (str != null) {
            builder.append("Message: ");
            builder.append(str);
            builder.append("; ");
        }
        if (builder.length() > 0) {
            logE(cls, cashierLogInfo.formatTag(), builder.toString());
        }
    }

    /**
     * Returns "" for null. Otherwise it gives the class and message, the first three stack frames,
     * then each cause in the chain with its class, message and first two frames. Frame parts are
     * run together after "\n at: ", e.g. "\n at: com.a.BB.java42". Any exception while building
     * falls back to getMessage().
     */
    public static String getStackTraceAbstract(Throwable th) {
        Object[] args = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2508083)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 2508083);
        } else if (th == null) {
            return "";
        } else {
            try {
                StringBuilder sb = new StringBuilder(100);
                sb.append(th.getClass().toString());
                sb.append('\n');
                sb.append(th.getMessage());
                // Math.min keeps short traces from overrunning the array; an empty trace adds no
                // frames.
                for (int i = 0; i < Math.min(3, th.getStackTrace().length); i++) {
                    StackTraceElement stackTraceElement = th.getStackTrace()[i];
                    sb.append("\n at: ");
                    sb.append(stackTraceElement.getClassName());
                    sb.append(stackTraceElement.getFileName());
                    sb.append(stackTraceElement.getLineNumber());
                }
                Throwable cause = th.getCause();
                // The loop walks the whole getCause() chain with no depth limit, so every nested
                // cause gets its own section.
                while (cause != null) {
                    sb.append("\n cause by: ");
                    sb.append(cause.getClass().toString());
                    sb.append('\n');
                    sb.append(cause.getMessage());
                    for (int j = 0; j < Math.min(2, cause.getStackTrace().length); j++) {
                        StackTraceElement causeElement = cause.getStackTrace()[j];
                        sb.append("\n at: ");
                        sb.append(causeElement.getClassName());
                        sb.append(causeElement.getFileName());
                        sb.append(causeElement.getLineNumber());
                    }
                    cause = cause.getCause();
                }
                return sb.toString();
            } catch (Exception e) {
                return th.getMessage();
            }
        }
    }

    /**
     * Only NoAppFoundException and its subclasses are filtered; null is not an instance, so it
     * returns false.
     */
    private static boolean isIgnore(Throwable th) {
        Object[] args = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11982592)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 11982592)).booleanValue();
        } else if (th instanceof NoAppFoundException) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Produces "Class:<cls.getName()>,<message>". The report is attributed to
     * CashierCodeLog.class, with the caller's class carried only in the text and the tag passed on
     * unchanged.
     */
    private static void logE(Class cls, String tag, String message) {
        Object[] args = {cls, tag, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10667215)) {
            PatchProxy.accessDispatch(args, null, redirect, 10667215);
            return;
        }
        StringBuilder builder = new StringBuilder("Class:");
        builder.append(cls.getName());
        builder.append(",");
        builder.append(message);
        PayManager.getPayInject().logCodeError(CashierCodeLog.class, tag, builder.toString());
    }

    /**
     * Throwables that are LogSource supply their own text through getLog(); all others, null
     * included, go to getStackTraceAbstract, which returns "" for null.
     */
    private static String createMessage(Throwable th) {
        Object[] args = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7116906)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 7116906);
        } else if (th instanceof LogSource) {
            return ((LogSource) th).getLog();
        } else {
            return getStackTraceAbstract(th);
        }
    }
}
