/*
 * Holds a marked count alongside a text content string, with no logic.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class RecordCountWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int markedCount;
    public String content;

    public RecordCountWrap() {
    }
}
