/*
 * Loads pages of short comments for a movie through a ShortCommentListUseCase, and separately
 * fetches that movie's hot comment keys. Query options are stored by setQueryParams and copied
 * onto each request's extra params when load runs, so they must be set before loading.
 * onBeforeLoad starts a HotCommentKeyUseCase request for the same movie and pushes each result
 * into a PublishSubject, which observeHotComments exposes. A PublishSubject replays nothing, so
 * observers see only results emitted after they subscribe.
 */
package com.drarevel.android.presentation.comment;

import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.HotCommentKeyUseCase;
import com.drarevel.android.domain.mc.shortcomment.ShortCommentListUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class HotCommentViewModel extends ListViewModel<ShortCommentRepository.MovieCommentParams, Comment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Query options kept until the next load; until setQueryParams is called they hold the
     * constructor defaults, and pageSize stays 0.
     */
    public int sortType;
    public String cursor;

    public boolean reverseOrder;

    public int pageSize;

    public ShortCommentRepository repository;
    /**
     * Relay for hot comment key results; this class only feeds it with onNext and never completes
     * it.
     */
    public PublishSubject<HotCommentKeyWrap> hotCommentSubject;

    public HotCommentViewModel(ShortCommentRepository repository) {
        super(new ShortCommentListUseCase(SchedulerProvider.INSTANCE, repository));
        if (PatchProxy.isSupport(new Object[]{repository}, this, changeQuickRedirect, 85752)) {
            PatchProxy.accessDispatch(new Object[]{repository}, this, changeQuickRedirect, 85752);
        } else {
            this.sortType = 0;
            this.cursor = "";
            this.reverseOrder = false;
            this.hotCommentSubject = PublishSubject.create();
            this.repository = repository;
        }

    }

    /**
     * Only stores the values; nothing is fetched until load is called.
     */
    public final void setQueryParams(int sortType, String cursor, int pageSize, boolean reverseOrder) {
        if (PatchProxy.isSupport(new Object[]{sortType, cursor, pageSize, reverseOrder ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10966711)) {
            PatchProxy.accessDispatch(new Object[]{sortType, cursor, pageSize, reverseOrder ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10966711);
        } else {
            this.sortType = sortType;
            this.cursor = cursor;
            this.reverseOrder = reverseOrder;
            this.pageSize = pageSize;
        }
    }

    @Override
    public void load(PageParams<ShortCommentRepository.MovieCommentParams> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 2047937)) {
            PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 2047937);
        } else {
            // Copies the stored options onto this request's extra params before the base class
            // runs the list use case, so each load uses whatever setQueryParams set most recently.
            pageParams.extra.pageSize = sortType;
            pageParams.extra.cursorToken = cursor;
            pageParams.extra.limit = pageSize;
            pageParams.extra.withImage = reverseOrder;
            super.load(pageParams);
        }
    }


    @Override
    public final void onBeforeLoad(PageParams<ShortCommentRepository.MovieCommentParams> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 165948)) {
            PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 165948);
        } else {
            // A new use case is built on every call, keyed by the movie id from the same page
            // params, so each page load starts its own hot comment key request.
            HotCommentKeyUseCase hotCommentKeyUseCase = new HotCommentKeyUseCase(SchedulerProvider.INSTANCE, repository);
            hotCommentKeyUseCase.execute2(new PageParams<>(Long.valueOf(pageParams.extra.movieId)))
                    .subscribe(RxObservers.ofNext(new Action1<HotCommentKeyWrap>() {
                        @Override
                        public final void call(HotCommentKeyWrap result) {
                            // Each result goes straight to the subject, and observers that
                            // subscribe afterwards do not receive it.
                            dispatch(result);
                        }

                        private void dispatch(HotCommentKeyWrap wrap) {
                            hotCommentSubject.onNext(wrap);
                        }
                    }));
        }
    }


    public final Observable<HotCommentKeyWrap> observeHotComments() {
        // share() gives one multicast stream over the subject, so every observer obtained here
        // sees the same emissions.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3704021) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3704021) : hotCommentSubject.share();
    }

    @Override
    public final ResultChecker getResultChecker() {
        // The checker counts only a null page as empty, even a page whose list holds no items, and
        // never reports an error. isEmpty casts its argument to PageBase, so any other result type
        // throws ClassCastException.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4382861) ? (ResultChecker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4382861) : new ResultChecker() {

            private  boolean isNullPage(PageBase<Comment> page) {
                return page == null;
            }

            @Override
            public final boolean isEmpty(Object o) {
                return isNullPage((PageBase)o);
            }


            @Override
            public final Throwable getError(Object o) {
                return (Throwable) null;
            }
        };
    }
}
