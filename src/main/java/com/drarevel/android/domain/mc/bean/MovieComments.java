package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.data.mc.bean.Comment;

import java.util.List;

/**
 * Unpaged holder of comment fields. Unlike MovieCommentList, it does no parsing itself.
 */
public class MovieComments {

    public List<Comment> comments;
    public int total;
    public Comment myComment;
    public List<Comment> hotComments;
}
