/*
 * Holds one result string with no logic; it is null until set.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ResultWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String result;

    public ResultWrap() {
    }
}
