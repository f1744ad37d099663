/*
 * Page of news comments for the paging base class; getData returns the comments list as stored,
 * which is null until it is filled.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 新闻评论 前端自定义VO
 */
public class NewsCommentsListVo extends PageBase<NewsComment> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<NewsComment> comments;

    public NewsCommentsListVo() {
    }


    @Override
    public List<NewsComment> getData() {
        return this.comments;
    }
}
