/*
 * Holds only a static patch-redirect field and no other members.
 */
package com.drarevel.android.adx.transprentvideo;

import com.meituan.robust.ChangeQuickRedirect;

public final class MxVideoViewPlayStateMap {
    public static ChangeQuickRedirect changeQuickRedirect;
}
