/*
 * Holds one boolean result flag with no behavior; it defaults to false.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MCHandleResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean result;

    public MCHandleResult() {
    }
}
