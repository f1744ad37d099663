/*
 * Declares only the Robust patch hook field and no data.
 */
package com.drarevel.android.presentation.feed.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ShowFeedTips {
    public static ChangeQuickRedirect changeQuickRedirect;
}
