/*
 * Carries a topic id and name together with an isBind flag; it has no logic.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class EditCommentTopic {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String name;
    public boolean isBind;

    public EditCommentTopic() {
    }
}
