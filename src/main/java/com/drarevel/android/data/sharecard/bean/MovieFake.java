/*
 * Extends Movie with an optional short comment and a TV share tag. It exposes the short comment
 * text through a getter that never returns null when it runs unpatched.
 */
package com.drarevel.android.data.sharecard.bean;

import android.text.TextUtils;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFake extends Movie {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShortComment shortComment;
    public String tvShareTag;

    public static class ShortComment {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String content;
    }

    public String getScmContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4706906)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4706906);
        }
        // Returns the empty string when shortComment is null or its content is null or empty, so
        // callers can use the result as text without a null check. For example, a ShortComment
        // whose content is "" gives "".
        if (shortComment != null && !TextUtils.isEmpty(shortComment.content)) {
            return shortComment.content;
        }
        return "";
    }

}
