package com.drarevel.android.presentation.comment;

import android.util.Pair;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.CommentInfoWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public final class CommentWithMovieUseCase extends UseCase<Pair<Long, Long>, CommentItemBuilder.CommentInfo> {
    public boolean withMovie;
    public ShortCommentRepository repository;
    public int limit;

    public CommentWithMovieUseCase(boolean showMovie, ShortCommentRepository repository, int limit) {
        super();
        this.withMovie = showMovie;
        this.repository = repository;
        this.limit = limit;
    }

    @Override
    public final Observable<CommentItemBuilder.CommentInfo> createObservable(PageParams<Pair<Long, Long>> pageParams) {
        return this.repository.fetchCommentInfo(pageParams, limit)
                .flatMap(new Func1<CommentInfoWrap, Observable<CommentItemBuilder.CommentInfo>>() {
                    @Override
                    public Observable<CommentItemBuilder.CommentInfo> call(CommentInfoWrap commentInfoWrap) {
                        if (commentInfoWrap == null) return Observable.just(null);
                        Comment comment = commentInfoWrap.comment;
                        if (comment == null) return Observable.just(null);
                        final CommentItemBuilder.CommentInfo commentInfo = new CommentItemBuilder.CommentInfo();
                        commentInfo.comment = comment;
                        comment.allowReply = commentInfoWrap.allowReply;
                        commentInfo.showMovieInfo = withMovie;
                        Observable<Movie> getMovie = repository.fetchMovie(new PageParams<Long>(comment.movieId));
                        Observable<Movie> fetchMovieError = getMovie.onErrorReturn(new Func1<Throwable, Movie>() {
                            @Override
                            public Movie call(Throwable throwable) {
                                return null;
                            }
                        });
                        return Observable.zip(Observable.just(commentInfo), fetchMovieError, new Func2<CommentItemBuilder.CommentInfo, Movie, CommentItemBuilder.CommentInfo>() {
                            @Override
                            public CommentItemBuilder.CommentInfo call(CommentItemBuilder.CommentInfo commentInfo, Movie movie) {
                                commentInfo.movie = movie;
                                return commentInfo;
                            }
                        });
                    }
                });
    }
}
