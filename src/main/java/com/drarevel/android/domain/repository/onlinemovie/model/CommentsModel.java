/*
 * Holds one page of comments from getCommentList as a PageBase whose items sit in the public data
 * list.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CommentsModel extends PageBase<CommentModel> {
    public List<CommentModel> data;

    /**
     * Returns the field as it is, so this is null unless data was set.
     */
    @Override
    public List<CommentModel> getData() {
        return data;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
