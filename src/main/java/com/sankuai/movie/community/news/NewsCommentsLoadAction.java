/*
 * Rx Action1 that casts each emitted value to NewsCommentsListVo and passes it, with the stored
 * loader, to CommentsLoader.updateComments.
 */
package com.sankuai.movie.community.news;

import com.drarevel.rest.model.NewsCommentsListVo;

import rx.functions.Action1;

public final class NewsCommentsLoadAction implements Action1 {
    public final NewsDetailActivity.CommentsLoader target;

    public NewsCommentsLoadAction(NewsDetailActivity.CommentsLoader commentsLoader) {
        this.target = commentsLoader;
    }

    @Override
    public final void call(Object obj) {
        // An emission of any other type fails here with ClassCastException.
        NewsDetailActivity.CommentsLoader.updateComments(this.target, (NewsCommentsListVo) obj);
    }
}
