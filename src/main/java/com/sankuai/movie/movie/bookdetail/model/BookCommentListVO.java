/*
 * Adapts a BookCommentList to the paging base class so that getData returns only the recent
 * comments, or null when no list is set.
 */
package com.sankuai.movie.movie.bookdetail.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BookCommentListVO extends PageBase<BookComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BookCommentList data;

    @Override
    public List<BookComment> getData() {
        BookCommentList bookCommentList = this.data;
        if (bookCommentList != null) {
            // Hot comments and the user's own comment are not part of the paged data.
            return bookCommentList.recentComments;
        }
        return null;
    }
}
