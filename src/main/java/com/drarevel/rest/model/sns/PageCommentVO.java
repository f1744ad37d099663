/*
 * One page of user movie comments, handed to PageBase.
 */
package com.drarevel.rest.model.sns;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.dao.UserMovieComment;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PageCommentVO extends PageBase<UserMovieComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills this from the JSON key commentList, and getData passes it to PageBase unchanged.
     */
    @SerializedName("commentList")
    public List<UserMovieComment> data;

    @Override // com.drarevel.android.domain.base.page.PageBase
    public List<UserMovieComment> getData() {
        return this.data;
    }
}
