/*
 * Handles the actions a comment list item reports through the CommentItemBuilder.CommentAuthor
 * callbacks. Each handler builds a label map from the item's CommentInfo, logs an analytics event,
 * and then navigates, opens the comment detail dialog, or runs a short-comment use case. The
 * constructor loads the router, analytics client and login session through ServiceLoaderFacade and
 * builds the two use cases that deleteComment runs one after the other. Events sent through
 * advancedLogMge read tabName and pageId when they fire, so until setTabName and setPageId are
 * called they carry empty strings. Delete and report results surface as snackbars, an event-bus
 * emission, or the optional reportSuccessCallback.
 */
package com.drarevel.android.presentation.mc.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.CommentCountUseCase;
import com.drarevel.android.domain.mc.shortcomment.HasCommentCountUseCase;
import com.drarevel.android.domain.mc.shortcomment.IsCommentLikedUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.comment.CommentDetailDialogFragment;
import com.drarevel.android.presentation.comment.CommentDraftStore;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.topic.TopicCollectionActivity;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.model.UserCenterDeleteShortCommentModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.utils.FragmentUtils;
import com.drarevel.utils.SnackbarUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Stateless apart from the injected services and the two labels, so one instance can serve every
 * item of a list.
 */
public class CommentActionPresenter implements CommentItemBuilder.CommentAuthor {

    public MediumRouter router;
    public ILoginSession loginSession;
    public Context context;
    /**
     * Run by deleteComment. Each use case is built over the repository from its own
     * createRepository call.
     */
    public HasCommentCountUseCase deleteCommentUseCase;
    /**
     * Run by deleteComment only after the delete use case emits.
     */
    public IsCommentLikedUseCase refreshCommentUseCase;
    /**
     * When non-null it replaces the default snackbar after a report succeeds. The one-argument
     * constructor leaves it null.
     */
    public Action0 reportSuccessCallback;
    public IAnalyseClient analyseClient;

    /**
     * Empty defaults keep the "tab" label and the page name non-null before the setters run.
     */
    public String tabName = "";
    public String pageId = "";

    public final void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public CommentActionPresenter(Context context) {
        this.context = context;
        router = ServiceLoaderFacade.load(context, MediumRouter.class);
        analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        deleteCommentUseCase = new HasCommentCountUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(context));
        refreshCommentUseCase = new IsCommentLikedUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(context));
    }

    public CommentActionPresenter(Context context, Action0 reportSuccessCallback) {
        this(context);
        this.reportSuccessCallback = reportSuccessCallback;
    }

    /**
     * The detail screen is started from the clicked view's context, not the stored one, with the
     * movie name and id copied from the item's movie.
     */
    @Override
    public void onMovieClick(View view, Movie movie) {
        MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
        params.movieName = movie.getNm();
        params.movieId = movie.getId();
        ActivityLauncher.startActivitySafely(view.getContext(), router.movieDetail(params));
    }


    @Override
    public void onItemExposed(View view, final CommentItemBuilder.CommentInfo info) {
        // Exposure of an item without a comment is not logged at all.
        if (info.comment == null) {
            return;
        }

        Map<String, Object> lables = new HashMap<>();
        lables.put("movie_id", info.comment.movieId);
        lables.put("commentId", info.comment.id);
        // The user's own comment is logged with index -1 so it is not mixed with list positions.
        // For example, a comment of another user at position 3 logs 3, and the user's own comment
        // at position 0 logs -1.
        lables.put("index", info.comment.isMineComment ? -1 : info.index);
        lables.put("tab", tabName);
        if (info.comment != null && info.comment.topic != null) {
            lables.put("topic_id", info.comment.topic.id);
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(pageId)
                .setEventName("view_list")
                .setPageId("b_movie_3ywk3nev_mv").setParams(lables).build();
        analyseClient.advancedLogMge(event);
    }


    @Override
    public void onAvatarClick(View view, CommentItemBuilder.CommentInfo info) {
        // Unlike onItemExposed, this reads info.comment with no null check, so callers must pass
        // an info that has a comment. The movie id is sent as a string under two keys. This is the
        // only event here built with setImmediate(true).
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", String.valueOf(info.comment.movieId));
        map.put("movie_id", String.valueOf(info.comment.movieId));
        map.put("userId", info.comment.userId);
        map.put("ownerId", info.comment.userId);
        map.put("commentId", String.valueOf(info.comment.id));
        if (info.comment.topic != null) {
            map.put("topic_id", info.comment.topic.id);
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(pageId).setEventName("click").setPageId("b_o46jwfsv").setParams(map).setImmediate(true).build();
        analyseClient.advancedLogMge(event);
    }

    @Override
    public void onUrlClick(View view, String url, long extraId) {
        MediumRouter.WebParams params = new MediumRouter.WebParams();
        params.url = url;
        ActivityLauncher.startActivitySafely(view.getContext(), this.router.web(params));
    }


    @Override
    public void onTopicClick(View view, CommentItemBuilder.CommentInfo info) {
        // The handler silently does nothing unless the info, its comment and the comment's topic
        // are all present.
        if (info == null || info.comment == null || info.comment.topic == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("movie_id", info.comment.movieId);
        values.put("topic_id", info.comment.topic.id);
        values.put("title", info.comment.topic.name);
        // Logged through MovieEventLogger with the item's own info.pageId rather than this
        // presenter's pageId.
        MovieEventLogger.sendEvent(view.getContext(), info.pageId, "b_movie_iok27lz7_mc", "click", values, false);
        // The topic screen is started from the constructor's context, not the view's.
        Intent intent = TopicCollectionActivity.newIntent(context, info.comment.movieId, info.comment.topic.id);
        context.startActivity(intent);
    }


    @Override
    public void onMoreClick(View view, final CommentItemBuilder.CommentInfo info) {
        // Logs the "more" click first, then shows the action menu. The handlers passed to the menu
        // log their own events before acting.
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", "" + info.comment.movieId);
        map.put("commentId", "" + info.comment.id);
        map.put("ownerId", "" + info.comment.userId);
        map.put("index", info.comment.isMineComment ? -1 : info.index);
        map.put("tab", tabName);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(pageId).setPageId("b_qkoyltdo").setParams(map).setEventName("click").build();
        analyseClient.advancedLogMge(event);
        // Ownership comes from comparing the logged-in user id with the comment author's id. It is
        // handed to showCommentActions along with the callbacks.
        boolean isOwner = loginSession.getUserId() == info.comment.userId;
        CommentUtils.showCommentActions(view.getContext(), info.comment, isOwner, info.index, tabName, pageId, new CommentUtils.ReasonCallback() {
            @Override
            public void onReasonSelected(String reason) {
                Map<String, Object> map = new HashMap<>();
                map.put("movieId", "" + info.comment.movieId);
                map.put("commentId", "" + info.comment.id);
                map.put("ownerId", "" + info.comment.userId);
                map.put("click_type", "report");
                analyseClient.logMge("b_movie_nv8a9i7x_mc", map);
                // The chosen reason goes straight to reportComment, which itself checks login
                // before sending.
                reportComment(view, info.comment, reason);
            }
        }, new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("movie_id", info.comment.movieId);
                map.put("commentId", "" + info.comment.id);
                analyseClient.logMge("b_movie_0uuunfzo_mc", map);
                // The first Runnable logs and then deletes. The second Runnable below only logs a
                // click.
                deleteComment(view, info.comment);
            }
        }, new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("movieId", "" + info.comment.movieId);
                map.put("movie_id", "" + info.comment.movieId);
                map.put("commentId", "" + info.comment.id);
                map.put("index", info.comment.isMineComment ? -1 : info.index);
                map.put("tab", tabName);
                if (info.comment.topic != null){
                    map.put("topic_id", info.comment.topic.id);
                }
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(pageId).setPageId("b_u4f6iixo").setParams(map).setEventName("click").build();
                analyseClient.advancedLogMge(event);
            }
        }, null, null);

    }

    @Override
    public void onReplyClick(View view, CommentItemBuilder.CommentInfo info) {
        // info.movie is read here without a check, so a reply needs an item that carries a movie.
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", info.comment.movieId);
        map.put("movie_type", info.movie.getMovieStyle());
        map.put("commentId", info.comment.id);
        map.put("index", info.comment.isMineComment ? -1 : info.index);
        map.put("tab", tabName);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(pageId).setPageId("b_zhip4xcs").setParams(map).setEventName("click").build();
        analyseClient.advancedLogMge(event);
        // show=true opens the detail dialog with the input visible. onCommentClick opens the same
        // dialog with it hidden.
        openCommentInput(view, info, true);
    }

    public final void openCommentInput(View view, CommentItemBuilder.CommentInfo info, boolean show) {
        Activity activity = CommentUtils.findActivity(view.getContext());
        // Silently does nothing when the view is not hosted in a FragmentActivity or the item has
        // no comment. info.movie is not covered by this check and must be non-null.
        if (activity instanceof FragmentActivity && info != null && info.comment != null) {
            Bundle bundle = new Bundle();
            // Prefers the item's movie id and falls back to the comment's own. For example, movie
            // id 0 with comment.movieId 1234 puts 1234.
            if (info.movie.getId() > 0) {
                bundle.putLong("movieid", info.movie.getId());
            } else {
                bundle.putLong("movieid", info.comment.movieId);
            }
            bundle.putLong("commentid", info.comment.id);
            bundle.putInt(" ugc_type", info.comment.ugcType);
            // The topic id is only passed when the comment has a topic marked showTopic.
            if (info.comment.topic != null && info.comment.topic.showTopic) {
                bundle.putLong("comment_topic_id", info.comment.topic.id);
            }
            bundle.putBoolean("show_movie_info", false);
            bundle.putBoolean("show_input", show);
            FragmentUtils.findOrAddFragment(((FragmentActivity) activity).getSupportFragmentManager(),
                    CommentDetailDialogFragment.class, bundle);
        }
    }

    @Override
    public void onApproveClick(View view, CommentItemBuilder.CommentInfo info, boolean zanTrack) {
        // zanTrack both plays the approve animation on the hosting activity and picks which event
        // page id is logged below.
        if (zanTrack) {
            Activity activity = CommentUtils.findActivity(view.getContext());
            ApproveAnimationProvider approveAnimationProvider = ServiceLoaderFacade.load(context, ApproveAnimationProvider.class);
            approveAnimationProvider.animApprove(activity);
        }

        HashMap<String, Object> lables = new HashMap<>();
        lables.put("movie_id", "" + info.comment.movieId);
        lables.put("commentId", "" + info.comment.id);
        lables.put("type", info.comment.isMineComment ? "self" : "other");
        lables.put("index", info.comment.isMineComment ? -1 : info.index);
        lables.put("tab", tabName);
        lables.put("ownerId", info.comment.userId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(pageId)
                .setPageId(zanTrack ? "b_1jt96cou" : "b_movie_r88fzqk6_mc").setParams(lables).setEventName("click").build();
        analyseClient.advancedLogMge(event);
    }

    /**
     * Fills CommentActionParams from the comment and runs deleteCommentUseCase. Only emitted
     * values are handled here.
     */
    public final void deleteComment(View view, Comment comment) {
        ShortCommentRepository.CommentActionParams params = new ShortCommentRepository.CommentActionParams();
        params.userId = comment.id;
        params.id = comment.movieId;
        params.type = comment.ugcType;
        deleteCommentUseCase.execute2(new PageParams<>(params)).subscribe(RxObservers.ofNext(new Action1<Boolean>() {
            // Runs on any emitted value, whether the Boolean is true or false.
            @Override
            public void call(Boolean aBoolean) {
                // Drops any saved draft for this comment, then confirms with a snackbar.
                CommentDraftStore.getInstance(view.getContext()).clearDraft(comment);
                SnackbarUtils.show(view.getContext(), "删除成功");
                UserCenterDeleteShortCommentModel model = new UserCenterDeleteShortCommentModel();
                model.movieId = comment.movieId;
                model.commentId = comment.id;
                // Broadcasts the movie and comment id on the event bus so other observers of
                // deleted short comments can react.
                BusApiFactory.createProxy(EventStreams.class).observeUserCenterDeleteShortComment().emit(model);
                // follow-up request after a successful delete; its result is ignored
                refreshCommentUseCase.execute2(new PageParams<>(params)).subscribe(RxObservers.ofNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }));
            }
        }));
    }

    @Override
    public final void onContentClick(View view, CommentItemBuilder.CommentInfo info) {
        // Long text is not handled here. The copy menu receives the raw content and the
        // "movieComment" tag.
        CommentUtils.showCopyMenu(view.getContext(), info.comment.content, "movieComment");
    }

    /**
     * Logged in: sends the report with the comment id, ugc type and reason. Logged out: shows a
     * snackbar and starts login, and the report is not resent afterwards.
     */
    public final void reportComment(View view, Comment comment, String reason) {
        if (loginSession.isLogin()) {
            ShortCommentRepository.CommentReportParams params = new ShortCommentRepository.CommentReportParams();
            params.id = comment.id;
            params.type = comment.ugcType;
            params.reason = reason;
            // A new use case and repository are created for each report, rather than reusing the
            // presenter's fields.
            CommentCountUseCase useCase = new CommentCountUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(view.getContext()));
            // ForceNetWork with a fresh PageCursor keeps a cached result from standing in for the
            // report request.
            useCase.execute2(new PageParams<>(CachePolicy2.ForceNetWork, params, new PageCursor())).subscribe(RxObservers.ofNext(new Action1<Long>() {
                @Override
                public void call(Long result) {
                    // A caller-supplied callback takes precedence over the default thank-you
                    // snackbar.
                    if (reportSuccessCallback != null) {
                        reportSuccessCallback.call();
                    } else {
                        SnackbarUtils.show(view.getContext(), "感谢您的支持！我们会尽快处理您的举报");
                    }

                }
            }));
        } else {
            SnackbarUtils.show(view.getContext(), "登录之后才能举报");
            loginSession.login(view.getContext(), null);
        }
    }

    @Override
    public void onCommentClick(View view, CommentItemBuilder.CommentInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", "" + info.comment.movieId);
        map.put("movie_id", "" + info.comment.movieId);
        map.put("commentId", info.comment.id);
        // click_type is only logged when the item sets a non-empty one.
        if (!TextUtils.isEmpty(info.clickType)) {
            map.put("click_type", info.clickType);
        }
        map.put("ownerId", info.comment.userId);
        // Unlike the other handlers, the raw index is logged even for the user's own comment.
        map.put("index", info.index);
        map.put("tab", tabName);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(pageId).setEventName("click").setPageId("b_wwu7bzgs").setParams(map).build();
        analyseClient.advancedLogMge(event);
        openCommentInput(view, info, false);
    }

    @Override
    public final void onItemClick(View view, CommentItemBuilder.CommentInfo info) {
        // Each of info, its movie and its comment must be present, or the click is ignored.
        if (info == null) return;
        if (info.movie == null) return;
        if (info.comment == null) return;
        Comment comment = info.comment;
        Map<String, Object> data = new HashMap<>();
        data.put("index", info.index);
        data.put("movie_id", comment.movieId);
        data.put("commentId", comment.id);
        if (comment.topic != null) {
            data.put("topic_id", comment.topic.id);
        }
        // Logged with the item's info.pageId and the same event page id that onMoreClick's second
        // Runnable uses.
        MovieEventLogger.sendEvent(view.getContext(), info.pageId, "b_u4f6iixo", "click", data, false);
        CommentUtils.shareCommentCard(view.getContext(), comment.movieId, comment.id, comment.userId, null);
    }

    /**
     * Count changes are deliberately ignored by this presenter.
     */
    @Override
    public void onCountChanged(long count) {

    }
}
