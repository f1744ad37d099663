/*
 * Holds one static lookup that turns a numeric category into its name string.
 */
package com.sankuai.movie.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyMaps {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCategoryName(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unless PatchProxy takes the call, the nested conditional gives movie for 0 and variety
        // for 2; 1 and any other value, such as -1 or 3, give an empty string.
        return PatchProxy.isSupport(args, null, redirect, 16657001) ? (String) PatchProxy.accessDispatch(args, null, redirect, 16657001) : i != 0 ? i != 1 ? i == 2 ? "variety" : "" : "" : "movie";
    }
}
