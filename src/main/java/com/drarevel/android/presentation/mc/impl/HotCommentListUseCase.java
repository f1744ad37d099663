/*
 * Builds the hot-comment list state for one movie by running two repository requests side by side
 * and merging their results. createObservable reads the movie id from the page params' extra and
 * fills a MovieCommentParams request for hot comments. It then zips the hot-comment-key stream
 * with the movie-comments stream into one CommentListState. If the key request fails, it is
 * replaced by a null key so the zip can still emit. An error from the comments request still ends
 * the stream with that error.
 */
package com.drarevel.android.presentation.mc.impl;

import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

/**
 * The Long input is the movie id carried in PageParams.extra. Each zip emission produces one
 * CommentListState.
 */
public final class HotCommentListUseCase extends UseCase<Long, CommentListState> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShortCommentRepository repository;

    public HotCommentListUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository shortCommentRepository) {
        super(schedulerProvider);
        Object[] objArr = new Object[]{schedulerProvider, shortCommentRepository};
        ChangeQuickRedirect changeQuickRedirect = HotCommentListUseCase.changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this constructor id, accessDispatch
        // runs instead and the repository field is left unset. Each method here opens with the
        // same check under its own id.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8751226)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8751226);
            return;
        }
        this.repository = shortCommentRepository;
    }

    @Override
    public final Observable<CommentListState> createObservable(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect = HotCommentListUseCase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2714304)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2714304);
        }
        ShortCommentRepository.MovieCommentParams movieCommentParams = new ShortCommentRepository.MovieCommentParams();
        // extra must not be null, because unboxing a null Long here throws NullPointerException.
        movieCommentParams.movieId = pageParams.extra.longValue();
        movieCommentParams.pageNum = 3;
        movieCommentParams.pageSize = 0;
        movieCommentParams.cursor = 0L;
        movieCommentParams.movieId = pageParams.extra.longValue();
        movieCommentParams.type = 1;
        movieCommentParams.hot = true;
        // The caller's schedulers and cursor are reused while the request params are replaced. zip
        // emits only after both sources have emitted, pairing their items in order.
        return Observable.zip(this.repository.fetchHotCommentKey(pageParams).onErrorResumeNext(Observable.just(null)), this.repository.fetchMovieComments(new PageParams<>(pageParams.schedulers, movieCommentParams, pageParams.cursor)), new Func2() {
            @Override
            public final Object call(Object hotCommentKeyWrap, Object movieCommentList) {
                return new CommentListState((HotCommentKeyWrap) hotCommentKeyWrap, (MovieCommentList) movieCommentList);
            }
        });
    }
}
