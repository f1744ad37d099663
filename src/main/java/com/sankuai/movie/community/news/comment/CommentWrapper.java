package com.sankuai.movie.community.news.comment;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommentWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewsComment comment;

    public CommentWrapper(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1411351)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1411351);
        } else {
            this.comment = newsComment;
        }
    }
}
