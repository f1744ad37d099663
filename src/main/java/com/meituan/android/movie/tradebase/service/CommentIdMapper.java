/*
 * Shared stateless mapper that turns a response into its comment id through
 * MovieOrderCommentService.getCommentId, so a null response or null data yields 0.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class CommentIdMapper implements Func1<MovieResponseAdapter, Long>
{
    public static final CommentIdMapper INSTANCE = new CommentIdMapper();

    @Override
    public Long call(MovieResponseAdapter response)
    {
        return MovieOrderCommentService.getCommentId(response);
    }
}
