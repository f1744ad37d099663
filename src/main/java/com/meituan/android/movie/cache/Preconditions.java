/*
 * Argument checks used while wiring the cache. checkNotNull returns its argument or throws
 * NullPointerException. checkArgument throws IllegalArgumentException with a message filled in by
 * a small %s formatter.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Preconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T checkNotNull(T t) {
        Object[] patchArgs = {t};
        if (PatchProxy.isSupport(patchArgs, null, changeQuickRedirect, 6008699)) {
            return (T) PatchProxy.accessDispatch(patchArgs, null, changeQuickRedirect, 6008699);
        }
        if (t == null) {
            // throw null 会抛出 NullPointerException
            throw null;
        }
        return t;
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object ... errorMessageArgs) {
        Object[] patchArgs = {expression ? (byte) 1 : (byte) 0, errorMessageTemplate, errorMessageArgs};
        if (PatchProxy.isSupport(patchArgs, null, changeQuickRedirect, 8770949)) {
            PatchProxy.accessDispatch(patchArgs, null, changeQuickRedirect, 8770949);
            return;
        }
        if (!expression) {
            // The message is built only when the check fails, so a passing check does no
            // formatting.
            throw new IllegalArgumentException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    private static String format(String str, Object ... objArr) {
        Object[] patchArgs = {str, objArr};
        if (PatchProxy.isSupport(patchArgs, null, changeQuickRedirect, 11709544)) {
            return (String) PatchProxy.accessDispatch(patchArgs, null, changeQuickRedirect, 11709544);
        }
        int i = 0;
        // A null template becomes the text "null" instead of failing.
        String valueOf = String.valueOf(str);
        // The capacity guesses 16 characters per argument; the StringBuilder grows if that is too
        // short.
        StringBuilder stringBuilder = new StringBuilder((valueOf.length() + (objArr.length * 16)));
        int i2 = 0;
        while (i < objArr.length) {
            // Each %s is replaced in order by the next argument, and the search resumes just after
            // the previous match. Other format codes are left as plain text.
            int indexOf = valueOf.indexOf("%s", i2);
            if (indexOf == -1) {
                break;
            }
            stringBuilder.append(valueOf.substring(i2, indexOf));
            stringBuilder.append(objArr[i]);
            i++;
            i2 = indexOf + 2;
        }
        // Text after the last placeholder that was used, including any unused %s, is copied as is.
        stringBuilder.append(valueOf.substring(i2));
        // Leftover arguments are appended in brackets; for example, template "a %s b" with args 1,
        // 2, 3 gives "a 1 b [2, 3]".
        if (i < objArr.length) {
            stringBuilder.append(" [");
            stringBuilder.append(objArr[i]);
            i++;
            while (i < objArr.length) {
                stringBuilder.append(", ");
                stringBuilder.append(objArr[i]);
                i++;
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }
}
