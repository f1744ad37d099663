/*
 * One page of topic comments for the custom paging base.
 */
package com.drarevel.rest.model.community;

import com.drarevel.rest.model.CustomPageBean;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 评论列表
 */
public class TopicCommentVO extends CustomPageBean<TopicComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<TopicComment> data;

    /**
     * Returns the stored list unchanged to the paging base. It is null if the list was never
     * filled.
     */
    @Override
    public List<TopicComment> getData() {
        return data;
    }

}
