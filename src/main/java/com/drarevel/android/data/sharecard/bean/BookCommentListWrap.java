/*
 * Adapts a BookCommentList to the paging base type, with the page data being the recent comments
 * of the wrapped list.
 */
package com.drarevel.android.data.sharecard.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BookCommentListWrap extends PageBase<BookComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BookCommentList data;

    @Override
    public List<BookComment> getData() {
        // Null when no data is set; hot comments and myComment are not part of the page.
        return this.data != null ? this.data.recentComments : null;
    }
}
