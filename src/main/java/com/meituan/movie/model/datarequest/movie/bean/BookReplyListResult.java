/*
 * One page of replies to a single book comment, read from the JSON keys ocm and cmts. The cmts
 * list is what PageBase sees as the page data.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

public class BookReplyListResult extends PageBase<CommentReply> {

    @SerializedName("ocm")
    public BookComment bookComment;

    @SerializedName("cmts")
    public List<CommentReply> replies;

    @Override
    public List<CommentReply> getData() {
        return replies;
    }

    public List<CommentReply> getReplies() {
        return replies;
    }

    /**
     * The total comes from PageBase's paging total, not from the size of replies.
     */
    public int getTotal() {
        return getPagingTotal();
    }
}
