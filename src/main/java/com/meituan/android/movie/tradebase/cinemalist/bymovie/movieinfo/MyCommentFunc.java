/*
 * Shared stateless step mapping a MovieCommentList to its myComment through
 * MovieShareService.extractMyComment; it runs after CommentListDataFunc in getMovieComments.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import rx.functions.Func1;

public final class MyCommentFunc implements Func1<MovieShareService.MovieCommentList, MovieShareService.MovieComment> {
    public static final MyCommentFunc instance = new MyCommentFunc();

    @Override
    public final MovieShareService.MovieComment call(MovieShareService.MovieCommentList movieCommentList) {
        return MovieShareService.extractMyComment(movieCommentList);
    }
}
