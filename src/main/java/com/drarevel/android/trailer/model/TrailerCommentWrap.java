/*
 * Page of trailer comments. It answers PageBase's paging queries from its own customPaging object
 * and its comments list rather than from base-class state. obj carries a TrailerBean alongside the
 * comments.
 */
package com.drarevel.android.trailer.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;

import java.util.List;

public class TrailerCommentWrap extends PageBase<TrailerComment> {
    public int total;
    /**
     * Starts as a Paging built from false and zeros, so the getters below never read a null
     * object.
     */
    public Paging customPaging = new Paging(false, 0, 0, 0);
    public TrailerBean obj;
    public List<TrailerComment> comments;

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
