/*
 * Drives the short-comment block for one movie. It reads movieId, cid and ready_show from the
 * restored arguments, loads hot comments and the movie in parallel, and hands the merged state to
 * a ShortCommentBlockView. createView reads approveTransformerProvider and model, and
 * observeChange reads arguments, so restoreState and setComponentListener take effect only if they
 * are called before those two. observeChange subscribes to its own load, stores the result in
 * model, refreshes the view and pushes a my-comment bundle or null into bundleSubject, which
 * getBundleObservable exposes. The listener callbacks open the comment list or editor screens and
 * pass view events to the AnalyticsTracker that observeChange creates.
 */
package com.drarevel.android.presentation.mc.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.InjectedComponent;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.MovieModelWrap;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.shortcomment.MovieByIdUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.analytics.AnalyticsTracker;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;

public final class MovieCommentBlockPresenter implements InjectedComponent, HotCommentTagBinder.TagActionListener, SearchHotTagsView.OnTagClickListener, ShortCommentBlockView.ShortCommentListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle arguments;
    public ApproveTransformerProvider approveTransformerProvider;
    /**
     * BehaviorSubject keeps its most recent value and hands it to each new subscription to the
     * subject. That value is the bundle from the last load, or null.
     */
    public BehaviorSubject<Bundle> bundleSubject;
    public String cid;
    public int defaultCommentCount;
    public Context context;
    public IAnalyseClient iAnalyseClient;
    public ILoginSession iLoginSession;
    public AnalyticsTracker mTracker;
    /**
     * Holds the last merged state from observeChange. It is null until the first successful load,
     * and createView shows it only when it is set.
     */
    public CommentListState model;
    public long movieId;
    public MediumRouter router;
    /**
     * Holds the ready_show argument. It is copied onto each displayed comment and passed on as the
     * ready_show extra of the list-screen intents.
     */
    public boolean showDivider;
    public ShortCommentBlockView smmView;

    public MovieCommentBlockPresenter(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch
        // replaces the whole body and no services or subject are set up. Every method below opens
        // with the same check under its own id.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10584302)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10584302);
            return;
        }
        this.defaultCommentCount = 5;
        this.context = context2;
        this.bundleSubject = BehaviorSubject.create();
        // Services are looked up once per presenter from the given context and reused by all
        // callbacks.
        this.router = ServiceLoaderFacade.load(context2, MediumRouter.class);
        this.iAnalyseClient = ServiceLoaderFacade.load(context2, IAnalyseClient.class);
        this.iLoginSession = ServiceLoaderFacade.load(context2, ILoginSession.class);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        this.arguments = bundle;
    }

    @Override
    public final void setComponentListener(ApproveTransformerProvider approveTransformerProvider2) {
        this.approveTransformerProvider = approveTransformerProvider2;
    }

    @Override
    public final View createView(Context context2, ViewGroup viewGroup) {
        Object[] objArr = {context2, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1483026)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1483026);
        }
        // A new view is built on each call, and the presenter registers itself as every one of its
        // listeners. If a load has already finished, its model is shown at once; otherwise
        // handleResult fills the view later.
        this.smmView = new ShortCommentBlockView(context2);
        this.smmView.setInjector(this.approveTransformerProvider);
        this.smmView.setListener(this);
        this.smmView.setHotKeyComponentListener(this);
        this.smmView.setFixKeyComponentListener(this);
        if (this.model != null) {
            this.smmView.setData(this.model);
        }
        return this.smmView;
    }

    @Override
    public final Observable<?> observeChange(boolean z) {
        // The boolean is passed to the dispatch array boxed as a Byte, 1 or 0.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15331741)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15331741);
        }
        // Without arguments nothing is loaded and no tracker is created, so the stream emits a
        // single null.
        if (this.arguments == null) {
            return Observable.just(null);
        }
        // A missing movieId reads as 0 and a missing cid as an empty string. The tracker is
        // created before the id check, so it exists even when the id is invalid.
        this.movieId = this.arguments.getLong("movieId", 0);
        this.cid = this.arguments.getString("cid", "");
        this.mTracker = AnalyticsTracker.create(this.context, this.cid, this.movieId);
        this.showDivider = this.arguments.getBoolean("ready_show");
        // Ids of 0 or less stop here with a single null emission.
        if (this.movieId <= 0) {
            return Observable.just(null);
        }
        // A true z forces a network fetch; otherwise cached data is preferred. Both use cases get
        // the same policy, the same movie id and the same PageCursor built with 3.
        CachePolicy2 cachePolicy = z ? CachePolicy2.ForceNetWork : CachePolicy2.PreferCache;
        PageCursor pageInfo = new PageCursor(3);
        // zip waits for one CommentListState and one Movie. notViewed is true only when
        // getViewedSt() returns 0: a status of 0 gives true and 1 gives false.
        Observable zip = Observable.zip(new HotCommentListUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(this.context)).execute2(new PageParams<>(cachePolicy, Long.valueOf(this.movieId), pageInfo)), new MovieByIdUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(this.context)).execute2(new PageParams<>(cachePolicy, Long.valueOf(this.movieId), pageInfo)), new Func2() {
            @Override
            public final Object call(Object state, Object movieObject) {
                CommentListState commentListState = (CommentListState) state;
                Movie movie = (Movie) movieObject;
                commentListState.notViewed = movie.getViewedSt() == 0;
                return new MovieModelWrap(movie, commentListState);
            }
        });
        // The block subscribes to zip itself, so model, view and bundle are updated even if the
        // caller never subscribes to the returned observable.
        zip.subscribe(new Subscriber() {

            // fillCommentsFor runs first so the state is trimmed to the displayed list before it
            // is stored and handed to the view. The view is updated only if createView has already
            // run.
            private void handleResult(MovieModelWrap movieModelWrap) {
                MovieCommentBlockPresenter.this.fillCommentsFor(movieModelWrap.model);
                MovieCommentBlockPresenter.this.model = movieModelWrap.model;
                MovieCommentBlockPresenter.this.model.timestamp = MovieCommentBlockPresenter.this.movieId;
                MovieCommentBlockPresenter.this.model.totalCount = movieModelWrap.movie.getMovieStyle();
                if (MovieCommentBlockPresenter.this.smmView != null) {
                    MovieCommentBlockPresenter.this.smmView.setCid(MovieCommentBlockPresenter.this.cid);
                    MovieCommentBlockPresenter.this.smmView.setData(movieModelWrap.model);
                }
                Bundle bundle = null;
                // A bundle is built only when the user's own comment exists with a positive id. It
                // carries isWatched, score, the comment id and the whole comment as Gson JSON.
                if (!(movieModelWrap.model == null || movieModelWrap.model.movieCommentList == null || movieModelWrap.model.movieCommentList.myComment == null || movieModelWrap.model.movieCommentList.myComment.id <= 0)) {
                    bundle = new Bundle();
                    bundle.putBoolean("isWatched", true);
                    bundle.putInt("score", movieModelWrap.model.movieCommentList.myComment.score);
                    bundle.putLong("commentId", movieModelWrap.model.movieCommentList.myComment.id);
                    bundle.putString("comment", new Gson().toJson(movieModelWrap.model.movieCommentList.myComment));
                }
                // When there is no own comment, null is sent, so bundle listeners still receive
                // one value for this load.
                MovieCommentBlockPresenter.this.bundleSubject.onNext(bundle);
            }

            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
                // Errors also push null, so bundle listeners still get a value. model and the view
                // keep their previous content.
                MovieCommentBlockPresenter.this.bundleSubject.onNext(null);
            }

            @Override
            public final void onNext(Object obj) {
                handleResult((MovieModelWrap) obj);
            }
        });
        // share() lets several subscribers reuse one upstream subscription for as long as at least
        // one of them is subscribed.
        return zip.share();
    }

    /**
     * Rebuilds comments as the list the block shows, at most five entries. The user's own comment
     * comes first, but only if it has a positive id and non-empty content; hot comments follow in
     * order. Example: with an own comment and ten hot comments, i starts at 4, giving 1 own plus 4
     * hot = 5. Without an own comment, the first 5 hot comments are used.
     */
    private void fillCommentsFor(CommentListState commentListState) {
        Object[] objArr = {commentListState};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14698365)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14698365);
        } else if (commentListState != null) {
            // Clearing first means a null movieCommentList leaves an empty list instead of entries
            // from an earlier load.
            commentListState.comments.clear();
            if (commentListState.movieCommentList != null) {
                int i = 5;
                if (!(commentListState.movieCommentList.myComment == null || commentListState.movieCommentList.myComment.id <= 0 || TextUtils.isEmpty(commentListState.movieCommentList.myComment.content))) {
                    i = 4;
                    commentListState.movieCommentList.myComment.isReadyShow = this.showDivider;
                    commentListState.movieCommentList.myComment.isMineComment = true;
                    commentListState.comments.add(commentListState.movieCommentList.myComment);
                }
                if (!CollectionUtils2.isEmpty(commentListState.movieCommentList.hotComments)) {
                    for (Comment next : commentListState.movieCommentList.hotComments) {
                        next.isReadyShow = this.showDivider;
                        commentListState.comments.add(next);
                        // i is decremented after each add, so starting from 5 the fifth add brings
                        // it to 0 and the method returns. Fewer hot comments simply end the loop
                        // early.
                        if (--i <= 0) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Observable<Bundle> getBundleObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6795766)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6795766);
        }
        // Each call returns a shared observable over bundleSubject, so listeners see the bundles
        // of later loads as they are pushed.
        return this.bundleSubject.share();
    }

    @Override
    public final void onTagClick2(View view, HotCommentKey hotCommentKey) {
        Object[] objArr = {view, hotCommentKey};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8289323)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8289323);
        } else {
            // This differs from onTagClick only in passing true, which becomes the is_from_hot_tag
            // value of the list intent.
            openHotTagList(view, hotCommentKey, true);
        }
    }

    @Override
    public final void onTagClick(View view, HotCommentKey hotCommentKey) {
        Object[] objArr = {view, hotCommentKey};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12268743)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12268743);
        } else {
            openHotTagList(view, hotCommentKey, false);
        }
    }

    @Override
    public final void onTagsRendered() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10306221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10306221);
        } else {
            // Relies on mTracker, which observeChange creates once arguments are present.
            this.mTracker.trackViewList();
        }
    }

    /**
     * Does nothing unless observeChange has loaded a positive movie id. It logs the tag to the
     * analysis client with style set to tagStyle plus one, so a tagStyle of 0 is logged as 1. It
     * then opens the moviecomment_list screen filtered by that tag and records the same tag and
     * style with the tracker.
     */
    private void openHotTagList(View view, HotCommentKey hotCommentKey, boolean z) {
        Object[] objArr = {view, hotCommentKey, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1088383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1088383);
        } else if (this.movieId > 0) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("title", hotCommentKey.tagName);
            hashMap.put("tg_id", hotCommentKey.tag);
            hashMap.put("movie_id", hotCommentKey.movieId);
            hashMap.put("style", Integer.valueOf(hotCommentKey.tagStyle + 1));
            this.iAnalyseClient.logMge("b_movie_ymyyukyu_mc", hashMap);
            // The arguments alternate key and value, and every value is turned into a string,
            // including the boolean flag.
            Intent createInnerIntent = this.router.createInnerIntent("moviecomment_list", "id", String.valueOf(this.movieId), "tag", String.valueOf(hotCommentKey.tag), "tag_type", String.valueOf(hotCommentKey.type), "tag_name", String.valueOf(hotCommentKey.tagName), "is_from_hot_tag", String.valueOf(z));
            createInnerIntent.putExtra("ready_show", this.showDivider);
            ActivityLauncher.startActivitySafely(view.getContext(), createInnerIntent);
            this.mTracker.trackCount(hotCommentKey.tagName, hotCommentKey.tag, hotCommentKey.tagStyle + 1);
        }
    }

    @Override
    public final void onAllClick(View view, boolean z) {
        Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7660249)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7660249);
            return;
        }
        // Opens the list screen unfiltered, with tag 0 and the all-comments label, when the id is
        // valid.
        if (this.movieId > 0) {
            Intent createInnerIntent = this.router.createInnerIntent("moviecomment_list", "id", String.valueOf(this.movieId), "tag", "0", "tag_name", "全部");
            createInnerIntent.putExtra("ready_show", this.showDivider);
            ActivityLauncher.startActivitySafely(view.getContext(), createInnerIntent);
        }
        // The toggle is tracked whether or not a screen was opened. It reads totalCount from
        // model.
        this.mTracker.trackToggle(z, this.model.totalCount);
    }

    @Override
    public final void onCommentEdit(View view, Comment comment) {
        Object[] objArr = {view, comment};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12367704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12367704);
        } else if (this.movieId > 0) {
            if (this.iLoginSession.isLogin()) {
                MediumRouter.EditMovieShortCommentParams editMovieShortCommentParams = new MediumRouter.EditMovieShortCommentParams();
                editMovieShortCommentParams.movieId = this.movieId;
                editMovieShortCommentParams.score = 0;
                editMovieShortCommentParams.content = comment != null ? new Gson().toJson(comment) : "";
                Intent editMovieShortComment = this.router.editMovieShortComment(editMovieShortCommentParams);
                ActivityLauncher.startActivitySafely(view.getContext(), editMovieShortComment);
                this.mTracker.trackTap(comment == null ? "write" : "edit");
                return;
            }
            // Logged-out users see a snackbar and are sent to login, and the editor is not opened.
            SnackbarUtils.show(view.getContext(), "登录之后才能发表影评!");
            this.iLoginSession.login(view.getContext(), null);
        }
    }

    @Override
    public final void onHeaderClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8801535)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8801535);
        } else {
            // Sends a null comment, so a header tap always opens the editor for a new comment or
            // asks the user to log in.
            onCommentEdit(view, null);
        }
    }

    @Override
    public final void onCommentLog(long j, String str) {
        Object[] objArr = {new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11948095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11948095);
        } else {
            // The values are passed to the tracker unchanged. Like every tracker callback below,
            // this one needs mTracker to have been created by observeChange.
            this.mTracker.trackAction(j, str);
        }
    }

    @Override
    public final void onCommentAction(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10471878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10471878);
        } else {
            this.mTracker.trackMovieClick(j, j2);
        }
    }

    @Override
    public final void onCommentItemClick(int i, long j, long j2, long j3, String str) {
        Object[] objArr = {Integer.valueOf(i), new Long(j), new Long(j2), new Long(j3), str};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14207343)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14207343);
        } else {
            // The position and the three ids are forwarded in the order the view supplies them.
            this.mTracker.trackListAction(i, j, j2, j3, str);
        }
    }

    @Override
    public final void onSectionShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5033751)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5033751);
        } else {
            this.mTracker.trackDefaultClick();
        }
    }

    @Override
    public final void onLogEvent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11530775)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11530775);
        } else {
            this.mTracker.trackView(str);
        }
    }

    @Override
    public final void onSectionEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCommentBlockPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 936378)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 936378);
        } else {
            // Called when the view reports the section as empty. It records the default view
            // event.
            this.mTracker.trackDefaultView();
        }
    }
}
