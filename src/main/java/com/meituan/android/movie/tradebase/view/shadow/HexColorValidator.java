/*
 * Checks that a string is a colour written as '#' followed by exactly six or eight hex digits, in
 * either case.
 */
package com.meituan.android.movie.tradebase.view.shadow;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

public final class HexColorValidator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHexColor(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = HexColorValidator.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11052591)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11052591)).booleanValue();
        } else if (TextUtils.isEmpty(str) || !Pattern.matches("^#([0-9a-fA-F]{8}|[0-9a-fA-F]{6})$", str)) {
            return false;
        } else {
            return true;
        }
    }
}
