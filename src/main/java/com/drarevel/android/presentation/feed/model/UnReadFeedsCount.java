/*
 * Holds a single unread feed count as a public int that the constructor sets.
 */
package com.drarevel.android.presentation.feed.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnReadFeedsCount {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;

    public UnReadFeedsCount(int count) {
        // If PatchProxy takes over the constructor, count is not assigned here and keeps the int
        // default 0.
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, "a4cdd6341d7dd601a0d867e8c0a8c042", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, "a4cdd6341d7dd601a0d867e8c0a8c042");
            return;
        }
        this.count = count;
    }
}
