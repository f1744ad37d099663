/*
 * Shows a single short comment with its replies and a bottom reply bar, and keeps them in step
 * with the server and with sync events. onCreate reads the ids and flags from the arguments.
 * createViewModel and createDataSource then build a ReplyStatusViewModel keyed by the comment id
 * and optional topic id. onViewCreated builds the list, with the comment header and a reply-count
 * header above the replies and the input bar hosted in a child dialog fragment, and then
 * subscribes to comment data, reply pages, load states and SyncManager events. Reply targeting is
 * tracked across calls in previousReplyId, pendingReplyId and replyHintEnabled: prepareReply sets
 * them, the keyboard listener resets them, and submitReply sends pendingReplyId with the text.
 */
package com.drarevel.android.presentation.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.Reply;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.impl.CommentActionPresenter;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.impl.ReplyCountView;
import com.drarevel.android.presentation.mc.impl.ShortCommentApproveSyncSource;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.trello.rxlifecycle.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Pair<Long, Long> is the data-source key (comment id, topic id or null) and CommentInfo is the
 * loaded item; getPageName and getPageParams serve PageInfoProvider and supply the page name used
 * by every analytics event here.
 */
public final class ShortCommentDetailFragment extends BaseViewModelFragment<Pair<Long, Long>, CommentItemBuilder.CommentInfo> implements PageInfoProvider {
    // patch code
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the "movieid" argument and used only in analytics parameters, share cards and the
     * adapter.
     */
    public long movieId;

    /**
     * Read from the "commentid" argument; it keys the data source, the sendComment call, and the
     * ShortCommentSyncData filter.
     */
    public long commentId;

    /**
     * Created in setupHeaders; subscribeLikeSync and toggleLike read its approve provider, so
     * setupHeaders must run before either of them.
     */
    public ShortCommentHolder commentHeader;

    public ReplyListAdapter adapter;

    /**
     * The same instance createViewModel returns; kept typed so reply paging and sendComment can be
     * reached without casting the base viewModel field.
     */
    public ReplyStatusViewModel viewModel6;

    public HeaderFooterRcview recyclerView;

    /**
     * Shown when the loaded comment is null or flagged deleted, hidden otherwise.
     */
    public LinearLayout emptyLayout;

    /**
     * Null until the first comment data arrives; the methods that read it (prepareReply,
     * updateApproveCount, updateReplyCount, toggleLike, trackCommentClick) return early while it
     * is null.
     */
    public Comment comment;

    /**
     * Second list header, added after the comment header; it receives the same CommentInfo as the
     * comment header.
     */
    public ReplyCountView headerView;

    /**
     * Author id copied from comment.userId on each data emission; the adapter gets whatever value
     * this holds when onViewCreated runs.
     */
    public long ownerId;

    /**
     * Key of the last reply target given to prepareReply; setInputHint compares it with the new
     * key to decide whether the typed draft must be cleared.
     */
    public long previousReplyId;

    /**
     * Reply target passed to sendComment; reset to 0 after a successful send or when the keyboard
     * closes with empty text.
     */
    public long pendingReplyId;

    public ILoginSession loginSession;

    /**
     * True only when the loaded comment exists and allows replies; when false the input bar is
     * hidden and the adapter is told so through setLoaded and setData2.
     */
    public boolean autoScroll;

    /**
     * From the "show_input" argument; when the first reply page is non-empty it makes the list
     * scroll past the comment header.
     */
    public boolean showInput;

    public CommentReplyView replyInputBar;

    public EditText editText;

    public View footerSpacer;

    /**
     * Child DialogFragment wrapping the input bar's root view; prepareReply does nothing until it
     * is added, and onDestroyView removes it.
     */
    public ViewDialogFragment replyDialog;

    public int movieType;

    /**
     * Boxed so that null can mean "no topic"; onCreate turns an absent or 0 argument into null.
     */
    public Long commentTopicId;

    public boolean showMovieInfo;

    public MediumRouter router;

    /**
     * The inflated comment header view; its measured height is the distance scrollToHeaderOffset
     * scrolls.
     */
    public View headerAnchor;

    public boolean replyPending;

    /**
     * False while the soft keyboard is visible, so prepareReply cannot swap the hint or target
     * while the user is typing.
     */
    public boolean replyHintEnabled;

    /**
     * Set to true when the reply list reports EMPTY; the next comment emission then finishes the
     * input setup and sets it back to false.
     */
    public AtomicBoolean loading;

    /**
     * Guards trackPageViewOnce so the event is logged at most once per fragment instance.
     */
    public boolean pageTracked;

    /**
     * Set once comment data arrives while loading is true; after that the keyboard listener stops
     * calling trackPageViewOnce.
     */
    public boolean replyListLoaded;

    /**
     * Makes the reply-page handler run its input-focus or scroll logic only for the first page
     * received.
     */
    public boolean inputFocusLogged;

    /**
     * Set after a successful send and cleared by the next CommentReplySyncData, which then scrolls
     * the list to its first item.
     */
    public boolean approveChanged;

    /**
     * Implemented by a hosting activity that wants to know whether the logged-in user wrote the
     * shown comment; updateOwnerState calls it after each comment load.
     */
    public interface OwnerListener {
        void onOwnerChecked(boolean isOwner);
    }

    /**
     * Only attaches the bundle; the keys read in onCreate ("movieid", "commentid",
     * "comment_topic_id", "show_movie_info", "show_input") must be set by the caller.
     */
    public static ShortCommentDetailFragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, 8212626)) {
            return (ShortCommentDetailFragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, 8212626);
        }
        ShortCommentDetailFragment fragment = new ShortCommentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Default state: hint updates and auto scroll are enabled, both reply targets are 0, and all
     * one-shot flags start false.
     */
    public ShortCommentDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3922811)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3922811);
            return;
        }
        replyHintEnabled = true;
        previousReplyId = 0;
        pendingReplyId = 0;
        autoScroll = true;
        showInput = false;
        replyPending = false;
        loading = new AtomicBoolean(false);
        pageTracked = false;
        replyListLoaded = false;
        inputFocusLogged = false;
        approveChanged = false;
    }

    /**
     * showMovieInfo must already hold the argument value when this runs, since the view model
     * receives it at construction.
     */
    @Override
    public ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5673453)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5673453);
        }

        viewModel6 = new ReplyStatusViewModel(
                ShortCommentRepositoryProvider.createRepository(getContext()), showMovieInfo);

        return viewModel6;
    }

    /**
     * Example: commentid 42 with no topic gives Pair(42, null); with topic 7 it gives Pair(42, 7).
     */
    @Override
    public PageParams<Pair<Long, Long>> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10868310)) {
            return (PageParams<Pair<Long, Long>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10868310);
        }

        return new PageParams<>(new Pair<>(commentId, commentTopicId));
    }

    @Override
    public ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15216964)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15216964);
        }

        return new ResourceViewFactory(R.layout.drarevel_mc_short_comment_detail_fragment);
    }

    /**
     * The fields that createViewModel and createDataSource read are filled from the arguments
     * here, ahead of super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1825088)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1825088);
            return;
        }

        movieId = getArguments().getLong("movieid");
        commentId = getArguments().getLong("commentid");
        // getLong returns a primitive that is boxed into the Long field, so the following check
        // turns both a missing key and an explicit 0 into null.
        commentTopicId = getArguments().getLong("comment_topic_id", 0L);

        if (commentTopicId == 0) {
            commentTopicId = null;
        }
        showMovieInfo = getArguments().getBoolean("show_movie_info", false);
        showInput = getArguments().getBoolean("show_input", false);
        // Service lookups are done once here; the login session is used throughout, including in
        // the listeners set up in onViewCreated.
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        super.onCreate(savedInstanceState);
        CommentUtils.queryShortComment(getContext(), 12);
    }

    /**
     * Runs only when the activity implements OwnerListener; the not-owner view event is logged
     * only in that case too.
     */
    private void updateOwnerState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14873193)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14873193);
            return;
        }

        if (getActivity() instanceof OwnerListener) {
            // Before any comment data ownerId is 0, so this compares against 0; it is only called
            // after ownerId has been set from comment.userId.
            boolean isOwner = (ownerId == loginSession.getUserId());
            ((OwnerListener) getActivity()).onOwnerChecked(isOwner);
            if (!isOwner) {
                MovieEventLogger.logEvent(getContext(), getPageName(), "b_buried_trash_b_1ynhbq6e_mv", "view",
                        AnalyseMapUtils.buildMap("movie_id", movieId, "commentId", commentId, "ownerId", ownerId));
            }
        }
    }

    /**
     * Does nothing until a comment has loaded; otherwise it logs the click with the movie type and
     * then opens the share card.
     */
    public void trackCommentClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8862082)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8862082);
            return;
        }

        if (comment == null) return;
        MovieEventLogger.logEvent(getContext(), getPageName(), "b_1ynhbq6e", "click",
                AnalyseMapUtils.buildMap("movie_id", movieId, "commentId", commentId, "ownerId", ownerId, "movie_type", movieType));

        CommentUtils.shareCommentCard(getContext(), movieId, commentId, ownerId, null);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6562166)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6562166);
            return;
        }

        super.onResume();
        Analyse.trackPageView(this);
    }

    /**
     * Order matters here: setupHeaders creates commentHeader, which subscribeLikeSync needs, and
     * setupInputBar creates replyInputBar, which updateApproveCount and updateReplyCount use
     * without a null check when comment data arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 495342)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 495342);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        recyclerView = (HeaderFooterRcview) view.findViewById(R.id.rc);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ly_empty);
        view.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares viewModel6 and is given the page name just below, before it is
        // attached to the list.
        adapter = new ReplyListAdapter(getContext(),
                new ApproveTransformerProvider.FragmentLifecycle(this), viewModel6, ownerId, movieId);
        adapter.listener = new ReplyListAdapter.ReplyActionListener() {
            @Override
            public void onAvatarClick() {
                // buildCommentParams reads the loaded comment, so these callbacks assume the
                // comment has already arrived.
                Map<String, Object> statParams = CommentUtils.buildCommentParams(comment);
                statParams.put("replyId", "" + comment.id);
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName(getPageName())
                        .setPageId("b_xhtxyxz4")
                        .setParams(statParams)
                        .setEventName("click")
                        .build();
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
                CommentAnalytics.reportPageView(getActivity());
            }

            @Override
            public void onReply(long replyId, long parentId, String name) {
                // 准备回复，更新输入框提示
                if (replyId == 0) {
                    Map<String, Object> statParams = CommentUtils.buildCommentParams(comment);
                    statParams.put("status", "empty");
                    IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                            .setPageName(getPageName())
                            .setPageId("b_zewuqtth")
                            .setParams(statParams)
                            .build();
                    ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
                }
                prepareReply(replyId, parentId, name);
            }

            @Override
            public void onDeleted() {
                showReportTip();
            }

            @Override
            public void onTrueLoveClick(long replyId) {
                CommentAnalytics.reportPageView(getActivity());
                Map<String, Object> statParams = CommentUtils.buildCommentParams(comment);
                statParams.put("review_Id", replyId);
                CommentAnalytics.reportEvent(getActivity(), "b_movie_1zez27fm_mc", "click", statParams);
            }

            @Override
            public void onTrueLoveShown(long replyId) {
                Map<String, Object> statParams = CommentUtils.buildCommentParams(comment);
                statParams.put("review_Id", replyId);
                CommentAnalytics.reportEvent(getActivity(), "b_movie_1zez27fm_mv", "view", statParams);
            }
        };
        adapter.setSource(getPageName());
        recyclerView.setAdapter(adapter);

        // Ties a load-more scroll listener on the list to the reply paging source, so scrolling
        // near the end asks for the next page.
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(recyclerView), viewModel6.getReplyStatus());

        setupHeaders();
        setupInputBar();

        subscribeLikeSync();

        // The input bar is visible only while the comment page is in the NORMAL state; loading,
        // error and empty states hide it.
        viewModel.observeStates()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(RxObservers.ofNext(new Action1<LoadState>() {
                    @Override
                    public void call(LoadState loadState) {
                        if (loadState == LoadState.NORMAL) {
                            viewHolder.getNormalView().setBackground(null);
                        }

                        if (replyInputBar != null && replyInputBar.getRootView() != null) {
                            replyInputBar.getRootView()
                                    .setVisibility(loadState == LoadState.NORMAL ? View.VISIBLE : View.GONE);
                        }
                    }
                }));

        viewModel6.observeData()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(RxObservers.ofNext(new Action1<CommentItemBuilder.CommentInfo>() {
                    @Override
                    public void call(CommentItemBuilder.CommentInfo info) {
                        // Example: a comment with allowReply false sets autoScroll to false, which
                        // hides the input bar below but still fills the headers.
                        comment = info.comment;
                        autoScroll = comment != null && comment.allowReply;
                        // A missing or deleted comment shows the empty layout and returns before
                        // ownerId, the headers or the counts are touched.
                        if (comment == null || comment.delete) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            if (replyInputBar != null && replyInputBar.getRootView() != null) {
                                replyInputBar.getRootView().setVisibility(View.GONE);
                            }
                            return;
                        }

                        if (!autoScroll && replyInputBar != null && replyInputBar.getRootView() != null) {
                            replyInputBar.getRootView().setVisibility(View.GONE);
                        }

                        emptyLayout.setVisibility(View.GONE);

                        movieType = info.movie.getMovieStyle();
                        ownerId = comment.userId;
                        updateOwnerState();

                        // These flags switch the shared comment header into its detail form, which
                        // is not collapsible, before both headers are bound.
                        info.isDetail = true;
                        info.comment.isReadyShow = info.movie.guideToWish;
                        info.collapsible = false;
                        info.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_COMMENTDETAIL;
                        info.pageId = getPageName();
                        commentHeader.setData(info);
                        headerView.setData(info);


                        updateApproveCount();
                        updateReplyCount();
                        // loading is true only when an EMPTY reply state came first; with no
                        // replies to wait for, the input is opened with the default hint here,
                        // either directly for a guest or through prepareReply for a logged-in
                        // user.
                        if (loading.get()) {
                            replyListLoaded = true;
                            adapter.setLoaded(autoScroll);
                            if (comment.allowReply) {
                                if (!loginSession.isLogin()) {
                                    setInputHint(editText, previousReplyId, 0, "友善发言是交流的起点");
                                } else {
                                    prepareReply(0, 0, "友善发言是交流的起点");
                                }
                            }
                            loading.set(false);
                        }

                    }
                }));

        viewModel6.getReplyStatus().observeData()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(RxObservers.ofNext(new Action1<PageBase<ReplyStatusWrap>>() {
                    @Override
                    public void call(PageBase<ReplyStatusWrap> result) {
                        // Each page replaces the adapter data with a fresh copy of the page's
                        // list.
                        loading.set(false);
                        List<Reply> replyList = new ArrayList<>();
                        replyList.addAll(result.getData());
                        adapter.setData(replyList);
                        // Runs once: an empty first page opens the input straight away, while a
                        // non-empty one scrolls past the comment header only when show_input was
                        // requested.
                        if (!inputFocusLogged) {
                            inputFocusLogged = true;
                            if (CollectionUtils2.isEmpty(replyList)) {
                                if (!loginSession.isLogin()) {
                                    setInputHint(editText, previousReplyId, 0, "友善发言是交流的起点");
                                } else {
                                    prepareReply(0, 0, "友善发言是交流的起点");
                                }
                            } else if (showInput) {
                                scrollToContent();
                            }
                        }
                    }
                }));

        // Only EMPTY states pass the filter; they produce a single placeholder reply with id -1,
        // so the adapter has a row to render.
        viewModel6.getReplyStatus()
                .observeStates()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(new Func1<LoadState, Boolean>() {
                    @Override
                    public Boolean call(LoadState loadState) {
                        return loadState == LoadState.EMPTY;
                    }
                })
                .subscribe(RxObservers.ofNext(new Action1<LoadState>() {
                    @Override
                    public void call(LoadState loadState) {
                        List<Reply> dummyList = new ArrayList<>();
                        Reply reply = new Reply();
                        reply.id = -1;
                        dummyList.add(reply);
                        adapter.setData2(dummyList, autoScroll);
                        // Tells the next comment emission to finish the empty-list input setup.
                        loading.set(true);
                    }
                }));

        // Every reply sync reloads the comment from the network, whatever comment it belongs to;
        // the scroll happens only after this fragment's own successful send.
        SyncManager.getInstance(getContext())
                .observe(CommentReplySyncData.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                .subscribe(RxObservers.ofNext(new Action1<CommentReplySyncData>() {
                    @Override
                    public void call(CommentReplySyncData commentReplySyncData) {
                        // after a reply was sent, jump to the reply list
                        if (recyclerView != null && approveChanged) {
                            approveChanged = false;
                            scrollToFirstItem();
                        }
                        reloadData();
                    }
                }));

        // Only events for this comment pass; an add reloads, and anything else closes the page,
        // through the parent dialog when there is one and otherwise through the activity's back
        // handling.
        SyncManager.getInstance(getContext())
                .observe(ShortCommentSyncData.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                .filter(new Func1<ShortCommentSyncData, Boolean>() {
                    @Override
                    public Boolean call(ShortCommentSyncData data) {
                        if (data.commentId == commentId) {
                            return true;
                        }
                        return false;
                    }
                }).subscribe(RxObservers.ofNext(new Action1<ShortCommentSyncData>() {
            @Override
            public void call(ShortCommentSyncData data) {
                // 新增时刷新；删除时关闭当前详情页
                if (data.isAdd) {
                    reloadData();
                } else {
                    if (getParentFragment() instanceof DialogFragment) {
                        ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
                    } else {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }

                    }
                }
            }
        }));

    }

    private void scrollToContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8199527)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8199527);
            return;
        }

        scrollToHeaderOffset();
    }

    /**
     * Position 1 with offset 0; it does nothing if the list or a LinearLayoutManager is missing.
     */
    private void scrollToFirstItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1269660)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1269660);
            return;
        }

        HeaderFooterRcview i = recyclerView;
        if (i != null && i.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        }
    }

    /**
     * Posting waits until the header has been laid out, so getHeight returns the measured height
     * instead of 0.
     */
    private void scrollToHeaderOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2849002)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2849002);
            return;
        }

        if (headerAnchor != null) {
            headerAnchor.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollBy(0, headerAnchor.getHeight());
                }
            });
        }
    }

    /**
     * The raw Class comes from the approve provider; its transformer turns those sync events into
     * Boolean emissions, and each emission refreshes the like count and state in the input bar on
     * the main thread.
     */
    @SuppressWarnings("unchecked")
    private void subscribeLikeSync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8332156)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8332156);
            return;
        }

        Class dataClass = commentHeader.getApproveProvider().getDataClass();
        SyncManager.getInstance(getContext())
                .observe(dataClass)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(commentHeader.getApproveProvider().getApproveTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.ofNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean changed) {
                        updateApproveCount();
                    }
                }));
    }

    /**
     * The thanks message is shown when notifications are enabled; otherwise it is shown only if
     * the input bar exists, and nothing happens without a context.
     */
    private void showReportTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3846755)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3846755);
            return;
        }

        if (getContext() == null) return;
        if (SnackbarUtils.areNotificationsEnabled(getContext())) {
            SnackbarUtils.show(getContext(), "感谢您的支持！我们会尽快处理您的举报！");
            return;
        }
        if (replyInputBar != null) {
            SnackbarUtils.show(getContext(), "感谢您的支持！我们会尽快处理您的举报！");
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog removal go through even if state has already been
     * saved; both steps run before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15664796)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15664796);
            return;
        }

        adapter.onDestroy();
        getChildFragmentManager().beginTransaction()
                .remove(replyDialog)
                .commitAllowingStateLoss();
        super.onDestroyView();
    }

    /**
     * ForceNetWork makes the reload bypass any cached copy, so edits and new replies reported by
     * sync events show up.
     */
    private void reloadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7697060)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7697060);
            return;
        }

        viewModel.load(dataSource.setSchedulers(CachePolicy2.ForceNetWork));
    }

    /**
     * The comment header goes in first and the reply-count view second, which fixes their order
     * above the replies.
     */
    private void setupHeaders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7439538)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7439538);
            return;
        }

        commentHeader = new ShortCommentHolder(getContext(),
                new ApproveTransformerProvider.FragmentLifecycle(this));
        View commentHeaderView = commentHeader.inflate2(getContext(), recyclerView, false);
        headerAnchor = commentHeaderView;
        recyclerView.addHeader(commentHeaderView);

        // The Action0 passed to the presenter shows the same report thanks message as the
        // adapter's onDeleted path.
        commentHeader.setListener(new CommentActionPresenter(getContext(), new Action0() {
            @Override
            public void call() {
                showReportTip();
            }
        }) {
            @Override
            public void onCommentClick(View view, CommentItemBuilder.CommentInfo info) {
            }

            // Logs the click first, even for guests, who are then sent to login without a reply
            // being prepared; logged-in users get the input opened on the comment itself.
            @Override
            public void onReplyClick(View view, CommentItemBuilder.CommentInfo info) {
                final Map<String, Object> statParams = CommentUtils.buildCommentParams(info.comment);
                statParams.put("status", "comment");
                if (info.comment != null) {
                    statParams.put("commentId", info.comment.id);
                    statParams.put("movie_id", info.comment.movieId);
                    if (info.comment.topic != null) {
                        statParams.put("topic_id", info.comment.topic.id);
                    }
                }
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName(info.pageId)
                        .setPageId("b_zewuqtth")
                        .setParams(statParams)
                        .setEventName("click")
                        .build();
                ServiceLoaderFacade.load(ShortCommentDetailFragment.this.getContext(), IAnalyseClient.class).advancedLogMge(event);

                if (!loginSession.isLogin()) {
                    loginSession.login(view.getContext(), null);
                    return;
                }
                prepareReply(0, 0, "友善发言是交流的起点");
            }

            @Override
            public void onApproveClick(View view, CommentItemBuilder.CommentInfo info, boolean isAdd) {
                // Plays the approve animation only when adding; the method is looked up by name,
                // and any failure skips the animation while the click is still logged.
                if (isAdd) {
                    try {
                        ApproveAnimationProvider provider =
                                ServiceLoaderFacade.load(ShortCommentDetailFragment.this.getContext(), ApproveAnimationProvider.class);
                        Method method = provider.getClass().getMethod("animApprove", Fragment.class);
                        method.invoke(provider, ShortCommentDetailFragment.this);
                    } catch (Exception e) {
                    }
                }
                HashMap<String, Object> analyseParams = CommentUtils.buildCommentParams(info.comment);
                analyseParams.put("status", "comment");
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName(info.pageId)
                        .setPageId(isAdd ? "b_1jt96cou" : "b_movie_r88fzqk6_mc")
                        .setEventName("click")
                        .setParams(analyseParams)
                        .build();
                ServiceLoaderFacade.load(view.getContext(),
                        IAnalyseClient.class).advancedLogMge(event);
            }

            @Override
            public void onMoreClick(View view, final CommentItemBuilder.CommentInfo info) {
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName(info.pageId)
                        .setPageId("b_qkoyltdo")
                        .setEventName("click")
                        .setParams(CommentUtils.buildCommentParams(info.comment))
                        .build();
                ServiceLoaderFacade.load(view.getContext(),
                        IAnalyseClient.class).advancedLogMge(event);
                // Ownership decides which menu entries the menu offers; the report callback sends
                // the chosen reason and the first Runnable deletes the comment.
                boolean isOwner = (loginSession.getUserId() == info.comment.userId);
                CommentUtils.showCommentMenu(view.getContext(), info.comment, isOwner, info.pageId, new CommentUtils.ReasonCallback() {
                    @Override
                    public void onReasonSelected(String reason) {
                        HashMap<String, Object> params = CommentUtils.buildCommentParams(info.comment);
                        params.put("click_type", "report");
                        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                                .setPageName(info.pageId)
                                .setPageId("b_movie_nv8a9i7x_mc")
                                .setParams(params)
                                .setEventName("click")
                                .build();
                        ServiceLoaderFacade.load(view.getContext(),
                                IAnalyseClient.class).advancedLogMge(event);
                        reportComment(view, info.comment, reason);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                                .setPageName(info.pageId)
                                .setPageId("b_movie_0uuunfzo_mc")
                                .setEventName("click")
                                .setParams(CommentUtils.buildCommentParams(info.comment))
                                .build();
                        ServiceLoaderFacade.load(view.getContext(),
                                IAnalyseClient.class).advancedLogMge(event);
                        deleteComment(view, info.comment);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // setImmediate(true) is set only on this event, asking the analytics
                        // client to send it immediately.
                        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                                .setPageName(info.pageId)
                                .setPageId("b_u4f6iixo")
                                .setEventName("click")
                                .setImmediate(true)
                                .setParams(CommentUtils.buildCommentParams(info.comment))
                                .build();
                        ServiceLoaderFacade.load(view.getContext(),
                                IAnalyseClient.class).advancedLogMge(event);
                    }
                }, null, null);
                CommentAnalytics.reportPageView(getActivity());
            }

            @Override
            public void onMovieClick(View view, Movie movie) {
                super.onMovieClick(view, movie);
                CommentAnalytics.reportPageView(getActivity());
            }

            @Override
            public void onTopicClick(View view, CommentItemBuilder.CommentInfo info) {
                super.onTopicClick(view, info);
            }

            @Override
            public void onAvatarClick(View view, CommentItemBuilder.CommentInfo info) {
                super.onAvatarClick(view, info);
                CommentAnalytics.reportPageView(getActivity());
            }

            // Logs a view of the comment's id each time the presenter reports a new count.
            @Override
            public void onCountChanged(long disLikedCount) {
                super.onCountChanged(disLikedCount);
                Map<String, Object> statParams = new HashMap<>();
                statParams.put("review_Id", commentId);
                CommentAnalytics.reportEvent(getActivity(), "b_movie_1zez27fm_mv", "view", statParams);
            }

            @Override
            public void onItemExposed(View view, CommentItemBuilder.CommentInfo info) {
                super.onItemExposed(view, info);
            }

            // The parameter commentId shadows the field, so the field is reached through
            // ShortCommentDetailFragment.this.
            @Override
            public void onUrlClick(View view, String url, long commentId) {
                super.onUrlClick(view, url, commentId);
                CommentAnalytics.reportPageView(getActivity());
                Map<String, Object> statParams = new HashMap<>();
                statParams.put("review_Id", ShortCommentDetailFragment.this.commentId);
                CommentAnalytics.reportEvent(getActivity(), "b_movie_1zez27fm_mc", "click", statParams);
            }
        });

        headerView = new ReplyCountView(getContext());
        recyclerView.addHeader(headerView);
    }

    private void setupInputBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3186761)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3186761);
            return;
        }

        // Submit logs the click, then either sends right away or, for a guest, prompts login and
        // sends from onLoginSuccess with the text still in the field.
        replyInputBar = new CommentReplyView(getContext(), new CommentReplyView.ReplyListener() {
            @Override
            public void onSubmit(CharSequence value) {
                Map<String, Object> param = new HashMap<>();
                param.put("movieId", "" + movieId);
                param.put("commentId", "" + commentId);

                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName(getPageName())
                        .setPageId("b_jdluwxy6")
                        .setParams(param)
                        .setEventName("click")
                        .build();
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);

                if (!loginSession.isLogin()) {
                    SnackbarUtils.show(getContext(), "使用回复功能请先进行登录");
                    loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            submitReply();
                        }

                        @Override
                        public void onLoginFailure() {

                        }
                    });
                    return;
                }
                submitReply();
            }

            @Override
            public void onLikeClick() {
                toggleLike();
            }

            @Override
            public void onShareClick() {
                MovieEventLogger.logEvent(getContext(), getPageName(), "b_movie_cxumff1t_mc", "click",
                        AnalyseMapUtils.buildMap("movie_id", movieId, "commentId", commentId));
                CommentUtils.shareCommentCard(getContext(), movieId, commentId, ownerId, null);
            }

            // When the list can still scroll up it goes back to the top; when it is already at the
            // top it scrolls down by the header height, past the comment.
            @Override
            public void onCommentClick() {

                MovieEventLogger.logEvent(getContext(), getPageName(), "b_movie_cwecd8x7_mc", "click",
                        AnalyseMapUtils.buildMap("movie_id", movieId, "commentId", commentId));
                if (recyclerView != null) {
                    if (recyclerView.canScrollVertically(-1)) {
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        scrollToHeaderOffset();
                    }
                }
            }
        });
        // Editability follows login state now and on each login event until the fragment is
        // destroyed.
        replyInputBar.setEditable(loginSession.isLogin());
        ILoginEvent loginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        if (loginEvent != null) {
            loginEvent.getLoginEventObservale()
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(RxObservers.ofNext(new Action1<ILoginEvent.LoginEventType>() {
                        @Override
                        public void call(ILoginEvent.LoginEventType loginEventType) {
                            replyInputBar.setEditable(loginSession.isLogin());
                        }
                    }));
        }

        replyInputBar.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginSession.isLogin()) {
                    replyInputBar.setEditable(true);
                } else {
                    trackPageViewOnce();
                    SnackbarUtils.show(getActivity(), "登录后可回复");
                    loginSession.login(getContext(), null);
                }
            }
        });

        editText = replyInputBar.getReplyEdit();
        // Only a tap on an empty field is logged, so taps while editing a draft are ignored.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText())) {
                    trackPageView();
                }
            }
        });

        this.replyDialog = ViewDialogFragment.wrap(replyInputBar.getRootView());

        // Returning false from every branch leaves the keyboard event to any other listeners.
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public boolean onVisibilityChanged(boolean visible, int heightDiff) {
                if (!replyListLoaded) {
                    trackPageViewOnce();
                }

                replyInputBar.updateSubmitVisibility(visible);
                // While the keyboard is up, hint and target updates are blocked; closing it on an
                // empty field drops the reply target and restores the default hint, while a
                // non-empty draft keeps its target.
                if (visible) {
                    replyHintEnabled = false;
                } else {
                    replyHintEnabled = true;
                    if (isHidden()) {
                        return false;
                    }
                    if (TextUtils.isEmpty(editText.getText())) {
                        previousReplyId = 0;
                        pendingReplyId = 0;
                        editText.setText("");
                        editText.setHint("友善发言是交流的起点");
                    }
                }
                return false;
            }
        });

        // A blank footer starts at 100dp and is then resized to match the input bar, so the last
        // reply can scroll clear of the bar.
        footerSpacer = new View(getContext());
        footerSpacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0F)));
        replyInputBar.getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) footerSpacer.getLayoutParams();
                if (lps == null) {
                    lps = new RecyclerView.LayoutParams(right - left, bottom - top);
                } else {
                    lps.width = right - left;
                    lps.height = bottom - top;
                }
                footerSpacer.setLayoutParams(lps);
            }
        });

        // The dialog and footer are attached only while the fragment is added; otherwise
        // prepareReply stays inert because replyDialog.isAdded() is false.
        if (isAdded()) {
            replyDialog.show(getChildFragmentManager(), "replyInput");
            recyclerView.addFooter(footerSpacer);
        }
    }

    private void trackPageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13055310)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13055310);
            return;
        }

        Map<String, Object> statParams = new HashMap<>();
        statParams.put("movie_id", "" + movieId);
        statParams.put("commentId", "" + commentId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(getPageName())
                .setPageId("b_lr3ws4kg")
                .setParams(statParams)
                .setEventName("click")
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    /**
     * Callers include the keyboard listener, which can fire often, so this keeps the event to a
     * single send.
     */
    private void trackPageViewOnce() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10977554)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10977554);
            return;
        }

        if (!pageTracked) {
            trackPageView();
            pageTracked = true;
        }
    }

    /**
     * Requires replyInputBar to exist; it reads the count and state from the current comment
     * object.
     */
    private void updateApproveCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11447421)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11447421);
            return;
        }

        if (comment == null) {
            return;
        }

        replyInputBar.updateLikeState(comment.getApproveCount(), comment.isApprove());
    }

    private void updateReplyCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8758751)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8758751);
            return;
        }

        if (comment == null) {
            return;
        }

        replyInputBar.setCommentCount(comment.replyCount);
    }

    /**
     * Guests are sent to login; otherwise the header flips its state first, the click is logged,
     * and the request then runs on the IO scheduler with its result delivered on the main thread.
     */
    private void toggleLike() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 55948)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 55948);
            return;
        }

        if (!loginSession.isLogin()) {
            loginSession.login(getContext(), null);
            return;
        }
        if (comment == null || commentHeader == null) {
            return;
        }
        // The new state is the opposite of the comment's current liked flag, so a second tap sends
        // the reverse request.
        final boolean addLike = !comment.likedByCurrentUser;
        commentHeader.onApproveChanged(addLike);
        final ShortCommentApproveSyncSource approveSource = commentHeader.getApproveProvider();
        HashMap<String, Object> params = CommentUtils.buildCommentParams(comment);
        params.put("status", "testbox");
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(getPageName())
                .setPageId(addLike ? "b_1jt96cou" : "b_movie_r88fzqk6_mc")
                .setEventName("click")
                .setParams(params)
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class)
                .advancedLogMge(event);
        // The loading transformer is applied after the switch to the main thread; the Boolean
        // result is ignored because the header was already updated and sync events refresh the
        // count.
        approveSource.observeApprove(addLike)
                .subscribeOn(SchedulerProvider.INSTANCE.getIoScheduler())
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                .compose(approveSource.getLoadingTransformer())
                .subscribe(RxObservers.ofNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean updated) {
                        // result not needed
                    }
                }));
    }

    /**
     * Length is counted without spaces: 0 is rejected, 1 to 500 passes once all whitespace is
     * stripped and something is left, and more than 500 is rejected. Example: two tab characters
     * count as 2 but strip to "" and are rejected.
     */
    private boolean validateReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10837212)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10837212);
        }

        String editValue = replyInputBar.getReplyEdit().getText().toString();
        int commentLength = countChars(editValue);

        if (commentLength <= 0) {
            SnackbarUtils.show(getContext(), "您还没有写回复");
            return false;
        } else if (commentLength > 0 && commentLength <= 500) {
            if (commentLength <= 0) {
                SnackbarUtils.show(getContext(), "请至少输入1个字");
                return false;
            }
            // replaceAll with this pattern removes every whitespace run, newlines included, so
            // only visible characters are left to test.
            Matcher mf = Pattern.compile("\\s*|\n").matcher(editValue);
            editValue = mf.replaceAll("");
            if (TextUtils.isEmpty(editValue)) {
                SnackbarUtils.show(getContext(), "您还没有写回复");
                return false;
            }
            return true;
        } else if (commentLength > 500) {
            SnackbarUtils.show(getContext(), "提交失败，您输入的太长了，请控制在500个字");
            return false;
        }
        return true;
    }

    /**
     * Only ASCII spaces are subtracted, so tabs and newlines still count, and characters outside
     * the BMP count as 2 UTF-16 units. Example: "a b" gives 3 - 1 = 2.
     */
    private static int countChars(String s) {
        // patch code
        if (PatchProxy.isSupport(new Object[]{s}, null, changeQuickRedirect, 5301721)) {
            return (int) PatchProxy.accessDispatch(new Object[]{s}, null, changeQuickRedirect, 5301721);
        }

        int count = 0;
        int stringlen = s.length();
        for (int i = 0; i < stringlen; i++) {
            if (s.charAt(i) == ' ') {
                count++;
            }
        }
        return stringlen - count;
    }

    /**
     * pendingId becomes the send target and id becomes the key compared by setInputHint. Nothing
     * happens before the comment loads or the dialog is added, guests get a login prompt that does
     * not reopen the input afterwards, and the keyboard-visible state blocks any change.
     */
    private void prepareReply(long pendingId, long id, String name) {
        if (PatchProxy.isSupport(new Object[]{new Long(pendingId), new Long(id), name}, this, changeQuickRedirect, 12306962)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pendingId), new Long(id), name}, this, changeQuickRedirect, 12306962);
            return;
        }

        if (comment == null) return;
        if (!replyDialog.isAdded()) return;

        if (!loginSession.isLogin()) {
            SnackbarUtils.show(getContext(), "登录之后才能回复");
            loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                @Override
                public void onLoginSuccess() {

                }

                @Override
                public void onLoginFailure() {

                }
            });
            return;
        }
        if (!replyHintEnabled) return;

        setInputHint(editText, previousReplyId, id, name);
        previousReplyId = id;
        pendingReplyId = pendingId;
    }

    /**
     * An empty field just takes the new hint and raises the keyboard after a delay. A draft is
     * cleared only when the target key changes: example, a draft for key 5 followed by key 7 is
     * wiped, while key 5 again keeps it.
     */
    public void setInputHint(EditText editText, long previousKey, long currentKey, String nextHint) {
        if (PatchProxy.isSupport(new Object[]{editText, new Long(previousKey), new Long(currentKey), nextHint}, this, changeQuickRedirect, 12390378)) {
            PatchProxy.accessDispatch(new Object[]{editText, new Long(previousKey), new Long(currentKey), nextHint}, this, changeQuickRedirect, 12390378);
            return;
        }

        if (TextUtils.isEmpty(editText.getText())) {
            editText.setHint(nextHint);
            KeyboardUtils.showKeyboardDelayed(editText, true);
            return;
        }
        if (previousKey != currentKey) {
            editText.setText("");
            editText.setHint(nextHint);
        }
        KeyboardUtils.showKeyboard(editText);
    }

    /**
     * Submit is disabled until the request succeeds or fails, so the same text cannot be sent
     * twice meanwhile. Success clears the draft and both targets and sets approveChanged, so the
     * next reply sync scrolls to the list start.
     */
    private void submitReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16622298)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16622298);
            return;
        }

        if (!validateReply()) return;
        final String editValue = editText.getText().toString();
        KeyboardUtils.hideKeyboard(replyInputBar.getReplyEdit());
        replyInputBar.setSubmitEnabled(false);

        viewModel6.sendComment(commentId, editValue, pendingReplyId, 11)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(RxObservers.ofNextAndError(new Action1<Long>() {
                    @Override
                    public void call(Long result) {
                        approveChanged = true;
                        replyInputBar.setSubmitEnabled(true);
                        pendingReplyId = 0;
                        previousReplyId = 0;
                        SnackbarUtils.show(getContext(), "回复成功");
                        editText.setText("");
                        editText.setHint("友善发言是交流的起点");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        approveChanged = false;
                        replyInputBar.setSubmitEnabled(true);
                        SnackbarUtils.show(getContext(), "回复失败");
                    }
                }));
    }

    /**
     * Logs a click carrying only the comment id as a string.
     */
    public void trackReportClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10076510)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10076510);
            return;
        }

        Map<String, Object> statParams = new HashMap<>();
        statParams.put("commentId", "" + commentId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(getPageName())
                .setPageId("b_movie_mqigupfr_mc")
                .setParams(statParams)
                .setEventName("click")
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    /**
     * One constant page name shared by the adapter, analytics events and PageInfoProvider.
     */
    @Override
    public String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11946132)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11946132);
        }

        return "c_6av22msd";
    }

    /**
     * A new map on each call, holding the comment id as a number, unlike the string form used in
     * several events.
     */
    @Override
    public Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7780701)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7780701);
        }

        Map<String, Object> statParams = new HashMap<>();
        statParams.put("commentId", commentId);
        return statParams;
    }

}
