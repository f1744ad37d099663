/*
 * Turns the integer gender codes used in account data into display labels, checking for a
 * hot-patch replacement before the built-in mapping.
 */
package com.meituan.movie.model.datarequest.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 性别
 */

public class Gender {
    public static final int UN_ASSIGN = 0;
    public static final int GENDER_MAN = 1;
    public static final int GENDER_WOMAN = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the male label for 1, the female label for 2, and null for UN_ASSIGN (0) or any
     * other value, so callers must handle null.
     */
    public static String toString(int gender) {
        Object[] objArr = {Integer.valueOf(gender)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "69d67e0baa2ddca2705758a1ff444d70", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "69d67e0baa2ddca2705758a1ff444d70");
        }
        switch (gender) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return null;
        }
    }
}
