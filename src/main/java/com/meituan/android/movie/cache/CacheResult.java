/*
 * Holds one result value together with its origin, 1 for network and 2 for disk, and rejects any
 * other origin when constructed. CacheInvocationHandler creates results with origin 1 for network
 * data and 2 for disk reads, then branches on origin to decide whether to write to the cache and
 * how to tag the value.
 */
package com.meituan.android.movie.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 结果数据及其来源
public final class CacheResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object value;
    // 1: 网络, 2: 磁盘
    public int origin;
    @Deprecated
    public int flags;

    public CacheResult(Object value, int origin) {
        // Delegation must come first in a constructor, so the patch check below runs only after
        // the private constructor has already validated and stored the fields.
        this(value, origin, 8);
        Object[] patchArgs = {value, origin};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 12758700)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 12758700);
        }
    }

    @Deprecated
    private CacheResult(Object value, int origin, int flags) {
        Object[] patchArgs = {value, origin, Integer.valueOf(8)};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 4172746)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 4172746);
            return;
        }
        // Only origins 1 and 2 are accepted; for example, origin 0 or 3 throws
        // IllegalArgumentException.
        if (origin == 1 || origin == 2) {
            this.value = value;
            this.origin = origin;
            this.flags = 8;
            return;
        }
        throw new IllegalArgumentException("origin must be ORIGIN_NETWORK or ORIGIN_DISK");
    }
}
