/*
 * Wraps a single MajorComment under the field name ocm.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MajorCommentWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MajorComment ocm;

}
