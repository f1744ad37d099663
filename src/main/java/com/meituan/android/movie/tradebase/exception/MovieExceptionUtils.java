/*
 * Static helpers that read a Throwable and the chain reached through getCause. They choose a
 * message to show users, look for a cause of a given class (optionally bounded by a
 * MovieHandledException whose isHandled(2) is true), reach the innermost cause, or build a short
 * debug string. Every method first passes its arguments and a numeric id to PatchProxy together
 * with the static changeQuickRedirect. When isSupport accepts, the method returns accessDispatch's
 * result without running its own body. The handled-bounded searches and the debug builder record
 * visited throwables in a HashSet, so a cycle in the cause chain ends the walk.
 */
package com.meituan.android.movie.tradebase.exception;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.fluid.core.FluidException;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.List;

import rx.exceptions.OnErrorThrowable;

public final class MovieExceptionUtils {
    /**
     * The only shared state. Each method copies it into a local before the PatchProxy check, so a
     * single read serves both the isSupport and the accessDispatch call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Works like getDisplayMessage, with the string CopyWriterHelper returns for
     * R.string.movie_prompt_error_network as the fallback, so a chain with no usable message still
     * yields that prompt.
     */
    public static String getNetworkErrorMessage(Context context, Throwable th) {
        Object[] objArr = {context, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3488705)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3488705);
        }
        return getDisplayMessage(th, CopyWriterHelper.getInstance(context).getLocalizedString(R.string.movie_prompt_error_network));
    }

    /**
     * Walks th, then th.getCause() and onward, and returns the first non-empty message from a
     * MovieServerException, FluidException, MovieResponseFailureException (via
     * getMessageForDisplay) or MovieException; other throwable types are passed over. If no link
     * yields text, including when th is null, str is returned. Example: a RuntimeException
     * wrapping a MovieServerException with message "busy" returns "busy".
     */
    public static String getDisplayMessage(Throwable th, String str) {
        Object[] objArr = {th, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4072566)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4072566);
        }
        // The update part clears str2, so a message from one link never carries over to the next.
        for (String str2 = null; th != null; str2 = null) {
            if (th instanceof MovieServerException) {
                str2 = th.getMessage();
            }
            if (th instanceof FluidException) {
                str2 = th.getMessage();
            }
            if (th instanceof MovieResponseFailureException) {
                str2 = ((MovieResponseFailureException) th).getMessageForDisplay();
            }
            // This check runs last, so a throwable that is both a MovieResponseFailureException
            // and a MovieException ends up with getMessage() rather than getMessageForDisplay().
            if (th instanceof MovieException) {
                str2 = th.getMessage();
            }
            // TextUtils.isEmpty treats null and "" alike, so a matching type with a blank message
            // still moves on to its cause.
            if (!TextUtils.isEmpty(str2)) {
                return str2;
            }
            th = th.getCause();
        }
        return str;
    }

    /**
     * Returns th itself when it is already a cls, otherwise the first cause down the chain that is
     * one. Returns null when the chain ends, and also when th is null, since isInstance(null) is
     * false.
     */
    public static <T extends Throwable> T findCause(Throwable th, Class<T> cls) {
        Object[] objArr = {th, cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7191437)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7191437);
        }
        if (cls.isInstance(th)) {
            return (T) th;
        }
        // Each pass steps one cause down; a null step fails isInstance, so the next pass sees null
        // and returns.
        do {
            if (th == null) {
                return null;
            }
            th = th.getCause();
        } while (!cls.isInstance(th));
        return (T) th;
    }

    /**
     * Searches from th downward but gives up at the first MovieHandledException whose isHandled(2)
     * is true, without testing that link against cls. Example: for A -> H(handled) -> B with only
     * B a cls, this returns null while findUnhandledCause returns B.
     */
    public static <T extends Throwable> T findCauseAfterHandling(Throwable th, Class<T> cls) {
        Object[] objArr = {th, cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8212326)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8212326);
        }
        return findCauseUntilHandled(th, cls, 2);
    }

    private static <T extends Throwable> T findCauseUntilHandled(Throwable th, Class<T> cls, int i) {
        Object[] objArr = {th, cls, 2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3055671)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3055671);
        }
        // The head is tested before the handled check, so th is returned when it matches even if
        // it is itself a handled MovieHandledException.
        if (cls.isInstance(th)) {
            return (T) th;
        }
        HashSet hashSet = new HashSet();
        // If a cause repeats, the set ends the walk and null is returned instead of looping.
        while (th != null && !hashSet.contains(th)) {
            hashSet.add(th);
            if ((th instanceof MovieHandledException) && ((MovieHandledException) th).isHandled(2)) {
                break;
            }
            if (cls.isInstance(th)) {
                return (T) th;
            }
            th = th.getCause();
        }
        return null;
    }

    /**
     * Looks for cls only among the causes after the first MovieHandledException whose isHandled(2)
     * is true. Neither th nor any link up to and including that exception is ever returned. If no
     * link is handled, the first loop runs to the end of the chain and the result is null.
     */
    public static <T extends Throwable> T findUnhandledCause(Throwable th, Class<T> cls) {
        Object[] objArr = {th, cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13125462)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13125462);
        }
        return findCauseBeyondHandled(th, cls, 2);
    }

    private static <T extends Throwable> T findCauseBeyondHandled(Throwable th, Class<T> cls, int i) {
        Object[] objArr = {th, cls, 2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11619771)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11619771);
        }
        HashSet hashSet = new HashSet();
        while (th != null && !hashSet.contains(th)) {
            hashSet.add(th);
            if ((th instanceof MovieHandledException) && ((MovieHandledException) th).isHandled(2)) {
                // Steps past the handled exception before breaking, so the second loop starts at
                // its cause.
                th = th.getCause();
                break;
            }
            th = th.getCause();
        }
        // Shares the visited set with the first loop, so a cycle leading back into the skipped
        // links also ends the search.
        while (th != null && !hashSet.contains(th)) {
            hashSet.add(th);
            if (cls.isInstance(th)) {
                return (T) th;
            }
            th = th.getCause();
        }
        return null;
    }

    /**
     * Follows getCause until a link has no cause or names itself as its cause, and returns that
     * last link; a th with no cause is returned as is. Example: A -> B -> C returns C. th must be
     * non-null, since getCause is called on it directly.
     */
    public static Throwable getRootCause(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9056333)) {
            return (Throwable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9056333);
        }
        Throwable cause = th.getCause();
        if (cause != null && cause != th) {
            while (true) {
                Throwable cause2 = cause.getCause();
                if (cause2 == null || cause2 == cause) {
                    break;
                }
                cause = cause.getCause();
            }
            return cause;
        }
        return th;
    }

    /**
     * Builds "Extra: " plus each OnNextValue payload followed by ';', then "; ". Next come th's
     * class, a Stack header, its message and up to three frames. Each other cause follows as "
     * cause by: " with its class, message and up to two frames. Classes in list keep their class
     * and message but lose their frames. A null th gives an empty string.
     */
    public static String buildDebugInfo(Throwable th, List<Class<? extends Throwable>> list) {
        Object[] objArr = {th, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16721858)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16721858);
        }
        if (th == null) {
            return "";
        }
        try {
            HashSet hashSet = new HashSet();
            hashSet.add(th);
            StringBuilder extra = new StringBuilder(50);
            extra.append("Extra: ");
            StringBuilder stack = new StringBuilder(200);
            stack.append(th.getClass().toString());
            stack.append("\nStack: \n");
            stack.append(th.getMessage());
            // Frame count is capped by the real stack length, so a throwable with an empty trace
            // adds no "at:" lines.
            if (!isInstanceOfAny(list, th)) {
                int count = Math.min(3, th.getStackTrace().length);
                for (int i = 0; i < count; i++) {
                    StackTraceElement element = th.getStackTrace()[i];
                    stack.append("\n at: ");
                    stack.append(element.getClassName());
                    stack.append(element.getFileName());
                    stack.append(element.getLineNumber());
                }
            }
            // th's own OnNextValue payload goes to the Extra part, but unlike a cause, th is
            // written to the stack part either way.
            appendOnNextValue(extra, th);
            // Walk at most 10 causes, stopping on a cycle
            Throwable cause = th.getCause();
            int depth = 0;
            for (; cause != null && depth < 10 && !hashSet.contains(cause); cause = cause.getCause()) {
                hashSet.add(cause);
                depth++;
                // A cause that is an OnNextValue contributes only its value to Extra and is left
                // out of the stack part, even when that value is null.
                if (!appendOnNextValue(extra, cause)) {
                    stack.append("\n cause by: ");
                    stack.append(cause.getClass().toString());
                    stack.append('\n');
                    stack.append(cause.getMessage());
                    if (!isInstanceOfAny(list, cause)) {
                        // Causes get at most two frames, fewer when their stack trace is shorter.
                        int count = Math.min(2, cause.getStackTrace().length);
                        for (int j = 0; j < count; j++) {
                            StackTraceElement element = cause.getStackTrace()[j];
                            stack.append("\n at: ");
                            stack.append(element.getClassName());
                            stack.append(element.getFileName());
                            stack.append(element.getLineNumber());
                        }
                    }
                }
            }
            // Example: a th with message x, no frames and one OnNextValue cause carrying 5 yields
            // "Extra: 5;; " followed by th's class, the Stack header and x.
            return extra.append("; ").toString() + stack.toString();
        } catch (Exception e) {
            // Any exception while building, such as the one a null list raises inside
            // isInstanceOfAny, reduces the whole result to th's message alone.
            return th.getMessage();
        }
    }

    /**
     * Returns true for every OnNextValue and appends its value and a ';' only when the value is
     * non-null. For other throwables it returns false and appends nothing.
     */
    private static boolean appendOnNextValue(StringBuilder sb, Throwable th) {
        Object[] objArr = {sb, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8215684)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8215684);
        }
        if (th instanceof OnErrorThrowable.OnNextValue) {
            Object value = ((OnErrorThrowable.OnNextValue) th).getValue();
            if (value != null) {
                sb.append(value);
                sb.append(';');
            }
            return true;
        }
        return false;
    }

    /**
     * True when th is an instance of any class in list, subclasses included; an empty list gives
     * false.
     */
    private static boolean isInstanceOfAny(List<Class<? extends Throwable>> list, Throwable th) {
        Object[] objArr = {list, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3295973)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3295973);
        }
        for (Class<? extends Throwable> cls : list) {
            if (cls.isInstance(th)) {
                return true;
            }
        }
        return false;
    }
}
