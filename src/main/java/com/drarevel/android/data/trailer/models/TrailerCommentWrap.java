/*
 * Holds one page of trailer comments, a total count and a TrailerBean, and exposes them through
 * the PageBase contract. Every paging getter reads customPaging, which the constructor seeds with
 * Paging(false, 0, 0, 0), so the getters have an object to read before any other Paging is
 * assigned.
 */
package com.drarevel.android.data.trailer.models;

import androidx.annotation.Keep;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.domain.trailer.models.TrailerBean;
import com.drarevel.android.domain.trailer.models.TrailerComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class TrailerCommentWrap extends PageBase<TrailerComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<TrailerComment> comments;
    /**
     * This count is separate from customPaging.total, and getPagingTotal reads only the latter.
     */
    public int total;
    public TrailerBean obj;


    public Paging customPaging;

    public TrailerCommentWrap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b160f2bc9a8fcb2689cbfc34d7f461e0",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "b160f2bc9a8fcb2689cbfc34d7f461e0", new Class[0], void.class);
            // On this path customPaging is never created, so the paging getters rely on the
            // dispatched code to set it.
            return;
        }
        customPaging = new Paging(false,0, 0, 0);
    }

    @Override
    public List<TrailerComment> getData() {
        return comments;
    }

    @Override
    public boolean hasMore() {
        return customPaging.hasMore;
    }

    @Override
    public int getPagingOffest() {
        return customPaging.offset;
    }

    @Override
    public int getPagingLimt() {
        return customPaging.limit;
    }

    @Override
    public int getPagingTotal() {
        return customPaging.total;
    }
}
