/*
 * Keeps a set of integer bit flags in one public field: addFlags ORs new bits in and returns the
 * same object, so calls can be chained, while hasFlag and getFlags read the combined bits back.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitFlags {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int flags;

    public final BitFlags addFlags(int flags) {

        // If PatchProxy.isSupport reports a replacement for this method id, the dispatched result
        // is returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[] { flags }, this,
                changeQuickRedirect, 1303197)) {
            return (BitFlags) PatchProxy.accessDispatch(new Object[] { flags }, this,
                    changeQuickRedirect, 1303197);
        }
        // Bits only accumulate; nothing here clears them. For example, adding 1 and then 4 leaves
        // flags at 5.
        this.flags |= flags;
        return this;
    }

    public final boolean hasFlag(int flag) {

        if (PatchProxy.isSupport(new Object[] { flag }, this,
                changeQuickRedirect, 13540533)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] { flag },
                    this, changeQuickRedirect, 13540533);
        }
        // True when any bit of the mask is set, so a multi-bit mask needs only one match, and a
        // mask of 0 is always false.
        return (flags & flag) != 0;
    }

    public final int getFlags() {
        return flags;
    }
}
