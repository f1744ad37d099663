/*
 * Writes Passport warnings to Logan with a fixed type code and the single tag "Passport". logWarn
 * joins three strings after a "Passport" prefix with commas. logWarnFormat first runs its format
 * string and arguments through formatMessage, whose body catches any formatting failure.
 */
package com.meituan.passport.utils;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PassportLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String[] tags = {"Passport"};

    public static void logWarn(String str, String str2, String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7408592)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7408592);
            return;
        }
        // Example: ("A", "b", "") logs "Passport, A, b, ".
        Logan.w("Passport, " + str + ", " + str2 + ", " + str3, 57, tags);
    }

    public static void logWarnFormat(String str, String str2, Object... objArr) {
        Object[] objArr2 = {str, str2, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, 12030659)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, 12030659);
            return;
        }
        Logan.w("Passport, " + str + ", " + formatMessage(str2, objArr), 57, tags);
    }

    private static String formatMessage(String str, Object... objArr) {
        Object[] objArr2 = {str, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, 8126421)) {
            return (String) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, 8126421);
        }
        try {
            if (objArr != null) {
                for (int i = 0; i < objArr.length; i++) {
                    // Numbers, strings and booleans pass through unchanged. Any other argument is
                    // replaced in the caller's array by its toString, and null by "<null>", so a
                    // %d against such an argument fails and falls to the catch.
                    if (!(objArr[i] instanceof Number) && !(objArr[i] instanceof String) && !(objArr[i] instanceof Boolean)) {
                        if (objArr[i] == null) {
                            objArr[i] = "<null>";
                        } else {
                            objArr[i] = objArr[i].toString();
                        }
                    }
                }
            }
            return String.format(str, objArr);
        } catch (Throwable th) {
            // Any exception, including a bad pattern or a throwing toString, returns a fixed
            // prefix followed by the raw format string.
            return "【格式转化错误】" + str;
        }
    }
}
