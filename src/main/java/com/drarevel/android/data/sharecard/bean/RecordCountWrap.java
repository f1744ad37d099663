/*
 * Pairs a marked count with a content string for a share card.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class RecordCountWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int markedCount;
    public String content;

}
