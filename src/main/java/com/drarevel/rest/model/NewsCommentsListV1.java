/*
 * Page of news comments whose items sit in the comments field; getData exposes that list as the
 * page data.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.news.NewsComment;

import java.util.List;

public class NewsCommentsListV1 extends PageBase<NewsComment> {
    public List<NewsComment> comments;


    @Override
    public List<NewsComment> getData() {
        return comments;
    }
}
