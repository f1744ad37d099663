/*
 * Wraps one NewsComment so it travels as a single object and is read back through getComment. The
 * constructor only stores its argument unless PatchProxy reports a patch.
 */
package com.sankuai.movie.community.holder;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommentHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewsComment comment;

    public CommentHolder(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect = CommentHolder.changeQuickRedirect;
        // When a patch takes this constructor, it runs instead and comment stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12270104)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12270104);
        } else {
            this.comment = newsComment;
        }
    }

    public final NewsComment getComment() {
        return this.comment;
    }
}
