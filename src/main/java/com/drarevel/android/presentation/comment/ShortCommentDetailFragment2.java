/*
 * Shows one short comment as a screen: a header card with the comment and its hot replies, a
 * reply-count header, a paged reply list, and a reply input bar that is hosted in a child dialog
 * at the bottom. onCreate reads the comment, movie and topic ids from the arguments. onViewCreated
 * then builds the adapters, headers and input bar and subscribes to the view model's comment,
 * state, hot-reply and paged-list streams and to app-wide sync events. Those callbacks write
 * shared fields (comment, ownerId, routerParams, loadingFlag, listLoaded, keyboardShown), which
 * the click, reply and like handlers read later. Reply state lives in pendingReplyId,
 * pendingParentId and canSend, and moves between updateReplyTarget, the keyboard listener and
 * sendReply. Most user actions also send an analytics event through trackEvent.
 */
package com.drarevel.android.presentation.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.mc.bean.Reply;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The data-source key is a pair of the comment id and the optional topic id, built in
 * createDataSource, and each loaded item is a CommentInfo. PageInfoProvider is satisfied by
 * getPageName and getPageParams.
 */
public final class ShortCommentDetailFragment2 extends BaseViewModelFragment<Pair<Long, Long>, CommentItemBuilder.CommentInfo> implements PageInfoProvider {
    /**
     * Every method starts with the same guard. When PatchProxy.isSupport reports a redirect for
     * that method's number, the arguments go to PatchProxy.accessDispatch and the rest of the body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null rather than 0 when the argument is missing or 0. A zero topic therefore never reaches
     * the data-source pair or routerParams.endTime.
     */
    public Long topicId;
    /**
     * Holds the comment most recently delivered by the view model. It is null until that first
     * delivery, and a delivery with a null comment sets it back to null.
     */
    public Comment comment;
    public boolean showMovieInfo;
    /**
     * Set twice for each data delivery: first from commentInfo.movieType, then overwritten with
     * the movie style once the comment is known to be present and not deleted.
     */
    public int sortType;
    public long movieId;
    public long commentId;
    public ILoginSession loginSession;
    public CommentReplyView replyInputBar;
    public EditText replyEditText;
    public HeaderFooterRcview recyclerView;
    public ShortCommentHolder commentHeaderController;
    public ReplyCountView replyFooter;
    public ViewDialogFragment replyDialog;
    public View spacerView;
    /**
     * False while the soft keyboard is visible. updateReplyTarget only changes the reply target
     * while this is true.
     */
    public boolean canSend;
    /**
     * Id of the reply currently being answered, with 0 meaning the comment itself. applyReplyHint
     * compares it with the new target to decide whether typed text is discarded.
     */
    public long pendingReplyId;
    /**
     * Sent as the parent id to sendComment. It is reset to 0 with pendingReplyId after a
     * successful send, and when the keyboard closes with no text typed.
     */
    public long pendingParentId;
    /**
     * Assigned only in the constructor in this class, and read when comment data arrives and when
     * the empty placeholder is set.
     */
    public boolean hasMore;
    public ReplyListAdapter replyAdapter;
    public LinearLayout emptyLayout;
    public ReplyListAdapter headerAdapter;
    public View headerView;
    public boolean showInput;
    public MediumRouter router;
    /**
     * Set to true when the paged reply list reports EMPTY. The next comment delivery then opens
     * the input and clears it, and any delivered reply page also clears it.
     */
    public AtomicBoolean loadingFlag;
    public long ownerId;
    public int ugcType;
    public MediumRouter.TopicShareCardParams routerParams;
    /**
     * Makes autoOpenInput send its click event at most once for the life of this fragment.
     */
    public boolean autoScrolled;
    /**
     * Set once comment data arrives after an empty reply list. Until then, every keyboard
     * visibility change calls autoOpenInput.
     */
    public boolean inputOpened;
    /**
     * Limits the open-input or scroll decision to the first reply page delivered.
     */
    public boolean listLoaded;
    /**
     * Set to true by a successful send. The next CommentReplySyncData then scrolls the list once
     * and clears it; a failed send clears it.
     */
    public boolean keyboardShown;
    public ReplyStatusListViewModel replyViewModel;

    /**
     * One listener instance, shared by the reply-list adapter and the header's hot-reply adapter,
     * so both route reply and tap events through this fragment.
     */
    public ReplyListAdapter.ReplyActionListener replyListener;

    public interface CommentDetailHost {
    }

    /**
     * Also keeps the new model in replyViewModel, which onViewCreated and setupHeaders pass to the
     * adapters. The model is built from showMovieInfo and ugcType as they are when the base class
     * calls this.
     */
    @Override
    public final ViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9343336)) {
            return (ViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9343336);
        }
        ReplyStatusListViewModel replyStatusListViewModel = new ReplyStatusListViewModel(ShortCommentRepositoryProvider.createRepository(getContext()), this.showMovieInfo, this.ugcType);
        this.replyViewModel = replyStatusListViewModel;
        return replyStatusListViewModel;
    }

    /**
     * Example: commentid 42 with no topic id argument gives the key Pair(42, null), because
     * onCreate turns a zero topic into null.
     */
    @Override
    public final PageParams<Pair<Long, Long>> createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3872029)) {
            return (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3872029);
        }
        return new PageParams<>(new Pair(Long.valueOf(this.commentId), this.topicId));
    }

    /**
     * Keeps the base state layout but swaps the empty state for an inflated stub of the low
     * empty-comment layout.
     */
    @Override
    public final StateLayout.StateLayoutBuilder getStateFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5578139)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5578139);
        }
        return super.getStateFactory().setEmptyFactory(new ViewFactory() {
            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                return CompactViewUtils.inflateStub(layoutInflater, viewGroup, R.layout.drarevel_mc_empty_layout_low);
            }
        });
    }

    /**
     * The detail layout built here must contain the rc list and the ly_empty layout that
     * onViewCreated looks up.
     */
    @Override
    public final ViewFactory getViewFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2074085)) {
            return (ViewFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2074085);
        }
        return new ResourceViewFactory(R.layout.drarevel_mc_short_comment_detail_fragment);
    }

    /**
     * Sets the starting state of the flags below and creates replyListener before any view exists,
     * so both adapters can be given the same instance.
     */
    public ShortCommentDetailFragment2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5206486)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5206486);
            return;
        }
        this.canSend = true;
        this.pendingReplyId = 0;
        this.pendingParentId = 0;
        this.hasMore = true;
        this.showInput = false;
        this.loadingFlag = new AtomicBoolean(false);
        this.autoScrolled = false;
        this.inputOpened = false;
        this.listLoaded = false;
        this.keyboardShown = false;
        this.replyListener = new ReplyListAdapter.ReplyActionListener() {
            @Override
            public final void onReply(long j, long j2, String str) {
                // A parent id of 0 marks a reply to the comment itself, which is logged with
                // status "empty" before the target moves. The first argument becomes
                // pendingParentId and the second becomes pendingReplyId.
                if (j == 0) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("status", "empty");
                    ShortCommentDetailFragment2.this.trackEvent(hashMap, "b_zewuqtth", true, "click", true);
                }
                ShortCommentDetailFragment2.this.updateReplyTarget(j, j2, str);
            }

            @Override
            public final void onAvatarClick() {
                HashMap hashMap = new HashMap();
                // Reads this.comment, which is filled only after the view model delivers data. The
                // ids are sent as strings.
                hashMap.put("ownerId", "" + ShortCommentDetailFragment2.this.comment.userId);
                hashMap.put("replyId", "" + ShortCommentDetailFragment2.this.comment.id);
                ShortCommentDetailFragment2.this.trackEvent(hashMap, "b_xhtxyxz4", true, "click", true);
                CommentAnalytics.reportPageView(ShortCommentDetailFragment2.this.getActivity());
            }

            @Override
            public final void onTrueLoveClick(long j) {
                CommentAnalytics.reportPageView(ShortCommentDetailFragment2.this.getActivity());
                Map<String, Object> hashMap = new HashMap<>();
                // Unlike the avatar event, the review id is stored as a boxed long rather than a
                // string.
                hashMap.put("review_Id", j);
                ShortCommentDetailFragment2.this.trackEvent(hashMap, "b_movie_1zez27fm_mc", true, "click", true);
            }

            @Override
            public final void onTrueLoveShown(long j) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("review_Id", j);
                // Exposure events pass false as the immediate flag, while the click events above
                // pass true.
                ShortCommentDetailFragment2.this.trackEvent(hashMap, "b_movie_1zez27fm_mv", false, "view", true);
            }

            @Override
            public final void onDeleted() {
                // Fired by an adapter after a reply is removed, and shows the same report-thanks
                // message as the header's menu.
                ShortCommentDetailFragment2.this.showReportThanks();
            }
        };
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 841870)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 841870);
            return;
        }
        // getArguments() is used without a null check, so this fragment must be created with an
        // arguments bundle.
        this.movieId = getArguments().getLong("movieid");
        this.commentId = getArguments().getLong("commentid");
        // Falls back to 11 when the key is absent. The same value later goes into
        // routerParams.width, and plus one into the send call.
        this.ugcType = getArguments().getInt(" ugc_type", 11);
        Long valueOf = Long.valueOf(getArguments().getLong("comment_topic_id", 0));
        this.topicId = valueOf;
        if (valueOf.longValue() == 0) {
            this.topicId = null;
        }
        // Both flags default to false. showMovieInfo feeds the view model, and showInput decides
        // whether the first non-empty reply page scrolls to the topic title.
        this.showMovieInfo = getArguments().getBoolean("show_movie_info", false);
        this.showInput = getArguments().getBoolean("show_input", false);
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        // The arguments and services are read before this call, so anything the base class builds
        // during it already sees them.
        super.onCreate(bundle);
        CommentUtils.queryShortComment(getContext(), 12);
    }

    /**
     * Logs the view event only when the host activity implements CommentDetailHost and the viewer
     * is not the comment's author. It runs on every comment delivery, so each reload can log it
     * again.
     */
    private void logBuriedView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16262949)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16262949);
        } else if ((getActivity() instanceof CommentDetailHost) && this.ownerId != this.loginSession.getUserId()) {
            trackEvent(CommentUtils.buildCommentParams(this.comment), "b_buried_trash_b_1ynhbq6e_mv", false, "view", true);
        }
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3932917)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3932917);
            return;
        }
        super.onResume();
        // Runs on every resume, not just the first, so returning from another screen counts as a
        // new page view.
        Analyse.trackPageView(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7767959)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7767959);
            return;
        }
        super.onViewCreated(view, bundle);
        // HeaderFooterRcview provides the addHeader and addFooter calls that setupHeaders and
        // setupInputBar use to place the comment card, the count view and the spacer around the
        // replies.
        this.recyclerView = (HeaderFooterRcview) view.findViewById(R.id.rc);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.ly_empty);
        view.setBackgroundColor(Color.WHITE);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the shared view model, plus ownerId and movieId as they are now. A
        // later change to ownerId is not passed to it by this class.
        ReplyListAdapter replyListAdapter = new ReplyListAdapter(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this), this.replyViewModel, this.ownerId, this.movieId);
        this.replyAdapter = replyListAdapter;
        replyListAdapter.listener = this.replyListener;
        // Uses the fixed page name from getPageName as the adapter's source tag.
        this.replyAdapter.setSource(getPageName());
        this.recyclerView.setAdapter(this.replyAdapter);
        // Ties a LoadMoreScrollListener on this list to the view model's paged reply list.
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(this.recyclerView), this.replyViewModel.getReplyStatusList());
        // The order matters. setupHeaders creates commentHeaderController, which subscribeSyncData
        // needs, and setupInputBar creates replyInputBar, which the observers below show and hide.
        setupHeaders();
        setupInputBar();
        subscribeSyncData();
        viewModel.observeStates().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<LoadState>() {
            @Override
            public final void call(LoadState loadState) {
                // The input bar is visible only in the NORMAL state and is GONE while loading,
                // empty or in error. NORMAL also clears the normal view's background.
                if (loadState == LoadState.NORMAL) {
                    viewHolder.getNormalView().setBackground(null);
                }
                CommentReplyView commentReplyView = ShortCommentDetailFragment2.this.replyInputBar;
                if (commentReplyView != null && commentReplyView.getRootView() != null) {
                    ShortCommentDetailFragment2.this.replyInputBar.getRootView().setVisibility(loadState == LoadState.NORMAL ? View.VISIBLE : View.GONE);
                }
            }
        }));
        this.replyViewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<CommentItemBuilder.CommentInfo>() {
            @Override
            public final void call(CommentItemBuilder.CommentInfo commentInfo) {
                // comment and sortType are assigned before the null check, so a missing comment
                // also clears the previous one from this fragment.
                ShortCommentDetailFragment2.this.comment = commentInfo.comment;
                ShortCommentDetailFragment2.this.sortType = commentInfo.movieType;
                // A missing or deleted comment shows the empty layout, hides the input bar and
                // skips every header update below.
                if (ShortCommentDetailFragment2.this.comment == null || ShortCommentDetailFragment2.this.comment.delete) {
                    ShortCommentDetailFragment2.this.emptyLayout.setVisibility(View.VISIBLE);
                    if (ShortCommentDetailFragment2.this.replyInputBar != null && ShortCommentDetailFragment2.this.replyInputBar.getRootView() != null) {
                        ShortCommentDetailFragment2.this.replyInputBar.getRootView().setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // With hasMore false the bar is hidden even though the comment is valid.
                if (!ShortCommentDetailFragment2.this.hasMore && ShortCommentDetailFragment2.this.replyInputBar != null && ShortCommentDetailFragment2.this.replyInputBar.getRootView() != null) {
                    ShortCommentDetailFragment2.this.replyInputBar.getRootView().setVisibility(View.GONE);
                }
                ShortCommentDetailFragment2.this.emptyLayout.setVisibility(View.GONE);
                // Reached only for a valid comment, and replaces the movieType written above with
                // the movie's style.
                ShortCommentDetailFragment2.this.sortType = commentInfo.movie.getMovieStyle();
                // ownerId becomes the author id before logBuriedView compares it with the
                // logged-in user.
                ShortCommentDetailFragment2.this.ownerId = commentInfo.comment.userId;
                ShortCommentDetailFragment2.this.logBuriedView();
                // These flags are set on the shared CommentInfo before it reaches the header and
                // footer: actions on, share off, plus the follow source and page id they use.
                commentInfo.showActions = true;
                commentInfo.comment.isReadyShow = commentInfo.movie.guideToWish;
                commentInfo.showShare = false;
                commentInfo.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_HOTTOPICCOMMENTDETAIL;
                commentInfo.pageId = ShortCommentDetailFragment2.this.getPageName();
                ShortCommentDetailFragment2.this.commentHeaderController.setData(commentInfo);
                ShortCommentDetailFragment2.this.replyFooter.setData(commentInfo);
                // routerParams is rebuilt on every delivery, so share and the more-menu use the
                // latest comment and topic ids.
                ShortCommentDetailFragment2.this.buildRouteParams(commentInfo);
                // The input bar's like and reply counts are re-read from the new comment here.
                ShortCommentDetailFragment2.this.refreshApproveCount();
                ShortCommentDetailFragment2.this.refreshReplyCount();
                // True only after the reply list went EMPTY. The input is then opened for the
                // comment itself: a logged-out user gets only the hint and the keyboard, and a
                // logged-in user goes through updateReplyTarget.
                if (ShortCommentDetailFragment2.this.loadingFlag.get()) {
                    ShortCommentDetailFragment2.this.inputOpened = true;
                    ShortCommentDetailFragment2.this.replyAdapter.setLoaded(ShortCommentDetailFragment2.this.hasMore);
                    if (ShortCommentDetailFragment2.this.hasMore) {
                        if (!ShortCommentDetailFragment2.this.loginSession.isLogin()) {
                            ShortCommentDetailFragment2.this.applyReplyHint(ShortCommentDetailFragment2.this.replyEditText, ShortCommentDetailFragment2.this.pendingReplyId, 0, "友善发言是交流的起点");
                        } else {
                            ShortCommentDetailFragment2.this.updateReplyTarget(0, 0, "友善发言是交流的起点");
                        }
                    }
                    // Cleared so that later deliveries of the same comment do not open the
                    // keyboard again.
                    ShortCommentDetailFragment2.this.loadingFlag.set(false);
                }
            }
        }));
        // The list is copied so a null or empty result becomes an empty list. The header count
        // always equals the size handed over, and on error both are reset, giving an empty list
        // and 0.
        this.replyViewModel.getReplyStatusObservable().compose(bindToLifecycle()).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).subscribe(RxObservers.ofNextAndError(new Action1<List<ReplyStatusWrap>>() {
            @Override
            public final void call(List<ReplyStatusWrap> list) {
                ArrayList arrayList = new ArrayList();
                if (!CollectionUtils2.isEmpty(list)) {
                    arrayList.addAll(list);
                }
                ShortCommentDetailFragment2.this.commentHeaderController.setHotReplies(arrayList);
                ShortCommentDetailFragment2.this.commentHeaderController.updateCount(arrayList.size());
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                ShortCommentDetailFragment2.this.commentHeaderController.setHotReplies(new ArrayList());
                ShortCommentDetailFragment2.this.commentHeaderController.updateCount(0);
            }
        }));
        this.replyViewModel.getReplyStatusList().observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<PageBase<ReplyStatusWrap>>() {
            @Override
            public final void call(PageBase<ReplyStatusWrap> pageBase) {
                // A delivered page means the list is no longer empty, so the pending auto-open
                // from the EMPTY state is dropped.
                ShortCommentDetailFragment2.this.loadingFlag.set(false);
                ArrayList arrayList = new ArrayList();
                // pageBase.getData() must not be null, since ArrayList.addAll throws a
                // NullPointerException on a null collection.
                arrayList.addAll(pageBase.getData());
                ShortCommentDetailFragment2.this.replyAdapter.setData(arrayList);
                // Runs only for the first page. An empty page opens the input for a new reply, and
                // a non-empty page scrolls to the topic title only when the show_input argument
                // was true.
                if (!ShortCommentDetailFragment2.this.listLoaded) {
                    ShortCommentDetailFragment2.this.listLoaded = true;
                    if (CollectionUtils2.isEmpty(arrayList)) {
                        ShortCommentDetailFragment2.this.updateReplyTarget(0, 0, "友善发言是交流的起点");
                    } else if (ShortCommentDetailFragment2.this.showInput) {
                        ShortCommentDetailFragment2.this.scrollToTopicTitle();
                    }
                }
            }
        }));
        this.replyViewModel.getReplyStatusList().observeStates().compose(bindToLifecycle()).filter(new Func1<LoadState, Boolean>() {
            @Override
            public final Boolean call(LoadState loadState) {
                // Only the EMPTY state passes, so the placeholder below is not set for loading,
                // error or normal states.
                return loadState == LoadState.EMPTY;
            }
        }).subscribe(RxObservers.ofNext(new Action1<LoadState>() {
            @Override
            public final void call(LoadState loadState) {
                // a single placeholder reply stands for the empty list
                ArrayList arrayList = new ArrayList();
                Reply reply = new Reply();
                reply.id = -1;
                arrayList.add(reply);
                ShortCommentDetailFragment2.this.replyAdapter.setData2(arrayList, ShortCommentDetailFragment2.this.hasMore);
                // Marks that the next comment delivery should open the input automatically.
                ShortCommentDetailFragment2.this.loadingFlag.set(true);
            }
        }));
        // Any reply sync event triggers a reload, whichever comment it concerns. The scroll
        // happens only when a reply from this fragment was just sent successfully.
        SyncManager.getInstance(getContext()).observe(CommentReplySyncData.class).compose(bindToLifecycle()).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).subscribe(RxObservers.ofNext(new Action1<CommentReplySyncData>() {
            @Override
            public final void call(CommentReplySyncData commentReplySyncData) {
                if (ShortCommentDetailFragment2.this.recyclerView != null && ShortCommentDetailFragment2.this.keyboardShown) {
                    ShortCommentDetailFragment2.this.keyboardShown = false;
                    ShortCommentDetailFragment2.this.scrollToReplyTop();
                }
                ShortCommentDetailFragment2.this.reloadData();
            }
        }));
        SyncManager.getInstance(getContext()).observe(ShortCommentSyncData.class).compose(bindToLifecycle()).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).filter(new Func1<ShortCommentSyncData, Boolean>() {
            @Override
            public final Boolean call(ShortCommentSyncData shortCommentSyncData) {
                // Only sync events for the comment shown here pass the filter.
                return Boolean.valueOf(shortCommentSyncData.commentId == ShortCommentDetailFragment2.this.commentId);
            }
        }).subscribe(RxObservers.ofNext(new Action1<ShortCommentSyncData>() {
            @Override
            public final void call(ShortCommentSyncData shortCommentSyncData) {
                // isAdd reloads the data. Anything else closes the screen: a DialogFragment parent
                // is dismissed allowing state loss, otherwise the activity's back action runs if
                // it is still attached.
                if (shortCommentSyncData.isAdd) {
                    ShortCommentDetailFragment2.this.reloadData();
                } else if (ShortCommentDetailFragment2.this.getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) ShortCommentDetailFragment2.this.getParentFragment()).dismissAllowingStateLoss();
                } else if (ShortCommentDetailFragment2.this.getActivity() != null) {
                    ShortCommentDetailFragment2.this.getActivity().onBackPressed();
                }
            }
        }));
    }

    @Override
    public final void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3084344)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3084344);
            return;
        }
        // The adapter is released first. The reply dialog child fragment is then removed with
        // commitAllowingStateLoss, so removal still happens after state has been saved.
        this.replyAdapter.onDestroy();
        getChildFragmentManager().beginTransaction().remove(this.replyDialog).commitAllowingStateLoss();
        super.onDestroyView();
    }

    /**
     * Maps the ids this fragment knows onto the share-card params. Example: commentId 0 with
     * comment.id 77 gives startTime 77, and topicId null with comment.topic.id 5 gives endTime 5.
     * A positive commentId argument takes precedence over the comment's own id.
     */
    private void buildRouteParams(CommentItemBuilder.CommentInfo commentInfo) {
        Object[] objArr = {commentInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5797149)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5797149);
            return;
        }
        this.routerParams = new MediumRouter.TopicShareCardParams();
        // movieId is stored in the topicId field and ugcType in the width field. shareType and
        // height are both fixed at 1.
        this.routerParams.topicId = this.movieId;
        long j = this.commentId;
        if (j > 0) {
            this.routerParams.startTime = j;
        } else if (!(commentInfo.comment == null || commentInfo.comment.id <= 0)) {
            this.routerParams.startTime = commentInfo.comment.id;
        }
        this.routerParams.width = this.ugcType;
        if (this.topicId != null) {
            this.routerParams.endTime = this.topicId;
        } else if (!(commentInfo.comment == null || commentInfo.comment.topic == null)) {
            this.routerParams.endTime = commentInfo.comment.topic.id;
        }
        MediumRouter.TopicShareCardParams topicShareCardParams = this.routerParams;
        topicShareCardParams.shareType = 1;
        topicShareCardParams.height = 1;
    }

    /**
     * Waits for the next global layout so that heights and offsets are measured, then scrolls
     * once, because each listener removes itself. When the topic title is visible it scrolls by
     * the title's top; otherwise it scrolls past the whole header. Nothing happens while
     * headerView is null.
     */
    private void scrollToTopicTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 773767)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 773767);
        } else if (this.headerView != null) {
            if (this.headerView.findViewById(R.id.ll_topic_title).getVisibility() == View.VISIBLE) {
                final View topicTitle = this.headerView.findViewById(R.id.ll_topic_title);
                topicTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // Removing the listener before scrolling stops every later layout pass
                        // from scrolling the list again.
                        topicTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ShortCommentDetailFragment2.this.scrollListBy(topicTitle.getTop());
                    }
                });
                return;
            }
            this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    ShortCommentDetailFragment2.this.headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ShortCommentDetailFragment2.this.scrollListBy(ShortCommentDetailFragment2.this.headerView.getHeight());
                }
            });
        }
    }

    private void scrollListBy(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 474399)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 474399);
        } else {
            // Vertical smooth scroll by a pixel distance relative to the current position, not to
            // an absolute position.
            this.recyclerView.smoothScrollBy(0, i);
        }
    }

    /**
     * Brings adapter position 1 to the top edge with zero offset. It does nothing unless the list
     * exists and uses a LinearLayoutManager.
     */
    private void scrollToReplyTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14543070)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14543070);
        } else if (this.recyclerView != null && (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            ((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        }
    }

    private void subscribeSyncData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10616024)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10616024);
        } else {
            // Listens for the approve provider's own sync data class, which its transformer maps
            // to a Boolean. Each event refreshes the like count and state on the input bar.
            // commentHeaderController must already exist, which is why setupHeaders runs first.
            SyncManager.getInstance(getContext()).observe(this.commentHeaderController.getApproveProvider().getDataClass()).compose(bindToLifecycle()).compose(this.commentHeaderController.getApproveProvider().getApproveTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1<Boolean>() {
                @Override
                public final void call(Boolean bool) {
                    ShortCommentDetailFragment2.this.refreshApproveCount();
                }
            }));
        }
    }

    /**
     * Does nothing once the fragment has lost its context. Both branches show the same message,
     * the second only when the input bar exists.
     */
    private void showReportThanks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5800311)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5800311);
        } else if (getContext() != null) {
            if (SnackbarUtils.areNotificationsEnabled(getContext())) {
                SnackbarUtils.show(getContext(), "感谢您的支持！我们会尽快处理您的举报！");
            } else if (this.replyInputBar != null) {
                SnackbarUtils.show(getContext(), "感谢您的支持！我们会尽快处理您的举报！");
            }
        }
    }

    private void reloadData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1164913)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1164913);
        } else {
            // Reloads through the base class's view model with the data source switched to
            // CachePolicy2.ForceNetWork, so cached results are bypassed.
            viewModel.load(dataSource.setSchedulers(CachePolicy2.ForceNetWork));
        }
    }

    /**
     * Adds two headers in order: the comment card built by ShortCommentHolder, which gets its own
     * hot-reply adapter, and then a ReplyCountView. The header adapter shares replyListener and
     * the page source with the main list.
     */
    private void setupHeaders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3585876)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3585876);
            return;
        }
        this.headerAdapter = new ReplyListAdapter(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this), this.replyViewModel, this.ownerId, this.movieId);
        this.headerAdapter.listener = this.replyListener;
        this.headerAdapter.setSource(getPageName());
        this.commentHeaderController = new ShortCommentHolder(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this), this.headerAdapter);
        View view = this.commentHeaderController.inflate2(getContext(), this.recyclerView, false);
        this.headerView = view;
        this.recyclerView.addHeader(view);
        // The Action0 passed to the presenter shows the report-thanks message when a report
        // finishes.
        this.commentHeaderController.setListener(new CommentActionPresenter(getContext(), new Action0() {
            @Override
            public final void call() {
                ShortCommentDetailFragment2.this.showReportThanks();
            }
        }) {
            @Override
            public final void onReplyClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                // Extra ids are added only when the comment exists, and topic_id only when it has
                // a topic. Logged-out users are sent to login without a callback, so the reply
                // target does not change afterwards.
                Map buildCommentParams = CommentUtils.buildCommentParams(commentInfo.comment);
                buildCommentParams.put("status", "comment");
                if (commentInfo.comment != null) {
                    buildCommentParams.put("commentId", commentInfo.comment.id);
                    buildCommentParams.put("movie_id", commentInfo.comment.movieId);
                    if (commentInfo.comment.topic != null) {
                        buildCommentParams.put("topic_id", commentInfo.comment.topic.id);
                    }
                }
                ShortCommentDetailFragment2.this.trackEvent(buildCommentParams, "b_zewuqtth", false, "click", true);
                if (!ShortCommentDetailFragment2.this.loginSession.isLogin()) {
                    ShortCommentDetailFragment2.this.loginSession.login(view.getContext(), null);
                } else {
                    ShortCommentDetailFragment2.this.updateReplyTarget(0, 0, "友善发言是交流的起点");
                }
            }

            @Override
            public final void onApproveClick(View view, CommentItemBuilder.CommentInfo commentInfo, boolean z) {
                // The animation is looked up by reflection as a method named animApprove that
                // takes a Fragment. Any failure, including a missing provider, is swallowed so the
                // analytics below still run.
                if (z) {
                    try {
                        ApproveAnimationProvider approveAnimationProvider = ServiceLoaderFacade.load(ShortCommentDetailFragment2.this.getContext(), ApproveAnimationProvider.class);
                        approveAnimationProvider.getClass().getMethod("animApprove", Fragment.class).invoke(approveAnimationProvider, ShortCommentDetailFragment2.this);
                    } catch (Exception e) {
                    }
                }
                Map buildCommentParams = CommentUtils.buildCommentParams(commentInfo.comment);
                buildCommentParams.put("status", "comment");
                // Approving and un-approving use different event ids, and only one event is logged
                // per click.
                if (z) {
                    ShortCommentDetailFragment2.this.trackEvent(buildCommentParams, "b_1jt96cou", false, "click", true);
                    return;
                }
                ShortCommentDetailFragment2.this.trackEvent(buildCommentParams, "b_movie_r88fzqk6_mc", false, "click", true);
            }

            @Override
            public final void onMoreClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                // Logs the menu open, then shows the comment menu with the ownership result so
                // owner-only actions can differ. The menu gets callbacks for report, delete, a
                // third action and closing the screen. routerParams is null until the first
                // comment delivery has built it.
                IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(commentInfo.pageId).setPageId("b_qkoyltdo").setLegacyEventName("click").setParams(CommentUtils.buildCommentParams(commentInfo.comment)).build();
                ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).advancedLogMge(build);
                // Reads commentInfo.comment.userId without a null check, so this needs a delivered
                // comment.
                boolean isOwner = ShortCommentDetailFragment2.this.loginSession.getUserId() == commentInfo.comment.userId;
                CommentUtils.showCommentMenu(view.getContext(), commentInfo.comment, isOwner, commentInfo.pageId, new CommentUtils.ReasonCallback() {
                    @Override
                    public final void onReasonSelected(String str) {
                        Map buildCommentParams = CommentUtils.buildCommentParams(commentInfo.comment);
                        buildCommentParams.put("click_type", "report");
                        ShortCommentDetailFragment2.this.trackEvent(buildCommentParams, "b_movie_nv8a9i7x_mc", false, "click", true);
                        reportComment(view, commentInfo.comment, str);
                    }
                }, new Runnable() {
                    @Override
                    public final void run() {
                        ShortCommentDetailFragment2.this.trackEvent(CommentUtils.buildCommentParams(commentInfo.comment), "b_movie_0uuunfzo_mc", false, "click", true);
                        deleteComment(view, commentInfo.comment);
                    }
                }, new Runnable() {
                    @Override
                    public final void run() {
                        ShortCommentDetailFragment2.this.trackEvent(CommentUtils.buildCommentParams(commentInfo.comment), "b_u4f6iixo", false, "click", true);
                    }
                }, new Runnable() {
                    @Override
                    public final void run() {
                        // Closing follows the same rule as the comment-sync handler: dismiss a
                        // DialogFragment parent, otherwise press back on the activity.
                        if (ShortCommentDetailFragment2.this.getParentFragment() instanceof DialogFragment) {
                            ((DialogFragment) ShortCommentDetailFragment2.this.getParentFragment()).dismissAllowingStateLoss();
                        } else if (ShortCommentDetailFragment2.this.getActivity() != null) {
                            ShortCommentDetailFragment2.this.getActivity().onBackPressed();
                        }
                    }
                }, ShortCommentDetailFragment2.this.routerParams);
                CommentAnalytics.reportPageView(ShortCommentDetailFragment2.this.getActivity());
            }

            @Override
            public final void onMovieClick(View view, Movie movie) {
                super.onMovieClick(view, movie);
                CommentAnalytics.reportPageView(ShortCommentDetailFragment2.this.getActivity());
            }

            @Override
            public final void onTopicClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                // A topic click only dismisses the parent when it is a
                // CommentDetailDialogFragment; in any other host it does nothing here.
                if (ShortCommentDetailFragment2.this.getParentFragment() instanceof CommentDetailDialogFragment) {
                    ((CommentDetailDialogFragment) ShortCommentDetailFragment2.this.getParentFragment()).dismiss();
                }
            }

            @Override
            public final void onUrlClick(View view, String str, long j) {
                super.onUrlClick(view, str, j);
                CommentAnalytics.reportPageView(ShortCommentDetailFragment2.this.getActivity());
                Map<String, Object> hashMap = new HashMap<>();
                // Logs against the commentId argument rather than the id carried by the clicked
                // item.
                hashMap.put("review_Id", ShortCommentDetailFragment2.this.commentId);
                ShortCommentDetailFragment2.this.trackEvent(hashMap, "b_movie_1zez27fm_mc", true, "click", true);
            }

            @Override
            public final void onAvatarClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                super.onAvatarClick(view, commentInfo);
                CommentAnalytics.reportPageView(ShortCommentDetailFragment2.this.getActivity());
            }

            @Override
            public final void onCountChanged(long j) {
                // The base behaviour runs first, then an exposure event is logged with immediate
                // set to false.
                super.onCountChanged(j);
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("review_Id", ShortCommentDetailFragment2.this.commentId);
                ShortCommentDetailFragment2.this.trackEvent(hashMap, "b_movie_1zez27fm_mv", false, "view", true);
            }

            @Override
            public final void onItemExposed(View view, CommentItemBuilder.CommentInfo commentInfo) {
                super.onItemExposed(view, commentInfo);
            }

            @Override
            public final void onCommentClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
            }
        });
        this.replyFooter = new ReplyCountView(getContext());
        this.recyclerView.addHeader(this.replyFooter);
    }

    /**
     * Builds the bottom input bar and hosts it in a child ViewDialogFragment rather than in the
     * list. A 100dp spacer footer at the end of the list tracks the bar's measured size so the
     * last reply can scroll clear of it. The bar stays editable only while logged in, and keyboard
     * changes drive canSend and the reset of the reply target.
     */
    private void setupInputBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10138456)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10138456);
            return;
        }
        this.replyInputBar = new CommentReplyView(getContext(), new CommentReplyView.ReplyListener() {
            @Override
            public final void onSubmit(CharSequence charSequence) {
                // Passes a null map; trackEvent fills in movie_id and commentId.
                ShortCommentDetailFragment2.this.trackEvent((Map<String, Object>) null, "b_jdluwxy6", true, "click", true);
                // When logged out, the user sees a message and is sent to login. sendReply runs
                // only if login succeeds, and cancelling drops the submit.
                if (!ShortCommentDetailFragment2.this.loginSession.isLogin()) {
                    SnackbarUtils.show(ShortCommentDetailFragment2.this.getContext(), "使用回复功能请先进行登录");
                    ShortCommentDetailFragment2.this.loginSession.login(ShortCommentDetailFragment2.this.getContext(), new ILoginSession.LoginCallback() {
                        @Override
                        public final void onSuccess() {
                            ShortCommentDetailFragment2.this.sendReply();
                        }

                        @Override
                        public final void onCancel() {
                        }
                    });
                    return;
                }
                ShortCommentDetailFragment2.this.sendReply();
            }

            @Override
            public final void onLikeClick() {
                ShortCommentDetailFragment2.this.toggleLike();
            }

            @Override
            public final void onShareClick() {
                ShortCommentDetailFragment2.this.trackEvent(CommentUtils.buildCommentParams(ShortCommentDetailFragment2.this.comment), "b_movie_cxumff1t_mc", true, "click", true);
                CommentUtils.shareTopicCard(ShortCommentDetailFragment2.this.getContext(), ShortCommentDetailFragment2.this.routerParams);
            }

            @Override
            public final void onCommentClick() {
                ShortCommentDetailFragment2.this.trackEvent(CommentUtils.buildCommentParams(ShortCommentDetailFragment2.this.comment), "b_movie_cwecd8x7_mc", true, "click", true);
                if (ShortCommentDetailFragment2.this.recyclerView != null) {
                    // If the list can still scroll up, it returns to the top. Otherwise it scrolls
                    // down to the topic title when visible, or past the whole comment header.
                    if (ShortCommentDetailFragment2.this.recyclerView.canScrollVertically(-1)) {
                        ShortCommentDetailFragment2.this.recyclerView.smoothScrollToPosition(0);
                    } else if (ShortCommentDetailFragment2.this.headerView.findViewById(R.id.ll_topic_title).getVisibility() == View.VISIBLE) {
                        ShortCommentDetailFragment2.this.scrollListBy(ShortCommentDetailFragment2.this.headerView.findViewById(R.id.ll_topic_title).getTop());
                    } else {
                        ShortCommentDetailFragment2.this.scrollListBy(ShortCommentDetailFragment2.this.headerView.getHeight());
                    }
                }
            }
        });
        // Editability is set now and recomputed from the session on every login event until the
        // lifecycle ends.
        this.replyInputBar.setEditable(this.loginSession.isLogin());
        ILoginEvent iLoginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        if (iLoginEvent != null) {
            iLoginEvent.getLoginEventObservale().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<ILoginEvent.LoginEventType>() {
                @Override
                public final void call(ILoginEvent.LoginEventType loginEventType) {
                    ShortCommentDetailFragment2.this.replyInputBar.setEditable(ShortCommentDetailFragment2.this.loginSession.isLogin());
                }
            }));
        }
        this.replyInputBar.setMoreClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A logged-out tap may log the one-time input click, shows a message and starts
                // login. A logged-in tap just enables editing.
                if (!ShortCommentDetailFragment2.this.loginSession.isLogin()) {
                    ShortCommentDetailFragment2.this.autoOpenInput();
                    SnackbarUtils.show(ShortCommentDetailFragment2.this.getActivity(), "登录后可回复");
                    ShortCommentDetailFragment2.this.loginSession.login(ShortCommentDetailFragment2.this.getContext(), null);
                    return;
                }
                ShortCommentDetailFragment2.this.replyInputBar.setEditable(true);
            }
        });
        this.replyEditText = this.replyInputBar.getReplyEdit();
        this.replyEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Logged only while the field is empty, so taps while editing existing text are
                // not counted.
                if (TextUtils.isEmpty(ShortCommentDetailFragment2.this.replyEditText.getText())) {
                    ShortCommentDetailFragment2.this.logCommentClick();
                }
            }
        });
        // The bar's root view is moved into a dialog fragment that is shown at the end of this
        // method.
        this.replyDialog = ViewDialogFragment.wrap(this.replyInputBar.getRootView());
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public final boolean onVisibilityChanged(boolean z, int i) {
                // Until comment data has auto-opened the input, any keyboard change logs the
                // one-time input click.
                if (!ShortCommentDetailFragment2.this.inputOpened) {
                    ShortCommentDetailFragment2.this.autoOpenInput();
                }
                ShortCommentDetailFragment2.this.replyInputBar.updateSubmitVisibility(z);
                // Always returns false, whether the keyboard is shown or hidden. Showing it blocks
                // target changes until it closes again.
                if (z) {
                    ShortCommentDetailFragment2.this.canSend = false;
                    return false;
                }
                ShortCommentDetailFragment2.this.canSend = true;
                // A hidden fragment keeps its reply target and text when the keyboard closes.
                if (ShortCommentDetailFragment2.this.isHidden()) {
                    return false;
                }
                // keyboard closed with no text: drop the reply target
                if (TextUtils.isEmpty(ShortCommentDetailFragment2.this.replyEditText.getText())) {
                    ShortCommentDetailFragment2.this.pendingReplyId = 0;
                    ShortCommentDetailFragment2.this.pendingParentId = 0;
                    ShortCommentDetailFragment2.this.replyEditText.setText("");
                    ShortCommentDetailFragment2.this.replyEditText.setHint("友善发言是交流的起点");
                }
                return false;
            }
        });
        this.spacerView = new View(getContext());
        // Starts at a fixed 100dp high until the bar's first layout replaces it with the real
        // size.
        this.spacerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0f)));
        this.replyInputBar.getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                // the footer spacer follows the size of the input bar
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ShortCommentDetailFragment2.this.spacerView.getLayoutParams();
                if (layoutParams == null) {
                    // The size is taken from the new bounds. Example: left 0, right 1080, top
                    // 1800, bottom 1950 gives a 1080 by 150 spacer.
                    layoutParams = new RecyclerView.LayoutParams(i3 - i, i4 - i2);
                } else {
                    layoutParams.width = i3 - i;
                    layoutParams.height = i4 - i2;
                }
                ShortCommentDetailFragment2.this.spacerView.setLayoutParams(layoutParams);
            }
        });
        // The dialog is shown and the spacer added only while the fragment is attached, so
        // getChildFragmentManager is valid here.
        if (isAdded()) {
            this.replyDialog.show(getChildFragmentManager(), "replyInput");
            this.recyclerView.addFooter(this.spacerView);
        }
    }

    private void logCommentClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16725539)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16725539);
        } else {
            // The comment params may be built before any comment has been delivered, so
            // this.comment can still be null here.
            trackEvent(CommentUtils.buildCommentParams(this.comment), "b_lr3ws4kg", true, "click", true);
        }
    }

    private void autoOpenInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5278108)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5278108);
            return;
        }
        // Because the flag is never reset, the input click is logged at most once per fragment
        // instance.
        if (!this.autoScrolled) {
            logCommentClick();
            this.autoScrolled = true;
        }
    }

    private void refreshApproveCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2117606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2117606);
        } else if (this.comment != null) {
            this.replyInputBar.updateLikeState(this.comment.getApproveCount(), this.comment.isApprove());
        }
    }

    private void refreshReplyCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14767718)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14767718);
        } else if (this.comment != null) {
            // Shows the reply count carried by the last delivered comment, not the size of the
            // loaded list.
            this.replyInputBar.setCommentCount(this.comment.replyCount);
        }
    }

    private void toggleLike() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3996724)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3996724);
        } else if (!this.loginSession.isLogin()) {
            this.loginSession.login(getContext(), null);
        } else if (this.comment != null && this.commentHeaderController != null) {
            // The new state is the opposite of likedByCurrentUser. The header is updated before
            // the request is sent, so the UI changes at once.
            boolean z = !this.comment.likedByCurrentUser;
            this.commentHeaderController.onApproveChanged(z);
            ShortCommentApproveSyncSource approveProvider = this.commentHeaderController.getApproveProvider();
            HashMap buildCommentParams = CommentUtils.buildCommentParams(this.comment);
            buildCommentParams.put("type", "testbox");
            // The event id depends on the direction of the toggle, and the params are tagged with
            // type "testbox".
            IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName()).setPageId(z ? "b_1jt96cou" : "b_movie_r88fzqk6_mc").setLegacyEventName("click").setParams(buildCommentParams).build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(build);
            // The request runs on the IO scheduler and its result is ignored; the loading
            // transformer from the provider wraps it. The like state on the input bar is refreshed
            // separately through subscribeSyncData.
            approveProvider.observeApprove(z).subscribeOn(SchedulerProvider.INSTANCE.getIoScheduler()).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).compose(approveProvider.getLoadingTransformer()).subscribe(RxObservers.ofNext(new Action1<Object>() {
                @Override
                public final void call(Object obj) {
                }
            }));
        }
    }

    private boolean validateReplyInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9136355)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9136355);
        }
        // Examples: "a b" counts 2 and passes. "   " counts 0 and is rejected. A string of two
        // tabs counts 2 but is still rejected, because stripping whitespace leaves nothing.
        String obj = this.replyInputBar.getReplyEdit().getText().toString();
        int countReplyChars = countReplyChars(obj);
        if (countReplyChars > 0) {
            // Limit of 500 counted characters, where spaces are excluded but tabs and newlines
            // still count.
            if (countReplyChars > 500) {
                SnackbarUtils.show(getContext(), "提交失败，您输入的太长了，请控制在500个字");
                return false;
            } else if (countReplyChars <= 0) {
                SnackbarUtils.show(getContext(), "请至少输入1个字");
                return false;
            } else if (!TextUtils.isEmpty(Pattern.compile("\\s*|\n").matcher(obj).replaceAll(""))) {
                return true;
            } else {
                SnackbarUtils.show(getContext(), "您还没有写回复");
                return false;
            }
        } else {
            SnackbarUtils.show(getContext(), "您还没有写回复");
            return false;
        }
    }

    /**
     * Returns the length minus the number of ASCII space characters. Example: "a b c" has length 5
     * and two spaces, giving 3. Tabs, newlines and full-width spaces are still counted.
     */
    private static int countReplyChars(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10169929)) {
            return (Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10169929);
        }
        int length = str.length();
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            if (str.charAt(i2) == ' ') {
                i++;
            }
        }
        return length - i;
    }

    /**
     * Needs a delivered comment and an attached reply dialog, otherwise nothing happens. A
     * logged-out user gets a message and a login with empty callbacks, so the target is not
     * applied after login. Example: with pendingReplyId 10 and typed text, a new target 20 clears
     * the text before 20 is stored.
     */
    private void updateReplyTarget(long j, long j2, String str) {
        Object[] objArr = {new Long(j), new Long(j2), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4167610)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4167610);
        } else if (this.comment != null && this.replyDialog.isAdded()) {
            if (!this.loginSession.isLogin()) {
                SnackbarUtils.show(getContext(), "登录之后才能回复");
                this.loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                    @Override
                    public final void onSuccess() {
                    }

                    @Override
                    public final void onCancel() {
                    }
                });
            } else if (this.canSend) {
                // The old pendingReplyId is passed before it is overwritten, so applyReplyHint can
                // tell whether the target changed.
                applyReplyHint(this.replyEditText, this.pendingReplyId, j2, str);
                this.pendingReplyId = j2;
                this.pendingParentId = j;
            }
        }
    }

    /**
     * For an empty field it sets the hint and opens the keyboard with a delay. For a field with
     * text it keeps the text when the old and new target ids match, otherwise it clears the text
     * and sets the new hint; the keyboard then opens at once.
     */
    public final void applyReplyHint(EditText editText, long j, long j2, String str) {
        Object[] objArr = {editText, new Long(j), new Long(j2), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9131131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9131131);
        } else if (TextUtils.isEmpty(editText.getText())) {
            editText.setHint(str);
            KeyboardUtils.showKeyboardDelayed(editText, true);
        } else {
            if (j != j2) {
                editText.setText("");
                editText.setHint(str);
            }
            KeyboardUtils.showKeyboard(editText);
        }
    }

    private void sendReply() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1598609)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1598609);
        } else if (validateReplyInput()) {
            // The text is read before the keyboard is hidden. Submit stays disabled until the
            // request succeeds or fails, which blocks double sends.
            String obj = this.replyEditText.getText().toString();
            KeyboardUtils.hideKeyboard(this.replyInputBar.getReplyEdit());
            this.replyInputBar.setSubmitEnabled(false);
            // The type sent is ugcType plus one, so the default 11 sends 12.
            this.replyViewModel.sendComment(this.commentId, obj, this.pendingParentId, this.ugcType + 1).compose(bindToLifecycle()).subscribe(RxObservers.ofNextAndError(new Action1<Long>() {
                @Override
                public final void call(Long l) {
                    // keyboardShown tells the following reply sync event to scroll the list. The
                    // target is reset to the comment itself and the field is cleared back to the
                    // default hint.
                    ShortCommentDetailFragment2.this.keyboardShown = true;
                    ShortCommentDetailFragment2.this.replyInputBar.setSubmitEnabled(true);
                    ShortCommentDetailFragment2.this.pendingParentId = 0;
                    ShortCommentDetailFragment2.this.pendingReplyId = 0;
                    SnackbarUtils.show(ShortCommentDetailFragment2.this.getContext(), "回复成功");
                    ShortCommentDetailFragment2.this.replyEditText.setText("");
                    ShortCommentDetailFragment2.this.replyEditText.setHint("友善发言是交流的起点");
                }
            }, new Action1<Throwable>() {
                @Override
                public final void call(Throwable th) {
                    // On failure the typed text and the reply target are kept, so the user can
                    // resend.
                    ShortCommentDetailFragment2.this.keyboardShown = false;
                    ShortCommentDetailFragment2.this.replyInputBar.setSubmitEnabled(true);
                    SnackbarUtils.show(ShortCommentDetailFragment2.this.getContext(), "回复失败");
                }
            }));
        }
    }

    public final void reportDetailClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6075992)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6075992);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        // The comment id is sent as a string here, while getPageParams sends it as a long.
        hashMap.put("commentId", "" + this.commentId);
        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName()).setPageId("b_movie_mqigupfr_mc").setParams(hashMap).setLegacyEventName("click").build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(build);
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1065576)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1065576);
        }
        Map<String, Object> hashMap = new HashMap<>();
        // Reported as the page parameters for this page; commentId is the only entry.
        hashMap.put("commentId", this.commentId);
        return hashMap;
    }

    /**
     * Fills in movie_id and commentId as strings only when the caller left them out, writing into
     * the caller's map. A null map is replaced by a new one. The third argument sets the immediate
     * flag and the fourth the legacy event name.
     */
    public final void trackEvent(Map<String, Object> map, String str, boolean z, String str2, boolean z2) {
        Object[] objArr = {map, str, Byte.valueOf(z ? (byte) 1 : 0), str2, Byte.valueOf(z2 ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9700660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9700660);
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        if (!map.containsKey("movie_id")) {
            map.put("movie_id", "" + this.movieId);
        }
        if (!map.containsKey("commentId")) {
            map.put("commentId", "" + this.commentId);
        }
        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(getPageName()).setPageId(str).setParams(map).setLegacyEventName(str2).setImmediate(z).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(build);
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2411319)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2411319);
        }
        // A fixed page name that is reused as the adapter source and in every event this fragment
        // logs.
        return "c_movie_90w71wh3";
    }
}
