/*
 * Page wrapper whose paged items are the recent comments of its nested BookCommentList.
 */
package com.drarevel.android.data.sharecard.beam;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BookCommentListWrap extends PageBase<BookComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BookCommentList data;

    @Override
    public List<BookComment> getData() {
        BookCommentList bookCommentList = this.data;
        // Null data gives null, not an empty list. Hot comments and myComment are never part of
        // the page.
        if (bookCommentList != null) {
            return bookCommentList.recentComments;
        }
        return null;
    }
}
