/*
 * A reply page tied to one movie comment. Gson maps the keys "ocm" and "cmts", and the replies are
 * served to PageBase as its data.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ReplyListResult extends PageBase<CommentReply> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The comment the replies belong to is bound from the JSON key "ocm".
     */
    @SerializedName("ocm")
    public MYMovieComment movieComment;
    /**
     * The replies are bound from "cmts", and both getData and getReplies return this same list.
     */
    @SerializedName("cmts")
    public List<CommentReply> replies;

    @Override
    public List<CommentReply> getData() {
        return this.replies;
    }

    public List<CommentReply> getReplies() {
        return replies;
    }

    /**
     * The total comes from PageBase.getPagingTotal, not from the size of the replies list.
     */
    public int getTotal() {
        return getPagingTotal();
    }
}
