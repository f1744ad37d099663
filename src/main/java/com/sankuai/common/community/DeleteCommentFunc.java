/*
 * Turns each emitted tag string into the delete-comment Observable for the captured NewsComment by
 * calling buildDeleteCommentFor. The concatMap in deleteNewsComment then subscribes that
 * Observable as its inner stream.
 */
package com.sankuai.common.community;

import com.meituan.movie.model.datarequest.community.news.NewsComment;

import rx.functions.Func1;

public final class DeleteCommentFunc implements Func1 {
    public final CommunityActions owner;
    public final NewsComment comment;

    public DeleteCommentFunc(CommunityActions communityActions, NewsComment newsComment) {
        this.owner = communityActions;
        this.comment = newsComment;
    }

    @Override
    public final Object call(Object obj) {
        return CommunityActions.buildDeleteCommentFor(this.owner, this.comment, (String) obj);
    }
}
