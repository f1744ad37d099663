/*
 * Holds one success flag, false until set, with no parsing of its own.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class SuccessWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    public SuccessWrap() {
    }
}
