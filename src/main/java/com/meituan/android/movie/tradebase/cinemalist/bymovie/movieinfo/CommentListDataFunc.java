/*
 * Stateless function shared through its instance field; it unwraps a MovieResponseAdapter by
 * casting getData() to MovieCommentList, and getMovieComments applies it before MyCommentFunc
 * picks myComment.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.drarevel.android.base.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class CommentListDataFunc implements Func1<MovieResponseAdapter<MovieShareService.MovieCommentList>, MovieShareService.MovieCommentList> {
    public static final CommentListDataFunc instance = new CommentListDataFunc();

    @Override
    public final MovieShareService.MovieCommentList call(MovieResponseAdapter<MovieShareService.MovieCommentList> movieResponseAdapter) {
        return (MovieShareService.MovieCommentList) movieResponseAdapter.getData();
    }
}
