/*
 * Carries the same ocm comment and cmts reply list as BookReplyListResult, with no paging methods.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookReplyListResultVo {

    @SerializedName("ocm")
    public BookComment bookComment;

    @SerializedName("cmts")
    public List<CommentReply> replies;
}
