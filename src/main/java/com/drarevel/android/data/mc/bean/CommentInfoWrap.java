/*
 * Pairs a Comment with a reply permission flag, which the constructor sets to true unless a
 * PatchProxy redirect handles construction instead.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class CommentInfoWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Comment comment;
    public boolean allowReply;

    public CommentInfoWrap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 218803)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 218803);
            return;
        }

        allowReply = true;
    }
}
