/*
 * Shows one short comment with its replies. The list has two headers, the comment and a
 * reply-count view, followed by the reply rows and a footer, and a reply bar hosted in a child
 * dialog sits at the bottom. Arguments read in onCreate become the page request, a comment id plus
 * an optional topic id, for ReplyStatusViewModel; onViewCreated then subscribes, for the view's
 * lifetime, to comment data, the reply page and its load states, and sync events. The comment
 * stream fills mMovieComment, which edit, share, like, analytics and the input methods read, and
 * the reply target travels through lastReplyWishUserId and lastReplyWishid from showInputMethod to
 * submitReply. Flags such as noReply, isFirstShowReply, hasHidedKeyboard and replySuccess carry
 * state between these asynchronous callbacks, so the order in which they fire decides when the
 * keyboard opens and where the list scrolls.
 */
package com.drarevel.android.presentation.mc;

import android.graphics.Color;
import android.view.ViewGroup;
import com.drarevel.android.presentation.comment.CommentReplyView;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.ReplyStatusViewModel;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import com.drarevel.android.presentation.comment.CommentReplySyncData;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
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
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.Reply;
import com.drarevel.android.presentation.base.PageAnalyseInfo;

import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.impl.ReplyCountView;
import com.drarevel.android.presentation.mc.impl.ShortCommentApproveSyncSource;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.mge.MgeReporter;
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
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The page request carries a Pair of comment id and topic id (see initParams), and the model is
 * the holder's ShortCommentModel. getValLab and getCid, from PageAnalyseInfo, supply the analytics
 * values and page name for this screen.
 */
public final class MYShortCommentDetailFragment extends QuickFragment<Pair<Long, Long>, ShortCommentHolder.ShortCommentModel> implements PageAnalyseInfo {
    /**
     * Keys of the Bundle passed to newInstance. onCreate reads the comment, topic, show-input and
     * show-movie-info keys, and reads the movie id through the literal "movieid", which equals
     * KEY_MOVIE_ID.
     */
    public static final String KEY_COMMENT_ID = "commentid";
    public static final String KEY_COMMENT_TOPIC_ID = "comment_topic_id";
    public static final String KEY_MOVIE_ID = "movieid";
    public static final String KEY_REFRESH = "pull_refresh";
    public static final String KEY_SHOW_INPUT = "show_input";
    public static final String KEY_SHOW_MOVIE_INFO = "show_movie_info";
    /**
     * Every PatchProxy.isSupport guard in this class reads this field. When the guard reports
     * support, the call goes to PatchProxy.accessDispatch and the method's own body is skipped,
     * returning the dispatched value where the method has one. Each anonymous class below declares
     * its own field of the same name for its guards.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Matches the id -1 that the empty-state subscriber gives its placeholder Reply, although that
     * subscriber writes the number directly.
     */
    public static final int EMPTY_ID = -1;
    /**
     * Upper bound on a reply's length, counted without spaces. checkSubmit compares against the
     * literal 500, which equals this value.
     */
    public static final int MAX_WORDS_REPLY = 500;
    /**
     * Default hint of the reply field. It is restored after a successful send and whenever the
     * keyboard closes on an empty draft.
     */
    public static final String INPUT_HINT = "友善发言是交流的起点";
    public HeaderFooterRcview mRcView;
    public MYShortCommentDetailAdapter mAdapter;
    public ReplyStatusViewModel mViewModel;
    public View mHeader;
    public long mMovieId;
    public long mCommentId;
    public boolean mShowMovieInfo;
    /**
     * Holder that shows the comment itself as the first list header. It is created in initHeader
     * and also supplies the approve sync source used for likes.
     */
    public ShortCommentHolder detailComment;
    /**
     * Second list header, showing the reply count of the loaded comment.
     */
    public ReplyCountView detailCommentAllReply;
    /**
     * Blank list footer whose size follows the reply bar, so the last reply can scroll clear of
     * it.
     */
    public View footer;
    /**
     * Child dialog that wraps the reply bar. initFooter shows it and onDestroyView removes it;
     * showInputMethod does nothing while it is not added.
     */
    public ViewDialogFragment inputWindow;
    public CommentReplyView replyHolder;
    /**
     * True while the soft keyboard is hidden. It starts true so the first showInputMethod can open
     * the keyboard, and the keyboard listener keeps it current afterwards.
     */
    public boolean hasHidedKeyboard;
    /**
     * User id and reply id of the reply being answered. Both are 0 in the reset state, which a
     * successful send or the keyboard closing on an empty draft restores.
     */
    public long lastReplyWishUserId;
    public long lastReplyWishid;
    /**
     * Edit field of the reply bar; it is the same view that replyHolder.getReplyEdit() returns.
     */
    public EditText replyContent;
    /**
     * Comes from KEY_SHOW_INPUT. When the first reply page is non-empty, it makes the list scroll
     * down to the replies.
     */
    public boolean isReply;
    public boolean isFromTopicPage;
    public LinearLayout ly_empty;
    /**
     * Set when the reply list reaches the EMPTY state. The next comment emission then opens the
     * input and clears the flag, and any delivered reply page clears it as well.
     */
    public AtomicBoolean noReply;
    /**
     * Latest comment from the view model. It is null until the first load, and several actions
     * return early while it is null.
     */
    public Comment mMovieComment;
    /**
     * Topic id from the arguments, or null when the argument is missing or 0, so the request pair
     * carries null rather than 0.
     */
    public Long topicId;
    /**
     * Movie style of the loaded comment's movie; goToEdit picks production_type from it.
     */
    public int movieType;
    /**
     * Author of the loaded comment, compared with the session user in updateEditMenuItem.
     */
    public long mUserId;
    /**
     * Loaded in onCreate, so any method that checks login state must not run before onCreate.
     */
    public ILoginSession mILoginSession;
    /**
     * Lets loginShowFirst log the input exposure at most once per fragment instance.
     */
    public boolean isFirstShowKey;
    /**
     * Set once the empty-reply path has opened the input from comment data. After that, the
     * keyboard listener stops calling loginShowFirst.
     */
    public boolean isNotLoginShowInputKey;
    /**
     * Lets only the first delivered reply page choose between opening the input and scrolling to
     * the replies.
     */
    public boolean isFirstShowReply;
    /**
     * Set by a successful send. The reply sync subscriber then scrolls the list once and clears
     * it.
     */
    public boolean replySuccess;
    /**
     * Loaded in onCreate and used by goToEdit to build the edit intent.
     */
    public MediumRouter mMediumRouter;

    /**
     * Sets the defaults the callbacks rely on. Of the boolean flags, only hasHidedKeyboard starts
     * true; the reply target ids start at 0, and noReply gets its own AtomicBoolean per instance.
     */
    public MYShortCommentDetailFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "115d6bf0353d9db92a861049422ea5c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "115d6bf0353d9db92a861049422ea5c2");
            return;
        }
        this.hasHidedKeyboard = true;
        this.lastReplyWishUserId = 0L;
        this.lastReplyWishid = 0L;
        this.isReply = false;
        this.isFromTopicPage = false;
        this.noReply = new AtomicBoolean(false);
        this.isFirstShowKey = false;
        this.isNotLoginShowInputKey = false;
        this.isFirstShowReply = false;
        this.replySuccess = false;
    }

    /**
     * Attaches the given Bundle as arguments; onCreate reads the KEY_* values from it later. A
     * missing id reads as 0, because getLong without a default returns 0.
     */
    public static MYShortCommentDetailFragment newInstance(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "2b98699a638de52356c8fb47e013577b", 4611686018427387904L)) {
            return (MYShortCommentDetailFragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "2b98699a638de52356c8fb47e013577b");
        }
        MYShortCommentDetailFragment mYShortCommentDetailFragment = new MYShortCommentDetailFragment();
        mYShortCommentDetailFragment.setArguments(bundle);
        return mYShortCommentDetailFragment;
    }

    /**
     * Builds the view model from a repository for this context plus mShowMovieInfo. The concrete
     * instance is kept in mViewModel because reply status, comment data and sending are all
     * reached through that type.
     */
    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15057fa918508ae94394923c6674fcfa", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15057fa918508ae94394923c6674fcfa");
        }
        this.mViewModel = new ReplyStatusViewModel(ShortCommentRepositoryProvider.createRepository(getContext()), this.mShowMovieInfo);
        return this.mViewModel;
    }

    /**
     * The request data is the pair of comment id and topic id. For example, comment 42 with no
     * topic gives Pair(42, null). refresh reuses this data through mParams.
     */
    @Override
    public final PageRequest<Pair<Long, Long>> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf272cc78daa34406af17a3a0069e9f5", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf272cc78daa34406af17a3a0069e9f5");
        }
        return new PageRequest<>(new Pair(Long.valueOf(this.mCommentId), this.topicId));
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41ea444e245e5716a9db001500903933", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41ea444e245e5716a9db001500903933");
        }
        return new ResourceViewFactory(R.layout.drarevel_mc_short_comment_detail_fragment);
    }

    /**
     * Reads the launch arguments and loads the login and routing services. It then runs base
     * creation and calls CommentUtils.queryShortComment.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "107a2e859fb6ef590ba36e586f339443", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "107a2e859fb6ef590ba36e586f339443");
            return;
        }
        // getLong without a default returns 0 for a missing key, so an absent movie or comment id
        // becomes 0 here.
        this.mMovieId = getArguments().getLong("movieid");
        this.mCommentId = getArguments().getLong(KEY_COMMENT_ID);
        this.topicId = Long.valueOf(getArguments().getLong(KEY_COMMENT_TOPIC_ID, 0L));
        // A topic id of 0 stands for no topic and becomes null.
        if (this.topicId.longValue() == 0) {
            this.topicId = null;
        }
        this.mShowMovieInfo = getArguments().getBoolean(KEY_SHOW_MOVIE_INFO, false);
        this.isReply = getArguments().getBoolean(KEY_SHOW_INPUT, false);
        this.mILoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.mMediumRouter = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        // The argument fields are filled before super.onCreate. createViewModel reads
        // mShowMovieInfo and initParams reads mCommentId and topicId, so if the base class asks
        // for either during creation, the fields already hold the argument values.
        super.onCreate(bundle);
        CommentUtils.queryShortComment(getContext(), 12);
    }

    /**
     * Implemented by a host activity that wants to know whether the viewer wrote the shown
     * comment; updateEditMenuItem calls it after each comment load.
     */
    public interface UserBindListener {
        void onUserBind(boolean z);
    }

    /**
     * Does nothing unless the host activity implements UserBindListener. Otherwise it reports
     * whether the viewer owns the comment.
     */
    private void updateEditMenuItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "91c14f1f7229f4ed73332636c51a6653", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "91c14f1f7229f4ed73332636c51a6653");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof UserBindListener) {
            // z is true only when the comment author equals the session's user id; the activity
            // receives z through onUserBind.
            boolean z = this.mUserId == this.mILoginSession.getUserId();
            ((UserBindListener) activity).onUserBind(z);
            // A view event with the movie, owner and comment ids is logged only when someone else
            // wrote the comment.
            if (!z) {
                HashMap hashMap = new HashMap();
                hashMap.put("movie_id", "" + this.mMovieId);
                hashMap.put("ownerId", "" + this.mUserId);
                hashMap.put("commentId", "" + this.mCommentId);
                // The page name here is the same value that getCid returns.
                IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_6av22msd").setPageId("b_buried_trash_b_1ynhbq6e_mv").setParams(hashMap).build();
                IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
                iAnalyseClient.advancedLogMge(build);
            }
        }
    }

    /**
     * Opens the edit screen for this short comment. The loaded comment is serialized to JSON with
     * Gson as the content, or sent as an empty string before any load; the score is sent as 0, and
     * the intent starts through ActivityLauncher.startActivitySafely.
     */
    public final void goToEdit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94ecc209e5b530b5e110c96602452e82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94ecc209e5b530b5e110c96602452e82");
            return;
        }
        MediumRouter.EditMovieShortCommentParams params = new MediumRouter.EditMovieShortCommentParams();
        params.movieId = this.mMovieId;
        params.score = 0;
        params.content = this.mMovieComment != null ? new Gson().toJson(this.mMovieComment) : "";
        Intent editMovieShortComment = this.mMediumRouter.editMovieShortComment(params);
        // Online and video productions (movie style 1) send production_type 6; all others send 1.
        if (this.movieType == 1) {
            editMovieShortComment.putExtra("production_type", 6);
        } else {
            editMovieShortComment.putExtra("production_type", 1);
        }
        ActivityLauncher.startActivitySafely(getContext(), editMovieShortComment);
    }

    /**
     * Does nothing before a comment has loaded. Otherwise it shares a card built from the
     * comment's movie id, comment id and author id.
     */
    public final void goToShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29b05a5c55570660ae89d807bac51baa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29b05a5c55570660ae89d807bac51baa");
        } else if (this.mMovieComment == null) {
        } else {
            CommentUtils.shareCommentCard(getContext(), this.mMovieComment.movieId, this.mMovieComment.id, this.mMovieComment.userId, null);
        }
    }

    /**
     * Reports the page resume to AnalyseManager after the base resume, using this fragment's page
     * info.
     */
    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8d83c6ac3eb8af1ccf94a12a6bea259", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8d83c6ac3eb8af1ccf94a12a6bea259");
            return;
        }
        super.onResume();
        AnalyseManager.onPageResume(this);
    }

    /**
     * Wires the list, adapter, headers and reply bar, then subscribes to every data and event
     * stream, each bound to the view lifecycle through bindToLifecycle.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "78a7cebd13eefbfe7f2920ff30e23d6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "78a7cebd13eefbfe7f2920ff30e23d6b");
            return;
        }
        super.onViewCreated(view, bundle);
        this.mRcView = (HeaderFooterRcview) view.findViewById(R.id.rc);
        this.ly_empty = (LinearLayout) view.findViewById(R.id.ly_empty);
        view.setBackgroundColor(Color.WHITE);
        this.mRcView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares mViewModel with the fragment and gets a lifecycle wrapper for its
        // approve transformers.
        this.mAdapter = new MYShortCommentDetailAdapter(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this), this.mViewModel, this.mUserId, this.mMovieId);
        // Routes row events from the adapter back into the fragment: opening the reply input,
        // analytics logs, and the spam toast.
        this.mAdapter.listener = new MYShortCommentDetailAdapter.ShortCommentDetailListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onReplyClick(long j, long j2, String str) {
                if (PatchProxy.isSupport(new Object[]{new Long(j), new Long(j2), str}, this, changeQuickRedirect, false, "8a07eeb114858c1c41a504ed97b408d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(j), new Long(j2), str}, this, changeQuickRedirect, false, "8a07eeb114858c1c41a504ed97b408d6");
                    return;
                }
                // j is the id of the tapped reply. A 0 id first logs an extra event with status
                // "empty", and the input opens in both cases.
                if (j == 0) {
                    Map<String, Object> buildAnalyseMap = CommentUtils.buildCommentParams(MYShortCommentDetailFragment.this.mMovieComment);
                    buildAnalyseMap.put("status", "empty");
                    IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(MYShortCommentDetailFragment.this.getCid()).setPageId("b_zewuqtth").setParams(buildAnalyseMap).build();
                    IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(MYShortCommentDetailFragment.this.getContext(), IAnalyseClient.class);
                    iAnalyseClient.advancedLogMge(build);
                }
                // Opens the input aimed at reply j by user j2, with str as the hint. See
                // showInputMethod for when the call is ignored.
                MYShortCommentDetailFragment.this.showInputMethod(j, j2, str);
            }

            @Override
            public final void onAvatarClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c819ab35ad3dfee2c37050f6dff9c841", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c819ab35ad3dfee2c37050f6dff9c841");
                    return;
                }
                // Logs the avatar click, with the comment id sent as replyId, then hides the
                // keyboard.
                Map<String, Object> buildAnalyseMap = CommentUtils.buildCommentParams(MYShortCommentDetailFragment.this.mMovieComment);
                buildAnalyseMap.put("replyId", "" + MYShortCommentDetailFragment.this.mMovieComment.id);
                IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(MYShortCommentDetailFragment.this.getCid()).setPageId("b_xhtxyxz4").setParams(buildAnalyseMap).setEventName("click").build();
                IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(MYShortCommentDetailFragment.this.getContext(), IAnalyseClient.class);
                iAnalyseClient.advancedLogMge(build);
                KeyboardUtils.hideKeyboard(MYShortCommentDetailFragment.this.getActivity());
            }

            @Override
            public final void onCertificateClick(long j) {
                if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "8c85b4cec9ea5735ced7e0850b739f6a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "8c85b4cec9ea5735ced7e0850b739f6a");
                    return;
                }
                // The keyboard is hidden before the click is logged, with the tapped review id
                // added to the comment's analytics params.
                KeyboardUtils.hideKeyboard(MYShortCommentDetailFragment.this.getActivity());
                Map<String, Object> buildAnalyseMap = CommentUtils.buildCommentParams(MYShortCommentDetailFragment.this.mMovieComment);
                buildAnalyseMap.put("review_Id", j);
                MovieEventLogger.logEvent(MYShortCommentDetailFragment.this.getActivity(), MYShortCommentDetailFragment.this.getCid(), "b_movie_1zez27fm_mc", "click", buildAnalyseMap);
            }

            @Override
            public final void onCertificateShow(long j) {
                if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "116f59224e636a0d0834fc14abc633da", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "116f59224e636a0d0834fc14abc633da");
                    return;
                }
                // Logs a view event, not a click, for the shown certificate, with the same review
                // id param.
                Map<String, Object> buildAnalyseMap = CommentUtils.buildCommentParams(MYShortCommentDetailFragment.this.mMovieComment);
                buildAnalyseMap.put("review_Id", j);
                MovieEventLogger.logEvent(MYShortCommentDetailFragment.this.getActivity(), MYShortCommentDetailFragment.this.getCid(), "b_movie_1zez27fm_mv", "view", buildAnalyseMap);
            }

            @Override
            public final void onSpamSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0e29336a9313ee35007363a3b7d3f67", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0e29336a9313ee35007363a3b7d3f67");
                } else {
                    // Shows the same report-received toast that the header's spam callback uses.
                    MYShortCommentDetailFragment.this.spamToastShow();
                }
            }
        };
        // The adapter gets the same page name that this fragment reports.
        this.mAdapter.setCid(getCid());
        this.mRcView.setAdapter(this.mAdapter);
        // Binds the list's paging view to the reply-status loader returned by the view model.
        PageGuideHelper.bind(new PageableView(this.mRcView), this.mViewModel.getReplyStatus());
        // initHeader must run before bindReplyLikeEvent, which reads detailComment's approve
        // provider. initFooter creates replyHolder and replyContent, which the subscribers below
        // and showInputMethod use.
        initHeader();
        initFooter();
        bindReplyLikeEvent();
        // Tracks the page's overall load state and switches the reply bar with it.
        this.mBaseViewModel.observeStates().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(LoadState viewState) {
                if (PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "3307ee4977eee51b8ce107b18eb98a09", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "3307ee4977eee51b8ce107b18eb98a09");
                    return;
                }
                // Clears the normal view's background once content shows. The reply bar below is
                // visible only in NORMAL and hidden in every other state.
                if (viewState == LoadState.NORMAL) {
                    MYShortCommentDetailFragment.this.mStateView.getNormalView().setBackground(null);
                }
                // replyHolder or its root view may be absent, and the visibility update is skipped
                // in that case.
                if (MYShortCommentDetailFragment.this.replyHolder == null || MYShortCommentDetailFragment.this.replyHolder.getRootView() == null) {
                    return;
                }
                MYShortCommentDetailFragment.this.replyHolder.getRootView().setVisibility(viewState == LoadState.NORMAL ? View.VISIBLE : View.GONE);
            }
        }));
        // Converts each CommentInfo from the view model into the holder's model before it reaches
        // the subscriber.
        this.mViewModel.observeData().map(new Func1<CommentItemBuilder.CommentInfo, ShortCommentHolder.ShortCommentModel>() {
            @Override
            public ShortCommentHolder.ShortCommentModel call(CommentItemBuilder.CommentInfo commentInfo) {
                return ShortCommentHolder.ShortCommentModel.of(commentInfo);
            }
        }).compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<ShortCommentHolder.ShortCommentModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(ShortCommentHolder.ShortCommentModel shortCommentModel) {
                if (PatchProxy.isSupport(new Object[]{shortCommentModel}, this, changeQuickRedirect, false, "0a05f2327cc9db6e899a91bbd7f1a9ec", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{shortCommentModel}, this, changeQuickRedirect, false, "0a05f2327cc9db6e899a91bbd7f1a9ec");
                    return;
                }
                // The field is assigned before the checks below, so a null or deleted comment also
                // replaces the previous one.
                MYShortCommentDetailFragment.this.mMovieComment = shortCommentModel.comment;
                // Live comment: hide the empty layout, fill both headers and the reply bar, and
                // possibly open the input.
                if (MYShortCommentDetailFragment.this.mMovieComment != null && !MYShortCommentDetailFragment.this.mMovieComment.delete) {
                    MYShortCommentDetailFragment.this.ly_empty.setVisibility(View.GONE);
                    // movieType and mUserId must be set before updateEditMenuItem, which compares
                    // mUserId with the session user.
                    MYShortCommentDetailFragment.this.movieType = shortCommentModel.movie.getMovieStyle();
                    MYShortCommentDetailFragment.this.mUserId = shortCommentModel.comment.userId;
                    MYShortCommentDetailFragment.this.updateEditMenuItem();
                    // These model flags are set before toCommentInfo is called, so both headers
                    // see the same values.
                    shortCommentModel.loaded = true;
                    shortCommentModel.comment.isReadyShow = shortCommentModel.movie.guideToWish;
                    shortCommentModel.hideMovieHeader = false;
                    shortCommentModel.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_COMMENTDETAIL;
                    shortCommentModel.cid = MYShortCommentDetailFragment.this.getCid();
                    MYShortCommentDetailFragment.this.detailComment.setData(shortCommentModel.toCommentInfo());
                    MYShortCommentDetailFragment.this.detailCommentAllReply.setData(shortCommentModel.toCommentInfo());
                    // Refreshes the reply bar's like state and reply count from the new comment.
                    MYShortCommentDetailFragment.this.bindReplyLikeDate();
                    MYShortCommentDetailFragment.this.bindReplyCommentData();
                    // An EMPTY reply page seen earlier opens the input now that a comment exists,
                    // because showInputMethod ignores calls while mMovieComment is null. Logged
                    // out, showReplyInput is called directly with the stored user id and 0, so an
                    // existing draft survives only if that id is 0. Logged in, the call goes
                    // through showInputMethod and its keyboard gate.
                    if (MYShortCommentDetailFragment.this.noReply.get()) {
                        MYShortCommentDetailFragment.this.isNotLoginShowInputKey = true;
                        if (!MYShortCommentDetailFragment.this.mILoginSession.isLogin()) {
                            MYShortCommentDetailFragment.this.showReplyInput(MYShortCommentDetailFragment.this.replyContent, MYShortCommentDetailFragment.this.lastReplyWishUserId, 0L, MYShortCommentDetailFragment.INPUT_HINT);
                        } else {
                            MYShortCommentDetailFragment.this.showInputMethod(0L, 0L, MYShortCommentDetailFragment.INPUT_HINT);
                        }
                        // Cleared so that later comment emissions do not reopen the input.
                        MYShortCommentDetailFragment.this.noReply.set(false);
                    }
                    return;
                }
                // Null or deleted comment: show the empty layout and hide the reply bar.
                MYShortCommentDetailFragment.this.ly_empty.setVisibility(View.VISIBLE);
                if (MYShortCommentDetailFragment.this.replyHolder == null || MYShortCommentDetailFragment.this.replyHolder.getRootView() == null) {
                    return;
                }
                MYShortCommentDetailFragment.this.replyHolder.getRootView().setVisibility(View.GONE);
            }
        }));
        // Each delivered reply page replaces the adapter's rows; only the first one also decides
        // the initial keyboard or scroll action.
        this.mViewModel.getReplyStatus().observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<PageBase<ReplyStatusWrap>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(PageBase<ReplyStatusWrap> pageBase) {
                if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "8b3682e923a8cd5b42bcee249fd13b80", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "8b3682e923a8cd5b42bcee249fd13b80");
                    return;
                }
                // Any delivered page drops a pending empty-state request to open the input.
                MYShortCommentDetailFragment.this.noReply.set(false);
                // The page data is copied into a fresh list before it is handed to the adapter.
                List arrayList = new ArrayList();
                arrayList.addAll(pageBase.getData());
                MYShortCommentDetailFragment.this.mAdapter.setData(arrayList);
                // Only the first page decides the initial action; later pages only update rows.
                if (MYShortCommentDetailFragment.this.isFirstShowReply) {
                    return;
                }
                MYShortCommentDetailFragment.this.isFirstShowReply = true;
                // First page empty: open the input with the default hint. Non-empty and opened
                // with KEY_SHOW_INPUT: scroll to the replies. Otherwise the list stays at the top.
                if (CollectionUtils2.isEmpty(arrayList)) {
                    MYShortCommentDetailFragment.this.showInputMethod(0L, 0L, MYShortCommentDetailFragment.INPUT_HINT);
                } else if (!MYShortCommentDetailFragment.this.isReply) {
                } else {
                    MYShortCommentDetailFragment.this.scrollAllReply();
                }
            }
        }));
        // Only the EMPTY state passes this filter.
        this.mViewModel.getReplyStatus().observeStates().compose(bindToLifecycle()).filter(new Func1<LoadState, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(LoadState viewState) {
                return PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "e5d330e45f1a7d47e28ad6b8322ed318", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "e5d330e45f1a7d47e28ad6b8322ed318") : Boolean.valueOf(viewState == LoadState.EMPTY);
            }
        }).subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(LoadState viewState) {
                if (PatchProxy.isSupport(new Object[]{viewState}, this, changeQuickRedirect, false, "d5150987c3f2b09f50d8c0f752673d73", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{viewState}, this, changeQuickRedirect, false, "d5150987c3f2b09f50d8c0f752673d73");
                    return;
                }
                // A placeholder reply marks the empty state in the adapter
                List arrayList = new ArrayList();
                // The id -1 equals EMPTY_ID.
                Reply reply = new Reply();
                reply.id = -1L;
                arrayList.add(reply);
                MYShortCommentDetailFragment.this.mAdapter.setData(arrayList);
                // Remembered so that the next comment emission opens the input (see the comment
                // subscriber).
                MYShortCommentDetailFragment.this.noReply.set(true);
            }
        }));
        // Any reply sync event reloads the page from the network, delivered on the main thread. If
        // the event follows this fragment's own successful send, the list first jumps once to the
        // reply section.
        SyncManager.getInstance(getContext()).observe(CommentReplySyncData.class).compose(bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new Action1<CommentReplySyncData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(CommentReplySyncData commentReplySyncData) {
                if (PatchProxy.isSupport(new Object[]{commentReplySyncData}, this, changeQuickRedirect, false, "b3009c8a1e3db0ccca543b1ed08b3229", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{commentReplySyncData}, this, changeQuickRedirect, false, "b3009c8a1e3db0ccca543b1ed08b3229");
                    return;
                }
                // replySuccess is cleared first so that later sync events do not scroll again.
                if (MYShortCommentDetailFragment.this.mRcView != null && MYShortCommentDetailFragment.this.replySuccess) {
                    MYShortCommentDetailFragment.this.replySuccess = false;
                    MYShortCommentDetailFragment.this.scrollAllReplyWhenReply();
                }
                MYShortCommentDetailFragment.this.refresh();
            }
        }));
        // Only sync events for this page's comment id get past the filter.
        SyncManager.getInstance(getContext()).observe(ShortCommentSyncData.class).compose(bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new Func1<ShortCommentSyncData, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(ShortCommentSyncData shortCommentSyncData) {
                return PatchProxy.isSupport(new Object[]{shortCommentSyncData}, this, changeQuickRedirect, false, "700e3257a092d682e0d595349d0a100f", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[]{shortCommentSyncData}, this, changeQuickRedirect, false, "700e3257a092d682e0d595349d0a100f") : Boolean.valueOf(shortCommentSyncData.commentId == MYShortCommentDetailFragment.this.mCommentId);
            }
        }).subscribe(SubscriberWrapper.wrap(new Action1<ShortCommentSyncData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(ShortCommentSyncData shortCommentSyncData) {
                if (PatchProxy.isSupport(new Object[]{shortCommentSyncData}, this, changeQuickRedirect, false, "22c8c3afb1ca2823e2ff6045d999ff86", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{shortCommentSyncData}, this, changeQuickRedirect, false, "22c8c3afb1ca2823e2ff6045d999ff86");
                } else if (shortCommentSyncData.isAdd) {
                    MYShortCommentDetailFragment.this.refresh();
                } else if (MYShortCommentDetailFragment.this.getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) MYShortCommentDetailFragment.this.getParentFragment()).dismissAllowingStateLoss();
                } else if (MYShortCommentDetailFragment.this.getActivity() != null) {
                    MYShortCommentDetailFragment.this.getActivity().onBackPressed();
                }
            }
        }));
    }

    /**
     * Scrolls to the replies for the first non-empty page opened with KEY_SHOW_INPUT; it uses the
     * same header-height scroll as the comment button.
     */
    private void scrollAllReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1121b1ddb69482c76c3cd65d9205862b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1121b1ddb69482c76c3cd65d9205862b");
        } else {
            scrollClickAllReply();
        }
    }

    /**
     * Jumps without animation so that adapter position 1 sits at the top with no offset. Nothing
     * happens unless the layout manager is a LinearLayoutManager, which onViewCreated sets.
     */
    private void scrollAllReplyWhenReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4acdaa2b3b13badd7f346c82acf1f9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4acdaa2b3b13badd7f346c82acf1f9e");
        } else if (this.mRcView != null && (this.mRcView.getLayoutManager() instanceof LinearLayoutManager)) {
            ((LinearLayoutManager) this.mRcView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        }
    }

    /**
     * Scrolls down by the comment header's height, moving the comment itself out of view. The
     * scroll is posted to the header so it runs after pending layout, when getHeight returns the
     * measured height. It does nothing while mHeader is null.
     */
    private void scrollClickAllReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c15df6868703a03bea251cd5d3a13f93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c15df6868703a03bea251cd5d3a13f93");
        } else if (this.mHeader == null) {
        } else {
            this.mHeader.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05768ae843087431b717e0a583b86579", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05768ae843087431b717e0a583b86579");
                    } else {
                        MYShortCommentDetailFragment.this.mRcView.smoothScrollBy(0, MYShortCommentDetailFragment.this.mHeader.getHeight());
                    }
                }
            });
        }
    }

    /**
     * Listens on SyncManager for the approve provider's data class and passes the events through
     * its approve transformer into Booleans. On the main thread it re-reads the like count and
     * state from mMovieComment into the reply bar; the Boolean value itself is not used.
     */
    private void bindReplyLikeEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14757fa1b6e087ec6b56039495a45c4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14757fa1b6e087ec6b56039495a45c4e");
        } else {
            Class eventClass = this.detailComment.getApproveProvider().getDataClass();
            SyncManager.getInstance(getContext()).observe(eventClass).compose(bindToLifecycle()).compose(this.detailComment.getApproveProvider().getApproveTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, "99e1e3fd62b115dbf5cbec928e60ca6f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, changeQuickRedirect, false, "99e1e3fd62b115dbf5cbec928e60ca6f");
                    } else {
                        MYShortCommentDetailFragment.this.bindReplyLikeDate();
                    }
                }
            }));
        }
    }

    /**
     * Shows the report-received toast. With no context it does nothing; when ToastUtils reports
     * toasts disabled, it still shows the toast if replyHolder exists.
     */
    private void spamToastShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b299ca96261e77c019bffe410f1ef74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b299ca96261e77c019bffe410f1ef74");
        } else if (getContext() == null) {
        } else {
            if (ToastUtils.isEnabled(getContext())) {
                ToastUtils.show(getContext(), "感谢您的支持！我们会尽快处理您的举报！");
            } else if (this.replyHolder != null) {
                ToastUtils.show(getContext(), "感谢您的支持！我们会尽快处理您的举报！");
            }
        }
    }

    /**
     * The adapter's cleanup runs first. Then the reply dialog child is removed with
     * commitAllowingStateLoss, which does not throw after state has been saved, and only after
     * that does the base view teardown run.
     */
    @Override
    public final void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51ea510d2cddf86dbeeccd3067f52e30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51ea510d2cddf86dbeeccd3067f52e30");
            return;
        }
        this.mAdapter.onDestory();
        getChildFragmentManager().beginTransaction().remove(this.inputWindow).commitAllowingStateLoss();
        super.onDestroyView();
    }

    /**
     * Reloads with CachePolicy2.ForceNetWork, reusing the current request data (comment id and
     * topic id) and the paging from mParams.
     */
    private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4652fd32c901f42f33205972f42676bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4652fd32c901f42f33205972f42676bd");
        } else {
            this.mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, this.mParams.data, this.mParams.paging));
        }
    }

    /**
     * Adds two list headers in order: the comment holder's inflated view, then a ReplyCountView.
     * mHeader keeps the first one so scrolling can measure it.
     */
    private void initHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e85fc245a1c6aa4b99db701e517cceca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e85fc245a1c6aa4b99db701e517cceca");
            return;
        }
        this.detailComment = new ShortCommentHolder(getContext(), new ApproveTransformerProvider.FragmentLifecycle(this));
        this.mHeader = this.detailComment.inflate2(getContext(), this.mRcView, false);
        this.mRcView.addHeader(this.mHeader);
        // Item events on the comment header go to ShortCommentDetailItemListener, and its Action0
        // shows the spam toast.
        this.detailComment.setListener(new ShortCommentDetailItemListener(this, getContext(), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ecf49325b4653905e500076dc62fd11", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ecf49325b4653905e500076dc62fd11");
                } else {
                    MYShortCommentDetailFragment.this.spamToastShow();
                }
            }
        }));
        this.detailCommentAllReply = new ReplyCountView(getContext());
        this.mRcView.addHeader(this.detailCommentAllReply);
    }

    /**
     * Builds the reply bar and its listeners, wraps the bar in inputWindow, keeps a list footer
     * sized to it, and tracks keyboard visibility for the reply target. The dialog is shown and
     * the footer added only while the fragment is added.
     */
    private void initFooter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a796c6da17d36c73ad925fe8ec3872c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a796c6da17d36c73ad925fe8ec3872c");
            return;
        }
        this.replyHolder = new CommentReplyView(getContext(), new CommentReplyView.ReplyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSubmit(CharSequence charSequence) {
                if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "7fe0cf9bf10149ffcf708dceeacc9014", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "7fe0cf9bf10149ffcf708dceeacc9014");
                    return;
                }
                // Every submit tap is logged first, whether or not the user is logged in.
                HashMap hashMap = new HashMap();
                hashMap.put("movieId", "" + MYShortCommentDetailFragment.this.mMovieId);
                hashMap.put("commentId", "" + MYShortCommentDetailFragment.this.mCommentId);
                IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(MYShortCommentDetailFragment.this.getCid()).setPageId("b_jdluwxy6").setParams(hashMap).setEventName("click").build();
                IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(MYShortCommentDetailFragment.this.getContext(), IAnalyseClient.class);
                iAnalyseClient.advancedLogMge(build);
                // Logged in: send now. Logged out: show a toast, start login, and send once login
                // succeeds; a failed login drops the attempt.
                if (MYShortCommentDetailFragment.this.mILoginSession.isLogin()) {
                    MYShortCommentDetailFragment.this.submitReply();
                    return;
                }
                ToastUtils.show(MYShortCommentDetailFragment.this.getContext(), "使用回复功能请先进行登录");
                MYShortCommentDetailFragment.this.mILoginSession.login(MYShortCommentDetailFragment.this.getContext(), new ILoginSession.LoginCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void loginSucess() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5135a664f3f440c426d262056705678", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5135a664f3f440c426d262056705678");
                        } else {
                            MYShortCommentDetailFragment.this.submitReply();
                        }
                    }

                    @Override
                    public final void loginFail() {
                    }
                });
            }

            @Override
            public final void onLikeClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a816ddd22e024b1a9cd1b7a5b8965fd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a816ddd22e024b1a9cd1b7a5b8965fd");
                } else {
                    // The like button in the reply bar toggles the approval of the comment itself.
                    MYShortCommentDetailFragment.this.onReplyLayoutApproved();
                }
            }

            @Override
            public final void onShareClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3629273e4ad4adad668a31bd04d26a30", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3629273e4ad4adad668a31bd04d26a30");
                    return;
                }
                // Logs the share click with the movie and comment ids, then shares; goToShare does
                // nothing before the comment loads.
                MgeReporter.report(MYShortCommentDetailFragment.this.getContext(), MYShortCommentDetailFragment.this.getCid(), "b_movie_cxumff1t_mc", "click", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(MYShortCommentDetailFragment.this.mMovieId), "commentId", Long.valueOf(MYShortCommentDetailFragment.this.mCommentId)));
                MYShortCommentDetailFragment.this.goToShare();
            }

            @Override
            public final void onCommentClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cbb49d33227d9c3b1f99a2299481ae22", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cbb49d33227d9c3b1f99a2299481ae22");
                    return;
                }
                // Logs the click with the movie and comment ids before the null check on the list.
                MgeReporter.report(MYShortCommentDetailFragment.this.getContext(), MYShortCommentDetailFragment.this.getCid(), "b_movie_cwecd8x7_mc", "click", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(MYShortCommentDetailFragment.this.mMovieId), "commentId", Long.valueOf(MYShortCommentDetailFragment.this.mCommentId)));
                if (MYShortCommentDetailFragment.this.mRcView == null) {
                    return;
                }
                // Toggles between the two ends of the list: if the list can still scroll up it
                // returns to the top, otherwise it scrolls past the comment header to the replies.
                if (MYShortCommentDetailFragment.this.mRcView.canScrollVertically(-1)) {
                    MYShortCommentDetailFragment.this.mRcView.smoothScrollToPosition(0);
                } else {
                    MYShortCommentDetailFragment.this.scrollClickAllReply();
                }
            }
        });
        // The field is editable only while logged in. The subscription below re-applies this on
        // each login event.
        this.replyHolder.setEditable(this.mILoginSession.isLogin());
        ILoginEvent iLoginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        // ILoginEvent may not be registered; in that case editability is set only here and by the
        // more-click listener.
        if (iLoginEvent != null) {
            iLoginEvent.getLoginEventObservale().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<ILoginEvent.LoginEventType>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(ILoginEvent.LoginEventType loginEvent) {
                    if (PatchProxy.isSupport(new Object[]{loginEvent}, this, changeQuickRedirect, false, "d2e4f277e61f1adfaf82a1ac3977bf3d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{loginEvent}, this, changeQuickRedirect, false, "d2e4f277e61f1adfaf82a1ac3977bf3d");
                    } else {
                        MYShortCommentDetailFragment.this.replyHolder.setEditable(MYShortCommentDetailFragment.this.mILoginSession.isLogin());
                    }
                }
            }));
        }
        this.replyHolder.setMoreClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d045d6d07561744175c258c7082d532f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d045d6d07561744175c258c7082d532f");
                } else if (MYShortCommentDetailFragment.this.mILoginSession.isLogin()) {
                    MYShortCommentDetailFragment.this.replyHolder.setEditable(true);
                } else {
                    MYShortCommentDetailFragment.this.loginShowFirst();
                    ToastUtils.show(MYShortCommentDetailFragment.this.getActivity(), "登录后可回复");
                    MYShortCommentDetailFragment.this.mILoginSession.login(MYShortCommentDetailFragment.this.getContext(), null);
                }
            }
        });
        this.replyContent = this.replyHolder.getReplyEdit();
        this.replyContent.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2496a4c90616d4593a5e3e9860e9fe83", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2496a4c90616d4593a5e3e9860e9fe83");
                } else if (TextUtils.isEmpty(MYShortCommentDetailFragment.this.replyContent.getText())) {
                    MYShortCommentDetailFragment.this.sendInputPoint();
                }
            }
        });
        // The reply bar lives inside this dialog, not in the fragment layout. That is why other
        // code toggles replyHolder.getRootView() instead of a view found in the layout.
        this.inputWindow = ViewDialogFragment.wrap(this.replyHolder.getRootView());
        // z is the new keyboard visibility. On each change the first-exposure log may fire, unless
        // the empty-reply path has already opened the input, and the submit button follows
        // visibility. Every path returns false.
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardVisibilityListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onVisibilityChanged(boolean z, int i) {
                if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), Integer.valueOf(i)}, this, changeQuickRedirect, false, "91f817ba3491dc97f7c0f06b37aad6a6", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), Integer.valueOf(i)}, this, changeQuickRedirect, false, "91f817ba3491dc97f7c0f06b37aad6a6")).booleanValue();
                }
                if (!MYShortCommentDetailFragment.this.isNotLoginShowInputKey) {
                    MYShortCommentDetailFragment.this.loginShowFirst();
                }
                MYShortCommentDetailFragment.this.replyHolder.updateSubmitVisibility(z);
                if (z) {
                    // hasHidedKeyboard gates showInputMethod, so new reply targets are accepted
                    // only while the keyboard is down.
                    MYShortCommentDetailFragment.this.hasHidedKeyboard = false;
                } else {
                    MYShortCommentDetailFragment.this.hasHidedKeyboard = true;
                    // A hidden fragment keeps its reply target and hint.
                    if (MYShortCommentDetailFragment.this.isHidden()) {
                        return false;
                    }
                    // Closing the keyboard on an empty draft drops the reply target, so the next
                    // send goes to reply id 0, and restores the default hint.
                    if (TextUtils.isEmpty(MYShortCommentDetailFragment.this.replyContent.getText())) {
                        MYShortCommentDetailFragment.this.lastReplyWishUserId = 0L;
                        MYShortCommentDetailFragment.this.lastReplyWishid = 0L;
                        MYShortCommentDetailFragment.this.replyContent.setText("");
                        MYShortCommentDetailFragment.this.replyContent.setHint(MYShortCommentDetailFragment.INPUT_HINT);
                    }
                }
                return false;
            }
        });
        this.footer = new View(getContext());
        // Starts at 100 dp until the reply bar's first layout sets the real size.
        this.footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0f)));
        // Keep the list footer as large as the reply bar so the last item stays visible
        this.replyHolder.getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8)}, this, changeQuickRedirect, false, "515848a925db6dbdc2b9eba07e2eded7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8)}, this, changeQuickRedirect, false, "515848a925db6dbdc2b9eba07e2eded7");
                    return;
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) MYShortCommentDetailFragment.this.footer.getLayoutParams();
                // width is right minus left and height is bottom minus top. For example, a bar
                // laid out from top 1700 to bottom 1850 gives a footer 150 px tall.
                if (layoutParams == null) {
                    layoutParams = new RecyclerView.LayoutParams(i3 - i, i4 - i2);
                } else {
                    layoutParams.width = i3 - i;
                    layoutParams.height = i4 - i2;
                }
                MYShortCommentDetailFragment.this.footer.setLayoutParams(layoutParams);
            }
        });
        // The dialog and the footer are attached only when the fragment is added. Otherwise
        // inputWindow stays unadded, and showInputMethod ignores every call.
        if (isAdded()) {
            this.inputWindow.show(getChildFragmentManager(), "replyInput");
            this.mRcView.addFooter(this.footer);
        }
    }

    /**
     * Logs a click on the reply input with the movie and comment ids.
     */
    private void sendInputPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "487b5aa58d91f4a88f4e1497e32095f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "487b5aa58d91f4a88f4e1497e32095f9");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", "" + this.mMovieId);
        hashMap.put("commentId", "" + this.mCommentId);
        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(getCid()).setPageId("b_lr3ws4kg").setParams(hashMap).setEventName("click").build();
        IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        iAnalyseClient.advancedLogMge(build);
    }

    /**
     * Logs the input exposure through sendInputPoint the first time only; isFirstShowKey blocks
     * repeats.
     */
    private void loginShowFirst() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "adef5f212dd33f280a6e4d46b7567002", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "adef5f212dd33f280a6e4d46b7567002");
        } else if (this.isFirstShowKey) {
        } else {
            sendInputPoint();
            this.isFirstShowKey = true;
        }
    }

    /**
     * Copies the comment's approve count and approve state into the reply bar; it does nothing
     * before a comment has loaded.
     */
    private void bindReplyLikeDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f7d3787fe778268a1d14a74a0fa3521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f7d3787fe778268a1d14a74a0fa3521");
        } else if (this.mMovieComment == null) {
        } else {
            this.replyHolder.updateLikeState(this.mMovieComment.getApproveCount(), this.mMovieComment.isApprove());
        }
    }

    /**
     * Copies the comment's reply count into the reply bar; it does nothing before a comment has
     * loaded.
     */
    private void bindReplyCommentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7971dc77d575dca7fcd403fd41388722", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7971dc77d575dca7fcd403fd41388722");
        } else if (this.mMovieComment == null) {
        } else {
            this.replyHolder.setCommentCount(this.mMovieComment.replyCount);
        }
    }

    /**
     * Logged out: start login and stop. Logged in with a loaded comment and header: flip the like,
     * update the header at once, log the action, and send the change.
     */
    private void onReplyLayoutApproved() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33ed3f5b647b8fb63337b3fb7bcb48d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33ed3f5b647b8fb63337b3fb7bcb48d7");
        } else if (!this.mILoginSession.isLogin()) {
            this.mILoginSession.login(getContext(), null);
        } else if (this.mMovieComment == null || this.detailComment == null) {
        } else {
            // z is the new state, the opposite of likedByCurrentUser. The header is updated before
            // the request, and the logged page id depends on which way the like flips.
            boolean z = !this.mMovieComment.likedByCurrentUser;
            this.detailComment.onApproveChanged(z);
            ShortCommentApproveSyncSource approveSync = this.detailComment.getApproveProvider();
            Map<String, Object> buildAnalyseMap = CommentUtils.buildCommentParams(this.mMovieComment);
            buildAnalyseMap.put("status", "testbox");
            IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(getCid()).setPageId(z ? "b_1jt96cou" : "b_movie_r88fzqk6_mc").setEventName("click").setParams(buildAnalyseMap).build();
            IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
            iAnalyseClient.advancedLogMge(build);
            // The request runs on the io scheduler, with results observed on the main thread and
            // wrapped in the provider's loading transformer. The emitted value is not used here.
            approveSync.observeApprove(z).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(approveSync.getLoadingTransformer()).subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Boolean bool) {
                }
            }));
        }
    }

    /**
     * Returns true only for text with 1 to 500 non-space characters that still has something left
     * once all whitespace is removed. Each failure shows a toast.
     */
    public final boolean checkSubmit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5af59865de1c006affa944768bc5c290", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5af59865de1c006affa944768bc5c290")).booleanValue();
        }
        // The text comes from the reply edit, the same view as replyContent.
        String obj = this.replyHolder.getReplyEdit().getText().toString();
        int length = getStringLengthWithoutSpace(obj);
        // A count of 0 shows the empty-reply toast, and a count over 500 shows the too-long toast.
        // Otherwise the regex removes whitespace runs and newlines, and if nothing remains the
        // empty-reply toast shows. For example, "\n\t" counts 2 but becomes "" and is rejected.
        if (length > 0) {
            if (length <= 0) {
                ToastUtils.show(getContext(), "请至少输入1个字");
                return false;
            } else if (length <= 500) {
                if (TextUtils.isEmpty(Pattern.compile("\\s*|\n").matcher(obj).replaceAll(""))) {
                    ToastUtils.show(getContext(), "您还没有写回复");
                    return false;
                }
                return true;
            } else {
                ToastUtils.show(getContext(), "提交失败，您输入的太长了，请控制在500个字");
                return false;
            }
        }
        ToastUtils.show(getContext(), "您还没有写回复");
        return false;
    }

    /**
     * Counts characters other than the ASCII space; tabs, newlines and other whitespace still
     * count. For example, "a b " has length 4 with 2 spaces, giving 2. length() counts UTF-16
     * units, so a character outside the BMP counts as 2.
     */
    private static int getStringLengthWithoutSpace(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "e193ffea22b6ecb9b1762651b6ca301a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "e193ffea22b6ecb9b1762651b6ca301a")).intValue();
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
     * j is the reply id and j2 the user being answered; str is the hint. The call is ignored
     * before a comment loads or while the reply dialog is not added. Logged out, it shows a toast
     * and starts login with empty callbacks, so the input does not open after login. Logged in, it
     * acts only while the keyboard is hidden.
     */
    final void showInputMethod(long j, long j2, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), new Long(j2), str}, this, changeQuickRedirect, false, "f4da00795fc0dd944f10120730a88d37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), new Long(j2), str}, this, changeQuickRedirect, false, "f4da00795fc0dd944f10120730a88d37");
        } else if (this.mMovieComment == null || !this.inputWindow.isAdded()) {
        } else {
            if (!this.mILoginSession.isLogin()) {
                ToastUtils.show(getContext(), "登录之后才能回复");
                this.mILoginSession.login(getContext(), new ILoginSession.LoginCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void loginSucess() {
                    }

                    @Override
                    public final void loginFail() {
                    }
                });
            } else if (this.hasHidedKeyboard) {
                // showReplyInput compares the old lastReplyWishUserId with j2 before the fields
                // are updated; reversing these steps would make the two always match and keep a
                // draft meant for another user. For example, drafting to user 7 and then tapping a
                // reply by user 9 clears the text, while tapping user 7 again keeps it.
                showReplyInput(this.replyContent, this.lastReplyWishUserId, j2, str);
                this.lastReplyWishUserId = j2;
                this.lastReplyWishid = j;
            }
        }
    }

    /**
     * j is the previous target user and j2 the new one. With an empty field it sets the hint and
     * opens the keyboard after a delay. With a draft, the draft is kept when the targets match,
     * and the keyboard shows at once.
     */
    public final void showReplyInput(EditText editText, long j, long j2, String str) {
        if (PatchProxy.isSupport(new Object[]{editText, new Long(j), new Long(j2), str}, this, changeQuickRedirect, false, "bcea5b606e2da4d101e5b1ecd7f3f67c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{editText, new Long(j), new Long(j2), str}, this, changeQuickRedirect, false, "bcea5b606e2da4d101e5b1ecd7f3f67c");
        } else if (TextUtils.isEmpty(editText.getText())) {
            editText.setHint(str);
            KeyboardUtils.showKeyboardDelayed(editText, true);
        } else {
            // A reply to a different user discards the draft text
            if (j != j2) {
                editText.setText("");
                editText.setHint(str);
            }
            KeyboardUtils.showKeyboard(editText);
        }
    }

    /**
     * Validates with checkSubmit, hides the keyboard, and sends the field's text as a reply to
     * this comment.
     */
    private void submitReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e4c7e169179851493eea4a32e2e866d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e4c7e169179851493eea4a32e2e866d");
        } else if (!checkSubmit()) {
        } else {
            String obj = this.replyContent.getText().toString();
            KeyboardUtils.hideKeyboard((View) this.replyHolder.getReplyEdit());
            // Submit stays disabled until the request succeeds or fails, so a second tap cannot
            // send a duplicate while one is in flight.
            this.replyHolder.setSubmitEnabled(false);
            // lastReplyWishid is the reply chosen through showInputMethod, or 0 after a reset.
            this.mViewModel.sendComment(this.mCommentId, obj, this.lastReplyWishid, 11).compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<Long>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Long l) {
                    if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "74c13da7a7b3efe9c91324bbb2e31599", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "74c13da7a7b3efe9c91324bbb2e31599");
                        return;
                    }
                    // replySuccess lets the next reply sync event scroll to the replies. The reply
                    // target resets to 0 and the field returns to the default hint.
                    MYShortCommentDetailFragment.this.replySuccess = true;
                    MYShortCommentDetailFragment.this.replyHolder.setSubmitEnabled(true);
                    MYShortCommentDetailFragment.this.lastReplyWishid = 0L;
                    MYShortCommentDetailFragment.this.lastReplyWishUserId = 0L;
                    ToastUtils.show(MYShortCommentDetailFragment.this.getContext(), "回复成功");
                    MYShortCommentDetailFragment.this.replyContent.setText("");
                    MYShortCommentDetailFragment.this.replyContent.setHint(MYShortCommentDetailFragment.INPUT_HINT);
                }
            }, new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj2) {
                    if (PatchProxy.isSupport(new Object[]{obj2}, this, changeQuickRedirect, false, "0714b9a3bb5370af65599f941477188a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{obj2}, this, changeQuickRedirect, false, "0714b9a3bb5370af65599f941477188a");
                        return;
                    }
                    // On failure the draft and reply target are kept, so the user can retry once
                    // submit is enabled again.
                    MYShortCommentDetailFragment.this.replySuccess = false;
                    MYShortCommentDetailFragment.this.replyHolder.setSubmitEnabled(true);
                    ToastUtils.show(MYShortCommentDetailFragment.this.getContext(), "回复失败");
                }
            }));
        }
    }

    /**
     * Logs a close click carrying the comment id under this page's name.
     */
    public final void onClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec4267204a48a2b1758339f1a2cb324a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec4267204a48a2b1758339f1a2cb324a");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("commentId", "" + this.mCommentId);
        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName(getCid()).setPageId("b_movie_mqigupfr_mc").setParams(hashMap).setEventName("click").build();
        IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        iAnalyseClient.advancedLogMge(build);
    }

    /**
     * Analytics values for this page: just the comment id, as a Long.
     */
    @Override
    public final Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee49a055caf97da598f0fd5b7e920844", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee49a055caf97da598f0fd5b7e920844");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("commentId", Long.valueOf(this.mCommentId));
        return hashMap;
    }

    /**
     * Constant page name, also passed to the adapter and used as the page name in most events
     * logged here.
     */
    @Override
    public final String getCid() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38e77e1afe23313e8eafeaf1f9d46e1b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38e77e1afe23313e8eafeaf1f9d46e1b") : "c_6av22msd";
    }
}
