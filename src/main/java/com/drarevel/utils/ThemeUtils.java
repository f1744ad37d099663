/*
 * Reads a string-typed theme attribute, following references, and falls back to the given default.
 */
package com.drarevel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThemeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String resolveThemeString(Context context, int i, String str) {
        Object[] objArr = {context, i, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1733497)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1733497);
        } else if (context == null || context.getTheme() == null) {
            return str;
        } else {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(i, typedValue, true);
            // typedValue.string stays null when the attribute is unset or resolves to a non-string
            // such as a color, so those cases also return str.
            return TextUtils.isEmpty(typedValue.string) ? str : typedValue.string.toString();
        }
    }
}
