/*
 * Rx Func2 that casts both inputs to NewsCommentsListVo and returns what
 * CommentsLoader.firstResult makes of the pair; it keeps no state, so one shared instance is
 * enough.
 */
package com.sankuai.movie.community.news;

import com.drarevel.rest.model.NewsCommentsListVo;

import rx.functions.Func2;

public final class NewsCommentsMergeFunction implements Func2 {
    public static final NewsCommentsMergeFunction instance = new NewsCommentsMergeFunction();

    @Override
    public final Object call(Object obj, Object obj2) {
        return NewsDetailActivity.CommentsLoader.firstResult((NewsCommentsListVo) obj, (NewsCommentsListVo) obj2);
    }
}
