/*
 * Displays one comment post with its hot replies, its full reply list and a bottom reply bar, and
 * handles replying, liking, sharing and the analytics events for each of these. onCreate reads the
 * bundle into fields before the superclass lifecycle runs, because createViewModel and initParams
 * read those fields. onViewCreated builds the list, adds two header views (initHeader) and a
 * spacer footer, and puts the reply bar in a dialog fragment (initFooter). It then subscribes to
 * the comment data, the hot replies, the paged reply list, its EMPTY state and two sync streams.
 * The callbacks share mMovieComment, the reply target pair lastReplyWishUserId/lastReplyWishid and
 * several one-shot flags.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentReplyView;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.ReplyListAdapter;
import com.drarevel.android.presentation.comment.ReplyStatusListViewModel;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import com.drarevel.android.presentation.comment.CommentReplySyncData;

import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.mc.bean.Reply;
import com.drarevel.android.presentation.base.PageAnalyseInfo;

import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.mc.impl.CommentActionPresenter;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.impl.ReplyCountView;
import com.drarevel.android.presentation.mc.impl.ShortCommentApproveSyncSource;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public final class MYTopicDetailFragment
        extends QuickFragment<Pair<Long, Long>, ShortCommentHolder.ShortCommentModel>
        implements PageAnalyseInfo {

    /**
     * Every method and callback here first asks PatchProxy.isSupport about this redirect; when it
     * reports support, the call goes to PatchProxy.accessDispatch and the body below the check is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id given to the single placeholder Reply that is put into the reply adapter when the paged
     * reply list reports LoadState.EMPTY.
     */
    public static final int EMPTY_ID = -1;
    /**
     * Used when the bundle has no KEY_UGC_TYPE entry. The value goes to the view model, to the
     * share params as topicType, and to sendComment as ugcType + 1.
     */
    public static final int DEFAULT_UGC_TYPE = 11;
    /**
     * Follows keyboard visibility as reported by the keyboard listener in initFooter.
     * showInputMethod opens the input only while this is true. It starts true so that the first
     * request can open the keyboard before any visibility event arrives.
     */
    public boolean hasHidedKeyboard = true;

    public static final String KEY_COMMENT_ID = "commentid";
    public static final String KEY_SHOW_MOVIE_INFO = "show_movie_info";
    public static final String KEY_MOVIE_ID = "movieid";
    public static final String KEY_UGC_TYPE = " ugc_type";
    public static final String KEY_COMMENT_TOPIC_ID = "comment_topic_id";
    public static final String KEY_SHOW_INPUT = "show_input";
    public static final String KEY_REFRESH = "pull_refresh";
    /**
     * Upper bound checked in checkSubmit against the count from getStringLengthWithoutSpace, so
     * ASCII spaces do not count: 500 letters plus 20 spaces pass, 501 letters fail.
     */
    public static final int MAX_WORDS_REPLY = 500;
    /**
     * Hint passed to showInputMethod when the reply targets the main comment. The same text is
     * written back after a successful send, and when the keyboard closes over an empty input.
     */
    public static final String INPUT_HINT = "友善发言是交流的起点";

    public MediumRouter mMediumRouter;

    public int ugcType;
    public long mMovieId;
    /**
     * Null when the bundle lacks the topic id or holds 0. It is paired with mCommentId in
     * initParams, and bindShareExtP falls back to the comment's own topic when it is null.
     */
    public Long topicId;

    public long mCommentId;
    public boolean mShowMovieInfo;

    public EditText replyContent;
    /**
     * Current reply target. A value of 0 for both fields means the reply goes to the main comment.
     * lastReplyWishid is sent to sendComment as the parent id. Both fields are cleared after a
     * successful send, and when the keyboard hides over empty text.
     */
    public long lastReplyWishUserId = 0;
    public long lastReplyWishid = 0;
    /**
     * Filled from KEY_SHOW_INPUT. On the first non-empty page of replies, the list scrolls to the
     * reply section only when this is true.
     */
    public boolean isReply = false;
    public CommentReplyView replyHolder;
    public HeaderFooterRcview mRcView;
    public LinearLayout ly_empty;
    public ReplyStatusListViewModel mViewModel;
    public MYShortCommentDetailAdapter mAdapter;
    public MYShortCommentDetailAdapter.ShortCommentDetailListener listener;
    public ILoginSession mILoginSession;
    public Comment mMovieComment;
    public ShortCommentHolder detailComment;
    public ReplyCountView detailCommentAllReply;

    /**
     * Set when the reply list reports EMPTY. The next comment-data emission opens the reply input
     * once and clears the flag, and every reply page that arrives also clears it.
     */
    public AtomicBoolean noReply = new AtomicBoolean(false);
    /**
     * One-shot guard, so loginShowFirst logs the input-point event at most once per fragment
     * instance.
     */
    public boolean isFirstShowKey = false;
    /**
     * Set when the comment-data callback opens the input on its own. From then on, the keyboard
     * listener stops calling loginShowFirst.
     */
    public boolean isNotLoginShowInputKey = false;
    /**
     * Makes the first reply page the only one that may open the input or scroll to the replies.
     */
    public boolean isFirstShowReply = false;
    /**
     * Spacer added as the list footer. It starts at 100dp tall and is then resized to the reply
     * bar's measured width and height on every layout change of the bar.
     */
    public View footer;
    /**
     * Author id of the loaded comment, taken from the comment data. updateEditMenuItem compares it
     * with the logged-in user id.
     */
    public long mUserId;

    public View mHeader;
    public ReplyListAdapter hotAdapter;
    public int movieType;
    /**
     * Set only when sendComment succeeds. The next CommentReplySyncData event consumes it to
     * scroll to the replies once, then resets it.
     */
    public boolean replySuccess = false;

    /**
     * Share parameters, rebuilt by bindShareExtP on every valid comment emission. They stay null
     * until the first one, and onShareClick passes them as they stand.
     */
    public MediumRouter.TopicShareCardParams extP;
    /**
     * Dialog fragment that hosts the reply bar's root view. It is shown in initFooter only when
     * the fragment is added, and it is removed in onDestroyView. While it is not added,
     * showInputMethod returns at once.
     */
    public ViewDialogFragment inputWindow;

    public MYTopicDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "026e3ada464131c74d1fec06659ef323", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "026e3ada464131c74d1fec06659ef323");
            return;
        }
        // Receives events from the reply adapter; initHeader routes the hot reply adapter's events
        // through this same object.
        listener = new MYShortCommentDetailAdapter.ShortCommentDetailListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReplyClick(long replayCommentId, long wishId, String wishName) {
                if (PatchProxy.isSupport(new Object[]{new Long(replayCommentId), new Long(wishId), wishName}, this, changeQuickRedirect, false, "6dcbd4660aa8023fb46604fcca6ff42a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(replayCommentId), new Long(wishId), wishName}, this, changeQuickRedirect, false, "6dcbd4660aa8023fb46604fcca6ff42a");
                    return;
                }
                // A comment id of 0 means a reply to the main comment, which is also logged with
                // status "empty" before the input opens.
                if (replayCommentId == 0) {
                    Map<String, Object> labMap = new HashMap<>();
                    labMap.put("status", "empty");
                    mgeReport(labMap, "b_zewuqtth", true, "click", true);
                }
                // The adapter passes the target user id as wishId; showInputMethod stores it as
                // the new reply target.
                showInputMethod(replayCommentId, wishId, wishName);
            }

            @Override
            public void onAvatarClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb5fce9b686d988f7cd2d5f3c71624a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb5fce9b686d988f7cd2d5f3c71624a0");
                    return;
                }
                // Logs the comment owner and id, then hides the keyboard so the draft input does
                // not stay open over the avatar action.
                HashMap<String, Object> labMap = new HashMap<>();
                labMap.put("ownerId", mMovieComment.userId + "");
                labMap.put("replyId", mMovieComment.id + "");
                mgeReport(labMap, "b_xhtxyxz4", true, "click", true);
                KeyboardUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onCertificateClick(long proId) {
                if (PatchProxy.isSupport(new Object[]{new Long(proId)}, this, changeQuickRedirect, false, "9d67bc22603d03581fa0cb08159da01a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(proId)}, this, changeQuickRedirect, false, "9d67bc22603d03581fa0cb08159da01a");
                    return;
                }
                // Hides the keyboard before logging the click, with the certificate id in the
                // review_Id key.
                KeyboardUtils.hideKeyboard(getActivity());
                Map<String, Object> labMap = new HashMap<>();
                labMap.put("review_Id", proId);
                mgeReport(labMap, "b_movie_1zez27fm_mc", true, "click", true);
            }

            @Override
            public void onCertificateShow(long proId) {
                if (PatchProxy.isSupport(new Object[]{new Long(proId)}, this, changeQuickRedirect, false, "2a3655e3b057cf22da435520879abb33", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(proId)}, this, changeQuickRedirect, false, "2a3655e3b057cf22da435520879abb33");
                    return;
                }
                Map<String, Object> labMap = new HashMap<>();
                labMap.put("review_Id", proId);
                // Logs a view event and not a click, and passes emBoolean as false, so the event
                // is not sent immediately.
                mgeReport(labMap, "b_movie_1zez27fm_mv", false, "view", true);
            }

            @Override
            public void onSpamSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5eac3c2638f6b2bfcbc52aa90b20316", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5eac3c2638f6b2bfcbc52aa90b20316");
                    return;
                }
                // A report that succeeds from inside the reply list shows the same thank-you toast
                // as one from the header.
                spamToastShow();
            }
        };
    }

    /**
     * The bundle becomes the arguments that onCreate reads with the KEY_ constants; an empty
     * bundle falls back to the getters' defaults.
     */
    public static MYTopicDetailFragment newInstance(Bundle bundle) {

        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "7b901521447ba7c9889bac64a75acc98", 4611686018427387904L)) {
            return (MYTopicDetailFragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "7b901521447ba7c9889bac64a75acc98");
        }
        MYTopicDetailFragment fragment = new MYTopicDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dc5b572f80e38060354dde6458eb8d7", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dc5b572f80e38060354dde6458eb8d7");
        }
        // Reads mShowMovieInfo and ugcType, so onCreate has to fill them first. The concrete type
        // is kept in mViewModel because the reply streams and sendComment are not on the base
        // type.
        mViewModel = new ReplyStatusListViewModel(ShortCommentRepositoryProvider.createRepository(getContext()), mShowMovieInfo, ugcType);
        return mViewModel;
    }

    @Override
    public final PageRequest<Pair<Long, Long>> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cac0553b0daf636ff1d54855f33df4c8", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cac0553b0daf636ff1d54855f33df4c8");
        }
        // The request key is the pair (comment id, topic id), and the second element is null when
        // no topic was passed.
        return new PageRequest<>(new Pair(mCommentId, topicId));
    }

    @Override
    public final ViewFactory createViewFactory() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0db295455ec2685bf7ecc62584d9fdf", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0db295455ec2685bf7ecc62584d9fdf");
        }
        return new ResourceViewFactory(R.layout.drarevel_mc_short_comment_detail_fragment);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c1a700ad926e169fcd7f8e5e6078a51e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c1a700ad926e169fcd7f8e5e6078a51e");
            return;
        }
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise given a bundle.
        mMovieId = getArguments().getLong(KEY_MOVIE_ID);
        mCommentId = getArguments().getLong(KEY_COMMENT_ID);
        ugcType = getArguments().getInt(KEY_UGC_TYPE, DEFAULT_UGC_TYPE);
        topicId = getArguments().getLong(KEY_COMMENT_TOPIC_ID, 0L);
        // A topic id of 0 is stored as null, so later checks only test for null.
        if (topicId == 0) {
            topicId = null;
        }
        mShowMovieInfo = getArguments().getBoolean(KEY_SHOW_MOVIE_INFO, false);
        isReply = getArguments().getBoolean(KEY_SHOW_INPUT, false);
        mILoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        mMediumRouter = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        // Runs after every argument field and service is set, because the superclass setup uses
        // createViewModel and initParams.
        super.onCreate(savedInstanceState);
        CommentUtils.queryShortComment(getContext(), 12);
    }

    /**
     * Applies only when the host activity implements the ReplyHostActivity marker. A view event is
     * logged when the viewer is not the author: author 42 with user 7 logged in logs it, and
     * author 42 with user 42 logged in does not.
     */
    private void updateEditMenuItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffb34841a200d4fb07946d44a8b5c9be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffb34841a200d4fb07946d44a8b5c9be");
            return;
        }
        if (this.getActivity() instanceof ReplyHostActivity) {
            boolean isOwner = this.mUserId == this.mILoginSession.getUserId();
            if (!isOwner) {
                mgeReport(CommentUtils.buildCommentParams(mMovieComment), "b_buried_trash_b_1ynhbq6e_mv", false, "view", true);
            }
        }
    }

    public final void goToEdit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03060de4a8052041c49edf3e96dd1080", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03060de4a8052041c49edf3e96dd1080");
            return;
        }
        // Score is fixed at 0. The whole comment goes to the editor as Gson JSON, or as an empty
        // string before the comment has loaded.
        MediumRouter.EditMovieShortCommentParams shortCommentParams = new MediumRouter.EditMovieShortCommentParams();
        shortCommentParams.movieId = this.mMovieId;
        shortCommentParams.score = 0;
        shortCommentParams.content = this.mMovieComment != null ? new Gson().toJson(this.mMovieComment) : "";

        Intent intent = mMediumRouter.editMovieShortComment(shortCommentParams);

        // Series and variety productions (movie style 1) send production_type 6, everything else 1.
        // movieType stays 0 until the comment data arrives.
        if (movieType == 1) {
            intent.putExtra("production_type", 6);
        } else {
            intent.putExtra("production_type", 1);
        }

        ActivityLauncher.startActivitySafely(this.getContext(), intent);
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22374715c278a21d1e35b219858c34b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22374715c278a21d1e35b219858c34b5");
            return;
        }

        super.onResume();
        // Reports the page resume with this fragment as the page info, that is getCid and
        // getValLab.
        AnalyseManager.onPageResume(this);
    }

    @SuppressWarnings("Convert2Lambda")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {


        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "603c6214148634fa16bbf5cb3da4943b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "603c6214148634fa16bbf5cb3da4943b");
            return;
        }

        super.onViewCreated(view, savedInstanceState);

        // The layout comes from createViewFactory and must contain the rc list and the ly_empty
        // view.
        mRcView = (HeaderFooterRcview) view.findViewById(R.id.rc);
        ly_empty = (LinearLayout) view.findViewById(R.id.ly_empty);
        view.setBackgroundColor(Color.WHITE);
        mRcView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mUserId and mMovieId are passed in here as they stand when the view is created.
        mAdapter = new MYShortCommentDetailAdapter(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this), mViewModel,mUserId,mMovieId);

        mAdapter.listener = listener;
        // Adapter events are tagged with the same page id as every other event on this page.
        mAdapter.setCid(getCid());
        mRcView.setAdapter(mAdapter);
        // Connects the list view to the paged reply list from the view model.
        PageGuideHelper.bind(new PageableView(mRcView), mViewModel.getReplyStatusList());
        // Order matters. initHeader creates detailComment, which bindReplyLikeEvent needs.
        // initFooter creates replyHolder and inputWindow, which the subscriptions below and
        // showInputMethod use.
        initHeader();
        initFooter();
        bindReplyLikeEvent();
        //底部评论
        mBaseViewModel.observeStates()
                .compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(LoadState viewState) {
                        if (PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "29c398089c962ad1054e799359f1fdaa", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "29c398089c962ad1054e799359f1fdaa");
                            return;
                        }
                        // The base load state decides the reply bar: it is shown only in NORMAL
                        // and hidden in loading, empty or error states. NORMAL also clears the
                        // normal view's background.
                        if (viewState == LoadState.NORMAL) {
                            mStateView.getNormalView().setBackground(null);
                        }
                        if (replyHolder != null && replyHolder.getRootView() != null)
                            replyHolder.getRootView().setVisibility(viewState == LoadState.NORMAL ? View.VISIBLE : View.GONE);
                    }
                }));

        // Turns each CommentInfo into a ShortCommentModel. The callback then either fills the
        // header or shows the empty layout.
        mViewModel.observeData()
                .map(new Func1<CommentItemBuilder.CommentInfo, ShortCommentHolder.ShortCommentModel>() {
                    @Override
                    public ShortCommentHolder.ShortCommentModel call(CommentItemBuilder.CommentInfo commentInfo) {
                        return ShortCommentHolder.ShortCommentModel.of(commentInfo);
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<ShortCommentHolder.ShortCommentModel>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(ShortCommentHolder.ShortCommentModel model) {
                        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "487da862530411444daf8131335edadb", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "487da862530411444daf8131335edadb");
                            return;
                        }
                        // Stored before the checks, so a deleted or missing comment also replaces
                        // the previous one. bindReplyLikeDate, bindReplyCommentData and
                        // showInputMethod all test this field for null.
                        mMovieComment = model.comment;
                        // A deleted comment is handled like a missing one: the empty layout is
                        // shown and the reply bar hidden.
                        if (mMovieComment != null && !model.comment.delete ) {
                            ly_empty.setVisibility(View.GONE);

                            // movieType and mUserId are set before updateEditMenuItem, which reads
                            // mUserId.
                            movieType = model.movie.getMovieStyle();
                            mUserId = model.comment.userId;
                            updateEditMenuItem();
                            //设置标志为样式为详情页
                            model.detailStyle = true;
                            //设置预购标记
                            model.comment.isReadyShow = model.movie.guideToWish;
                            // The header runs in detail mode, is not clickable and uses the hot
                            // topic follow source. Both header views get the same converted info.
                            model.clickable = false;
                            model.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_HOTTOPICCOMMENTDETAIL;
                            model.cid = getCid();
                            detailComment.setData(model.toCommentInfo());
                            detailCommentAllReply.setData(model.toCommentInfo());
                            //分享的透传参数
                            bindShareExtP(model);
                            bindReplyLikeDate();
                            //回复数设置
                            bindReplyCommentData();
                            //弹出回复框
                            if (noReply.get()) {
                                // Runs when the reply list reported EMPTY before this data
                                // arrived. A logged-out user gets the input directly through
                                // showReplyInput, which skips the login prompt. A logged-in user
                                // goes through showInputMethod. The flag is cleared so this
                                // happens once.
                                isNotLoginShowInputKey = true;
                                if (!mILoginSession.isLogin()) {
                                    showReplyInput(replyContent, lastReplyWishUserId, 0, INPUT_HINT);
                                } else {
                                    showInputMethod(0, 0, INPUT_HINT);
                                }
                                noReply.set(false);
                            }
                        } else {
                            // The else branch hides the reply bar as well, so the input cannot be
                            // used for a comment that does not exist.
                            ly_empty.setVisibility(View.VISIBLE);
                            if (replyHolder != null && replyHolder.getRootView() != null)
                                replyHolder.getRootView().setVisibility(View.GONE);
                        }
                    }
                }));

        //评论回复状态列表
        mViewModel.getReplyStatusObservable()
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<List<ReplyStatusWrap>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(List<ReplyStatusWrap> replyStatusWraps) {
                                if (PatchProxy.isSupport(new Object[]{replyStatusWraps}, this, changeQuickRedirect, false, "ce8b3056fbe03be7137637975727ef0b", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{replyStatusWraps}, this, changeQuickRedirect, false, "ce8b3056fbe03be7137637975727ef0b");
                                    return;
                                }
                                // Copies the hot reply wrappers into a List<Reply>, which compiles
                                // because ReplyStatusWrap is a Reply. A null or empty list gives
                                // an empty list and a count of 0.
                                List<Reply> replyList = new ArrayList<>();
                                if (!CollectionUtils2.isEmpty(replyStatusWraps)) {
                                    replyList.addAll(replyStatusWraps);
                                }
                                detailComment.setHotReplies(replyList);
                                detailComment.updateCount(replyList.size());
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(Throwable throwable) {
                                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "224f73fee81503deb8b6c843a7558195", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "224f73fee81503deb8b6c843a7558195");
                                    return;
                                }
                                // On a stream error the header shows no hot replies and a count of
                                // 0 instead of stale data.
                                detailComment.setHotReplies(new ArrayList<Reply>());
                                detailComment.updateCount(0);
                            }
                        }));

        //全部回复列表
        mViewModel.getReplyStatusList().observeData()
                .compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<PageBase<ReplyStatusWrap>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(PageBase<ReplyStatusWrap> replies) {
                        if (PatchProxy.isSupport(new Object[]{replies}, this, changeQuickRedirect, false, "351c8f617601f218a965c6cf37fd247f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{replies}, this, changeQuickRedirect, false, "351c8f617601f218a965c6cf37fd247f");
                            return;
                        }
                        // Each page replaces the adapter data. A real page of replies also clears
                        // noReply, so the comment callback does not open the input afterwards.
                        noReply.set(false);
                        List list = new ArrayList<>();
                        list.addAll(replies.getData());
                        mAdapter.setData(list);
                        // Only the first emission gets here. An empty first page opens the input
                        // for the main comment. A non-empty one scrolls to the replies only when
                        // isReply is set; otherwise it returns.
                        if (!isFirstShowReply) {
                            isFirstShowReply = true;
                            if (CollectionUtils2.isEmpty(list)) {
                                // showInputMethod returns at once if the comment has not arrived
                                // yet, so this attempt can be lost. The noReply path in the
                                // comment callback covers that order.
                                showInputMethod(0, 0, INPUT_HINT);
                            } else {
                                if (!isReply) {
                                    return;
                                }
                                scrollHotReply();
                            }
                        }
                    }
                }));

        mViewModel.getReplyStatusList().observeStates()
                .compose(bindToLifecycle())
                .filter(new Func1<LoadState, Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Boolean call(LoadState viewState) {
                        if (PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "d455dc6fdf2ba10c336f454ec80d9578", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "d455dc6fdf2ba10c336f454ec80d9578");
                        }
                        // Only the EMPTY state passes, and other states are left to the base state
                        // handling.
                        return viewState == LoadState.EMPTY;
                    }
                })
                .subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(LoadState viewState) {
                        if (PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "634fa011633b9a8af3626487a4785d2f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "634fa011633b9a8af3626487a4785d2f");
                            return;
                        }
                        // The placeholder row with id EMPTY_ID lets the adapter draw its
                        // empty-reply item. Setting noReply asks the next comment emission to open
                        // the input.
                        List list = new ArrayList<>();
                        Reply reply = new Reply();
                        reply.id = EMPTY_ID;
                        list.add(reply);
                        mAdapter.setData(list);
                        noReply.set(true);
                    }
                }));


        // Every reply sync event reloads from the network, and only the one that follows this
        // fragment's own successful send scrolls.
        SyncManager.getInstance(getContext()).observe(CommentReplySyncData.class).compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new Action1<CommentReplySyncData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(CommentReplySyncData syncData) {
                if (PatchProxy.isSupport(new Object[]{syncData}, this, changeQuickRedirect, false, "8dbbcdb19845a4adb54ede94261e8d0f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{syncData}, this, changeQuickRedirect, false, "8dbbcdb19845a4adb54ede94261e8d0f");
                    return;
                }
                // replySuccess is cleared before scrolling, so a second sync event for the same
                // send only refreshes.
                if (mRcView != null&&replySuccess) {
                    replySuccess = false;
                    scrollAllReplyWhenReply();
                }
                refresh();
            }
        }));

        //处理详情页因删除操作引发的跳转
        SyncManager.getInstance(getContext()).observe(ShortCommentSyncData.class).compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1<ShortCommentSyncData, Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Boolean call(ShortCommentSyncData shortCommentSyncData) {
                        if (PatchProxy.isSupport(new Object[]{shortCommentSyncData}, this, changeQuickRedirect, false, "b3d16699c687beeb31dbbeba40288925", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{shortCommentSyncData}, this, changeQuickRedirect, false, "b3d16699c687beeb31dbbeba40288925");
                        }
                        // Only sync events for this page's comment id go through; events for other
                        // comments are dropped.
                        return shortCommentSyncData.commentId == mCommentId;
                    }
                })
                .subscribe(SubscriberWrapper.wrap(new Action1<ShortCommentSyncData>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(ShortCommentSyncData shortCommentSyncData) {
                        if (PatchProxy.isSupport(new Object[]{shortCommentSyncData}, this, changeQuickRedirect, false, "8b2de8faf295c67ea15e258036fa7394", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{shortCommentSyncData}, this, changeQuickRedirect, false, "8b2de8faf295c67ea15e258036fa7394");
                            return;
                        }

                        // An add event just reloads. Any other event for this comment closes the
                        // page: a parent DialogFragment is dismissed with state loss allowed,
                        // otherwise the activity goes back if one is attached.
                        if (shortCommentSyncData.isAdd) {
                            refresh();
                            return;
                        }

                        if (getParentFragment() instanceof DialogFragment) {
                            ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
                        } else {
                            if (getActivity() != null)
                                getActivity().onBackPressed();
                        }
                    }
                }));

    }

    /**
     * The post id comes from the argument when it is positive, else from the loaded comment when
     * positive; otherwise it keeps its default. The topic works the same way: with no argument
     * topic and comment topic 88, topicId becomes 88. shareType is always 1.
     */
    private void bindShareExtP(ShortCommentHolder.ShortCommentModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "cfc1bbce6177013c97b4a6f249259c3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "cfc1bbce6177013c97b4a6f249259c3e");
            return;
        }
        this.extP = new MediumRouter.TopicShareCardParams();
        if (this.mCommentId > 0L)
            this.extP.postId = mCommentId;
        else if (model.comment != null && model.comment.id > 0L)
            this.extP.postId = model.comment.id;
        this.extP.topicType = ugcType;
        if (this.topicId != null)
            this.extP.topicId = topicId;
        else if (model.comment != null && model.comment.topic != null)
            this.extP.topicId = model.comment.topic.id;
        this.extP.shareType = 1;
    }

    private void scrollHotReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46526b5895a2b91b4d9cec53ef0d49bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46526b5895a2b91b4d9cec53ef0d49bc");
            return;
        }
        // Scrolls so that the reply section comes up under the top of the list. It uses the topic
        // title's top when the title is visible, and the full header height when it is not.
        if (mHeader != null) {
            if (mHeader.findViewById(R.id.ll_topic_title).getVisibility() == View.VISIBLE) {
                View topicTitle = mHeader.findViewById(R.id.ll_topic_title);
                topicTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onGlobalLayout() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2805b37e046bcef742ab7245f28031af", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2805b37e046bcef742ab7245f28031af");
                            return;
                        }
                        // The listener removes itself on its first call, so each request scrolls
                        // once, after the title has a measured position.
                        topicTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        vLinePosition(topicTitle.getTop());
                    }
                });
            } else {
                mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onGlobalLayout() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97083b876e7559fb95ff204dd682afa6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97083b876e7559fb95ff204dd682afa6");
                            return;
                        }
                        mHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Waits for a layout pass so getHeight returns the measured header height
                        // and not 0.
                        vLinePosition(mHeader.getHeight());

                    }
                });

            }

        }

    }

    /**
     * Scrolls the list down by the given number of pixels from where it is now, with animation. A
     * value of 0 does not move it.
     */
    private void vLinePosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "76527cf565c71f80716f6322112b4a2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "76527cf565c71f80716f6322112b4a2f");
            return;
        }
        mRcView.smoothScrollBy(0, position);
    }
    /**
     * Jumps without animation so adapter position 1 sits flush with the top of the list. Other
     * layout managers are left alone.
     */
    private void scrollAllReplyWhenReply(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb5a9d7f150e690066b243c89e61f9c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb5a9d7f150e690066b243c89e61f9c2");
            return;
        }
        if(mRcView != null && mRcView.getLayoutManager() instanceof LinearLayoutManager){
            ((LinearLayoutManager) mRcView.getLayoutManager()).scrollToPositionWithOffset(1,0);
        }
    }

    private void bindReplyLikeEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3243f6048bbe43ef93bf2ea737c08275", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3243f6048bbe43ef93bf2ea737c08275");
            return;
        }
        // The sync class and the transformer both come from the header's approve provider. Each
        // mapped Boolean only triggers a redraw of the bar's like count and state from
        // mMovieComment; its value is not used.
        Class clazz = detailComment.getApproveProvider().getDataClass();
        SyncManager.getInstance(getContext()).observe(clazz)
                .compose(bindToLifecycle()).compose(detailComment.getApproveProvider().getApproveTransformer())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Boolean result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "02f801277e34b44be426476e7bcdb3f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "02f801277e34b44be426476e7bcdb3f1");
                    return;
                }
                bindReplyLikeDate();
            }
        }));

    }

    private void spamToastShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40e37fb65703b35e186208170cb43239", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40e37fb65703b35e186208170cb43239");
            return;
        }
        // No context means the fragment is detached, so no toast is attempted.
        if (this.getContext() == null)
            return;

        // The thank-you toast is shown when ToastUtils.canShow allows it, and otherwise only when
        // the reply bar has been built.
        if (ToastUtils.canShow(this.getContext())) {
            ToastUtils.show(this.getContext(), "感谢您的支持！我们会尽快处理您的举报！");
            return;
        }
        if (replyHolder != null)
            ToastUtils.show(this.getContext(), "感谢您的支持！我们会尽快处理您的举报！");
    }

    @Override
    public final void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8c08acd801d99e9f7d0b20bcca4f2cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8c08acd801d99e9f7d0b20bcca4f2cc");
            return;
        }

        // Releases the adapter, then removes the input dialog fragment with
        // commitAllowingStateLoss so a saved state does not block the removal, and only then calls
        // the superclass.
        this.mAdapter.onDestory();
        getChildFragmentManager().beginTransaction().remove(inputWindow).commitAllowingStateLoss();
        super.onDestroyView();
    }

    private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3e29d9336c975beb224eccd625f8585", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3e29d9336c975beb224eccd625f8585");
            return;
        }
        // Reloads with the current request data and paging but ForceNetWork, so a cached copy does
        // not stand in after a sync event.
        mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
    }

    private void initHeader() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70caf8f8dee116e3467dac52d9e41c15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70caf8f8dee116e3467dac52d9e41c15");
            return;
        }
        //热评
        hotAdapter = new ReplyListAdapter(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this), mViewModel,mUserId,mMovieId);
        // The hot reply adapter reports through its own listener type; each call goes on to the
        // listener shared with the main reply adapter.
        hotAdapter.listener = new ReplyListAdapter.ReplyActionListener() {
            @Override
            public void onReply(long targetCommentId, long toUserId, String userName) {
                listener.onReplyClick(targetCommentId, toUserId, userName);
            }

            @Override
            public void onDeleted() {
                listener.onSpamSuccess();
            }

            @Override
            public void onAvatarClick() {
                listener.onAvatarClick();
            }

            @Override
            public void onTrueLoveShown(long commentId) {
                listener.onCertificateShow(commentId);
            }

            @Override
            public void onTrueLoveClick(long commentId) {
                listener.onCertificateClick(commentId);
            }
        };
        // Hot reply events carry the same page id as the rest of the page.
        hotAdapter.setSource(getCid());
        // The header holder owns the hot reply adapter and provides the approve source that
        // bindReplyLikeEvent and onReplyLayoutApproved use.
        detailComment = new ShortCommentHolder(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this), hotAdapter);
        // Inflated against the list without attaching. The list then takes it as the first header,
        // and scrollHotReply measures it.
        mHeader = detailComment.inflate2(getContext(), mRcView, false);
        mRcView.addHeader(mHeader);
        // Actions from the header comment report success through this callback, which shows the
        // same thank-you toast.
        detailComment.setListener(new CommentActionPresenter(getContext(), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eafbad3b74c1cf13d2e0e705af33cce9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eafbad3b74c1cf13d2e0e705af33cce9");
                    return;
                }
                spamToastShow();
            }
        }));

        // Added after the comment header, so the reply count view comes second among the headers.
        detailCommentAllReply = new ReplyCountView(getContext());
        mRcView.addHeader(detailCommentAllReply);

    }

    @SuppressWarnings("AccessStaticViaInstance")
    private void initFooter() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5403d3e3f47d54a3ff365adc8580c77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5403d3e3f47d54a3ff365adc8580c77");
            return;
        }
        replyHolder = new CommentReplyView(getContext(), new CommentReplyView.ReplyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubmit(CharSequence commentContent) {
                if (PatchProxy.isSupport(new Object[]{commentContent}, this, changeQuickRedirect, false, "4f429f04588d60d0bcc703100065d5f4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{commentContent}, this, changeQuickRedirect, false, "4f429f04588d60d0bcc703100065d5f4");
                    return;
                }
                // The submit tap is logged before the login check, so it is counted even when
                // login is needed first.
                mgeReport(null, "b_jdluwxy6", true, "click", true);

                // A logged-out user gets a toast and the login flow. A successful login submits
                // the current text, and a failed login does nothing.
                if (!mILoginSession.isLogin()) {
                    ToastUtils.show(getContext(), "使用回复功能请先进行登录");
                    mILoginSession.login(getContext(), new ILoginSession.LoginCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void loginSucess() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "305c91701a44e5b85b7f263f8f3053f8", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "305c91701a44e5b85b7f263f8f3053f8");
                                return;
                            }
                            submitReply();
                        }

                        @Override
                        public void loginFail() {
                        }
                    });
                } else {
                    submitReply();
                }
            }

            @Override
            public void onLikeClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6578d58194a15db889089dff812a293", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6578d58194a15db889089dff812a293");
                    return;
                }
                // Liking goes through onReplyLayoutApproved, which handles login and the toggle
                // direction.
                onReplyLayoutApproved();
            }

            @Override
            public void onShareClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc060b4fe1d542068cb3987d0ca282de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc060b4fe1d542068cb3987d0ca282de");
                    return;
                }
                mgeReport(CommentUtils.buildCommentParams(mMovieComment), "b_movie_cxumff1t_mc", true, "click", true);

                // extP is null until the first valid comment emission.
                CommentUtils.shareTopicCard(getContext(), extP);
            }

            @Override
            public void onCommentClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f4181f14d9539d2699efa92da68eba5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f4181f14d9539d2699efa92da68eba5");
                    return;
                }
                mgeReport(CommentUtils.buildCommentParams(mMovieComment), "b_movie_cwecd8x7_mc", true, "click", true);
                // If the list is not at the top, the reply icon scrolls back to the top. At the
                // top it scrolls down to the replies with the same measures as scrollHotReply, but
                // without waiting for layout. mHeader is read without a null check, which relies
                // on initHeader having run.
                if (mRcView != null)
                    if (mRcView.canScrollVertically(-1)) {
                        mRcView.smoothScrollToPosition(0);
                    } else {
                        if (mHeader.findViewById(R.id.ll_topic_title).getVisibility() == View.VISIBLE) {
                            vLinePosition(mHeader.findViewById(R.id.ll_topic_title).getTop());
                        } else {
                            vLinePosition(mHeader.getHeight());
                        }
                    }
            }
        });

        // The input is editable only while logged in. Each login event re-reads the session state,
        // so logging in or out updates it without reopening the page.
        replyHolder.setEditable(mILoginSession.isLogin());
        ILoginEvent loginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        if (loginEvent != null) {
            loginEvent.getLoginEventObservale().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<ILoginEvent.LoginEventType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(ILoginEvent.LoginEventType loginEventArg) {
                    if (PatchProxy.isSupport(new Object[]{loginEventArg}, this, changeQuickRedirect, false, "932b53bf1fa201c428d95be001bbc172", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{loginEventArg}, this, changeQuickRedirect, false, "932b53bf1fa201c428d95be001bbc172");
                        return;
                    }
                    replyHolder.setEditable(mILoginSession.isLogin());
                }
            }));
        }

        replyHolder.setMoreClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "92f3dba6d86c2d01c6014bc8b3e23a3d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "92f3dba6d86c2d01c6014bc8b3e23a3d");
                    return;
                }
                // A logged-out tap records the first input point, shows a toast and starts login
                // with no callback. A logged-in tap just makes the input editable.
                if (!mILoginSession.isLogin()) {
                    loginShowFirst();
                    ToastUtils.show(getActivity(), "登录后可回复");
                    mILoginSession.login(getContext(), null);
                } else {
                    replyHolder.setEditable(true);
                }
            }
        });


        replyContent = replyHolder.getReplyEdit();
        replyContent.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bc69d64d57598cceecf3fdb198246a69", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bc69d64d57598cceecf3fdb198246a69");
                    return;
                }
                // Only a tap on an empty input logs the input-point event, so tapping into an
                // existing draft is not counted.
                if (TextUtils.isEmpty(replyContent.getText()))
                    sendInputPoint();
            }
        });

        // The reply bar lives in a dialog fragment and not in the list layout;
        // inputWindow.isAdded() gates showInputMethod.
        inputWindow = ViewDialogFragment.wrap(replyHolder.getRootView());
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onVisibilityChanged(boolean visible, int height) {
                if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0, height}, this, changeQuickRedirect, false, "f5154258fc15881490f8f48cc6d8462c", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0, height}, this, changeQuickRedirect, false, "f5154258fc15881490f8f48cc6d8462c");
                }
                // Until the page opens the input on its own, each keyboard change goes through the
                // one-shot input-point log.
                if (!isNotLoginShowInputKey)
                    loginShowFirst();
                replyHolder.updateSubmitVisibility(visible);

                // The submit button follows the keyboard. hasHidedKeyboard records the state for
                // showInputMethod.
                if (visible) {
                    hasHidedKeyboard = false;
                } else {
                    hasHidedKeyboard = true;
                    // A keyboard that closes over an empty input resets the reply target to the
                    // main comment and restores the default hint. A draft keeps its target. While
                    // the fragment is hidden nothing is reset.
                    if (!isHidden()) {
                        if (TextUtils.isEmpty(replyContent.getText())) {
                            lastReplyWishUserId = 0;
                            lastReplyWishid = 0;
                            replyContent.setText("");
                            replyContent.setHint("友善发言是交流的起点");
                        }
                    }else return false;
                }
                return false;
            }
        });
        footer = new View(getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0F)));
        replyHolder.getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (PatchProxy.isSupport(new Object[]{v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false, "82f19e6efb8d175656ae73804593663e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false, "82f19e6efb8d175656ae73804593663e");
                    return;
                }
                // Copies the bar's new width and height into the footer's layout params, creating
                // them if missing. A bar laid out from 0 to 1080 and 1800 to 1950 gives a 1080 by
                // 150 footer.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) footer.getLayoutParams();
                if (lp == null)
                    lp = new RecyclerView.LayoutParams(right - left, bottom - top);
                else {
                    lp.width = right - left;
                    lp.height = bottom - top;
                }
                footer.setLayoutParams(lp);
            }
        });
        // Only an attached fragment can show the dialog through its child fragment manager. The
        // footer is added in the same case, so a detached start gets neither.
        if (isAdded()) {
            inputWindow.show(getChildFragmentManager(), "replyInput");
            mRcView.addFooter(footer);
        }
    }

    private void sendInputPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4632f4ea372fb0e5b904d7e081c52289", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4632f4ea372fb0e5b904d7e081c52289");
            return;
        }
        // The event carries the comment params built by CommentUtils from the loaded comment.
        mgeReport(CommentUtils.buildCommentParams(mMovieComment), "b_lr3ws4kg", true, "click", true);
    }

    private void loginShowFirst() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4aa0a268c26a711b423962b6af7ce4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4aa0a268c26a711b423962b6af7ce4a");
            return;
        }
        // isFirstShowKey turns any number of calls into a single log event.
        if (!isFirstShowKey) {
            sendInputPoint();
            isFirstShowKey = true;
        }
    }

    private void bindReplyLikeDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bde5fe1dee8d5d799daa189fcd2b8930", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bde5fe1dee8d5d799daa189fcd2b8930");
            return;
        }
        // Called by both the comment callback and the approve sync events; it does nothing until a
        // comment has loaded.
        if (mMovieComment == null)
            return;
        replyHolder.updateLikeState(mMovieComment.getApproveCount(),
                mMovieComment.isApprove());
    }

    private void bindReplyCommentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d0122bb00fb3016e31444d2a1bf34d52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d0122bb00fb3016e31444d2a1bf34d52");
            return;
        }
        if (mMovieComment == null)
            return;
        // Shows the reply count from the loaded comment in the reply bar.
        replyHolder.setCommentCount(mMovieComment.replyCount);
    }

    private void onReplyLayoutApproved() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5952792d7e92905f65ae4d34abc69ea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5952792d7e92905f65ae4d34abc69ea4");
            return;
        }
        // Logged-out users are sent to login with no callback, so the like is not applied after
        // logging in.
        if (!mILoginSession.isLogin()) {
            mILoginSession.login(getContext(), null);
            return;
        }
        if (mMovieComment == null || detailComment == null)
            return;

        // The direction comes from the comment's current state: false becomes a like and true an
        // unlike. The header is told before the request starts, and the logged event code depends
        // on the direction.
        final boolean toApprove = !mMovieComment.likedByCurrentUser;
        detailComment.onApproveChanged(toApprove);
        final ShortCommentApproveSyncSource provider = detailComment.getApproveProvider();

        HashMap<String, Object> labMap = CommentUtils.buildCommentParams(mMovieComment);
        labMap.put("type", "testbox");

        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName(getCid())
                .setPageId(toApprove ? "b_1jt96cou" : "b_movie_r88fzqk6_mc").setEventName("click")
                .setParams(labMap).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);

        // The request runs on the io scheduler and is delivered on the main thread, and the
        // provider's loading transformer wraps it. The result is ignored, and the bar is redrawn
        // by the sync events bound in bindReplyLikeEvent.
        provider.observeApprove(toApprove).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(provider.<Boolean>getLoadingTransformer())
                .subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Boolean result) {
                    }
                }));

    }

    /**
     * 提交回复前校验内容
     */
    @SuppressWarnings("RedundantIfStatement")
    public final boolean checkSubmit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a49b9e67d591cbad1215a024b24ceef", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a49b9e67d591cbad1215a024b24ceef");
        }
        // Validates the reply bar text. It returns true only when the space-free length is between
        // 1 and MAX_WORDS_REPLY and some non-whitespace character remains. Each failure shows its
        // own toast.
        String sb = replyHolder.getReplyEdit().getText().toString();
        //长度需要过滤掉英文空格
        int length = getStringLengthWithoutSpace(sb);
        // "   " counts as 0 and fails here. "a b" counts as 2.
        if (length <= 0) {
            ToastUtils.show(getContext(), "您还没有写回复");
            return false;
        }
        if (length < 1) {
            ToastUtils.show(getContext(), "请至少输入1个字");
            return false;
        } else if (length > MAX_WORDS_REPLY) {
            ToastUtils.show(getContext(), "提交失败，您输入的太长了，请控制在" +
                    MAX_WORDS_REPLY + "个字");
            return false;
        } else {
            // Newlines and tabs are counted by the length step, so "\n\n" counts as 2 and passes
            // the range checks. The regex then deletes every whitespace run, and the empty result
            // fails.
            Matcher matcher = Pattern.compile("\\s*|\n").matcher(sb);
            if (!TextUtils.isEmpty(matcher.replaceAll(""))) {
                return true;
            }
            ToastUtils.show(getContext(), "您还没有写回复");
        }
        return false;
    }

    /**
     * Counts only the ASCII space character. Tabs, newlines and full-width spaces still count
     * toward the length: "ab c" gives 3, "ab\tc" gives 4.
     */
    private static int getStringLengthWithoutSpace(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, null, changeQuickRedirect, true, "0cd66bd2df93238e97f8221c27cbaa8c", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{s}, null, changeQuickRedirect, true, "0cd66bd2df93238e97f8221c27cbaa8c");
        }
        int len = s.length();
        int blankCount = 0;
        for (int i = 0; i < len; i++)
            if (s.charAt(i) == ' ')
                blankCount++;
        return len - blankCount;
    }



    /**
     * Opens the reply input aimed at the given comment and user, with the given hint.
     */
    final void showInputMethod(long replyCommentId, long replyCommentUserId, String replyHintName) {
        if (PatchProxy.isSupport(new Object[]{new Long(replyCommentId), new Long(replyCommentUserId), replyHintName}, this, changeQuickRedirect, false, "26f32131b5328cb619649bc8effdb75f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(replyCommentId), new Long(replyCommentUserId), replyHintName}, this, changeQuickRedirect, false, "26f32131b5328cb619649bc8effdb75f");
            return;
        }
        // Nothing happens before the comment loads or while the input dialog is not attached.
        if (mMovieComment == null || !inputWindow.isAdded())
            return;
        // The login callback is empty, so after logging in the user has to tap again to open the
        // input.
        if (!mILoginSession.isLogin()) {
            ToastUtils.show(getContext(), "登录之后才能回复");
            mILoginSession.login(getContext(), new ILoginSession.LoginCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loginSucess() {

                }

                @Override
                public void loginFail() {

                }
            });
            return;
        }
        // The old target is passed in before it is overwritten, which lets showReplyInput detect a
        // change of target. While the keyboard is already up, the call changes nothing and the
        // earlier target stays.
        if (hasHidedKeyboard) {
            showReplyInput(replyContent, lastReplyWishUserId, replyCommentUserId, replyHintName);
            lastReplyWishUserId = replyCommentUserId;
            lastReplyWishid = replyCommentId;
        }
    }


    public final void showReplyInput(EditText replyContent, long lastWishUserId,
                               long wishUserId, String wishUserName) {
        if (PatchProxy.isSupport(new Object[]{replyContent, new Long(lastWishUserId), new Long(wishUserId), wishUserName}, this, changeQuickRedirect, false, "24dabe45f03fd29baf8ec537b608a394", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{replyContent, new Long(lastWishUserId), new Long(wishUserId), wishUserName}, this, changeQuickRedirect, false, "24dabe45f03fd29baf8ec537b608a394");
            return;
        }
        // With empty text, only the hint is changed and the keyboard is shown after a delay. With
        // a draft, a new target clears it and sets the new hint, and the same target keeps it: a
        // draft to user 5, then a tap on user 9, empties the box.
        if (TextUtils.isEmpty(replyContent.getText())) {
            replyContent.setHint(wishUserName);
            KeyboardUtils.showKeyboardDelayed(replyContent, true);
        } else {
            if (lastWishUserId != wishUserId) {
                replyContent.setText("");
                replyContent.setHint(wishUserName);
            }
            KeyboardUtils.showKeyboard(replyContent);
        }

    }


    private void submitReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10d4fadb2d00f7d208b06b5f71ca8a05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10d4fadb2d00f7d208b06b5f71ca8a05");
            return;
        }

        // Stops on validation failure, and checkSubmit has already shown the toast.
        if (!checkSubmit()) {
            return;
        }
        String replyContentStr = replyContent.getText().toString();
        // The keyboard is hidden and submit is disabled before sending, so a second tap cannot
        // send the same text twice while the request runs.
        KeyboardUtils.hideKeyboard((View) replyHolder.getReplyEdit());
        replyHolder.setSubmitEnabled(false);

        // Sends the text as a reply under this comment. lastReplyWishid is the parent id, where 0
        // means the main comment, and ugcType + 1 is passed as the type.
        mViewModel.sendComment(mCommentId, replyContentStr,
                lastReplyWishid, ugcType + 1)
                .compose(bindToLifecycle())
                .subscribe(SubscriberWrapper.wrap(new Action1<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Long result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "43337f4109ce3017efb9a3818f8e8af7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "43337f4109ce3017efb9a3818f8e8af7");
                            return;
                        }
                        // On success the sync handler may scroll, submit is enabled again, the
                        // target goes back to the main comment and the draft and hint are reset.
                        replySuccess = true;
                        replyHolder.setSubmitEnabled(true);
                        lastReplyWishid = 0;
                        lastReplyWishUserId = 0;
                        ToastUtils.show(getContext(), "回复成功");
                        replyContent.setText("");
                        replyContent.setHint("友善发言是交流的起点");
                    }
                }, new Action1() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Object throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "ec9c950bb2734ed26dc70dff20461218", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "ec9c950bb2734ed26dc70dff20461218");
                            return;
                        }
                        // On failure submit is enabled again, and the text and reply target stay
                        // as they were so the user can retry.
                        replySuccess = false;
                        replyHolder.setSubmitEnabled(true);
                        ToastUtils.show(getContext(), "回复失败");
                    }
                }));
    }


    public final void onClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b4d81fd27eccc8907fbd9249f4827db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b4d81fd27eccc8907fbd9249f4827db");
            return;
        }
        // Logs a close click with the comment id as a string.
        HashMap<String, Object> labMap = new HashMap<>();
        labMap.put("commentId", "" + mCommentId);
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName(getCid()).setPageId("b_movie_mqigupfr_mc")
                .setParams(labMap).setEventName("click").build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
    }

    @Override
    public final Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6d02969f15c75edc6924101ae771c0d", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6d02969f15c75edc6924101ae771c0d");
        }
        // The comment id goes in as a long, unlike mgeReport, which stores it as a string.
        Map<String, Object> labMap = new HashMap<>();
        labMap.put("commentId", mCommentId);
        return labMap;
    }

    public final void mgeReport(Map<String, Object> labMap, String eventCode,
                          boolean emBoolean, String action) {
        if (PatchProxy.isSupport(new Object[]{labMap, eventCode, new Byte(emBoolean ? (byte) 1 : (byte) 0), action}, this, changeQuickRedirect, false, "26d032c5e45db243df42c684759b6fa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labMap, eventCode, new Byte(emBoolean ? (byte) 1 : (byte) 0), action}, this, changeQuickRedirect, false, "26d032c5e45db243df42c684759b6fa2");
            return;
        }
        // Forwards with haveLabs false.
        mgeReport(labMap, eventCode, emBoolean, action, false);
    }


    public final void mgeReport(Map<String, Object> labMap, String eventCode,
                          boolean emBoolean, String action, boolean haveLabs) {
        if (PatchProxy.isSupport(new Object[]{labMap, eventCode, new Byte(emBoolean ? (byte) 1 : (byte) 0), action, new Byte(haveLabs ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6de08974f31396d7f9e5bddd216a2ab3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labMap, eventCode, new Byte(emBoolean ? (byte) 1 : (byte) 0), action, new Byte(haveLabs ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6de08974f31396d7f9e5bddd216a2ab3");
            return;
        }
        // A null map is replaced with a new one. movie_id and commentId are added as strings only
        // when the caller did not set them, and a map the caller passes in is modified in place.
        if (labMap == null)
            labMap = new HashMap<>();
        if (!labMap.containsKey("movie_id"))
            labMap.put("movie_id", "" + mMovieId);
        if (!labMap.containsKey("commentId"))
            labMap.put("commentId", "" + mCommentId);
        // emBoolean becomes the immediate flag of the event, and action becomes the event name.
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(getCid()).setPageId(eventCode).setParams(labMap).setEventName(action)
                .setImmediate(emBoolean).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
    }


    @Override
    public final String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ee22cfe27b4c6042a291b0b2a1026b7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ee22cfe27b4c6042a291b0b2a1026b7");
        }
        // Page id shared by every event on this page and by both adapters.
        return "c_movie_90w71wh3";
    }

    @Override
    public final StateLayout.StateLayoutBuilder createViewBuilder() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf8545b9f9a7c5afea98defaaf13d376", 4611686018427387904L)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf8545b9f9a7c5afea98defaaf13d376");
        }
        // Keeps the superclass builder but swaps the empty state view for one inflated from the
        // low empty layout.
        return super.createViewBuilder().setEmptyFactory(new ViewFactory() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {


                if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "9305914b95a48c30d2d4c499aad5f2dc", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "9305914b95a48c30d2d4c499aad5f2dc");
                }
                return CompactViewUtils.inflateStub(inflater, container, R.layout.drarevel_mc_empty_layout_low);
            }
        });
    }

    /**
     * Marker interface with no methods; updateEditMenuItem logs its view event only when the host
     * activity implements it.
     */
    public interface ReplyHostActivity {

    }
}
