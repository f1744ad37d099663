package com.drarevel.android.data.sharecard.beam;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds one integer count, markedCount, and has no behavior.
 */
public class RecordCountWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int markedCount;
}
