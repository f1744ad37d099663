/*
 * Holds a single descriptive text, desc, with no behavior of its own.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class EditCommentTips {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;

    public EditCommentTips() {
    }
}
