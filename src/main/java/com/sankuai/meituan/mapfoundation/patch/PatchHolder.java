/*
 * Declares one public static ChangeQuickRedirect field and no other state or behavior.
 */
package com.sankuai.meituan.mapfoundation.patch;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

}
