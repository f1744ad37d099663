/*
 * Static helpers that treat an int as a set of bit flags. NetController builds its control-flag
 * word with addFlag.
 */
package com.sankuai.meituan.kernel.net.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitFlags {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasFlag(int flags, int testFlag) {
        // When PatchProxy.isSupport reports a redirect for this method id, the call goes to
        // PatchProxy.accessDispatch and its result is returned instead of the body's.
        if (PatchProxy.isSupport(new Object[]{flags, testFlag}, null,
                changeQuickRedirect, 3158601)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{flags, testFlag}, null, changeQuickRedirect, 3158601);
        }
        // True only when every bit of testFlag is set: flags 0b1011 with testFlag 0b0011 gives
        // true. A testFlag of 0 always gives true.
        return (flags & testFlag) == testFlag;
    }

    public static int addFlag(int flags, int flag) {
        return flags | flag;
    }

    public static int removeFlag(int flags, int flag) {
        if (PatchProxy.isSupport(new Object[]{flags, flag}, null,
                changeQuickRedirect, 9260701)) {
            return (Integer) PatchProxy.accessDispatch(
                    new Object[]{flags, flag}, null, changeQuickRedirect, 9260701);
        }
        // Clears only the bits of flag: 0b1011 & ~0b0010 = 0b1001.
        return flags & ~flag;
    }
}
