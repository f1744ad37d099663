/*
 * Shared stateless mapper that turns a response into its viewed flag through
 * MovieOrderCommentService.getViewedFlag, so a null response or null data yields FALSE.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class ViewedFlagMapper implements Func1<MovieResponseAdapter, Boolean>
{
    public static final ViewedFlagMapper INSTANCE = new ViewedFlagMapper();

    @Override
    public Boolean call(MovieResponseAdapter response)
    {
        return MovieOrderCommentService.getViewedFlag(response);
    }
}
