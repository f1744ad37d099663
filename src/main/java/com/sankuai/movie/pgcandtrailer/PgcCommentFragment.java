/*
 * Shows the paged comment list for one video, a reply bar for posting comments and replies, and
 * menus for deleting one's own comments or reporting others'. Pages come from fetchPage and pass
 * through transform, which switches the adapter between the normal and the empty state. They then
 * reach showPage, which records the server total and pushes it to the host PGCOrTrailerActivity.
 * Posting, deleting and reporting use commentApi, which only fetchPage assigns, and posting and
 * deleting then adjust commentTotal and data2 locally instead of reloading. replyToCommentId
 * carries the reply target from prepareReply to onSubmit, and most methods first let PatchProxy
 * take the call and return early when it does.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AccountLoginModel;
import com.drarevel.events.adapter.model.TrailerCommentDeleteModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.pgcandtrailer.api.PgcTrailerApi;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class PgcCommentFragment extends PagedListFragment
        implements CommentReplyBar.OnSubmitListener, PgcTrailerCommentAdapter.OnCommentActionListener {
    /**
     * Read by the PatchProxy.isSupport checks that open most methods; when a check passes,
     * accessDispatch handles the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 输入框
     */
    public CommentReplyBar inputBar;
    /**
     * 评论列表
     */
    public PgcTrailerCommentAdapter commentAdapter;
    /**
     * 弹出框，输入框的wrap
     */
    public ViewDialogFragment replyDialog;

    /**
     * Records whether onLikeChanged last showed or removed replyDialog, so a repeated call with
     * the same flag does nothing; onCreate resets it to false.
     */
    public boolean replyDialogShown;
    /**
     * Id of the comment being answered, or 0 for a top-level comment; prepareReply sets it,
     * onSubmit sends it, and onCommentSuccess or onCommentError clears it after a reply.
     */
    public long replyToCommentId;

    /**
     * 电影Video id
     */
    public long videoId;

    /**
     * 用来获取评论的信息
     */
    public PgcVideoData videoData;

    /**
     * 电影id
     */
    public long movieId;

    /**
     * 获取评论的api
     */
    public PgcTrailerApi commentApi;

    /**
     * feedType
     */
    public int feedType;

    /**
     * 评论总数
     */
    public int commentTotal;

    /**
     * Each emitted page is cast to PageBase and sent through showPage, so the stored total and the
     * host's count update with every page.
     */
    @Override
    public final void onNext(Object page) {
        showPage((PageBase) page);
    }

    /**
     * Packs the video and feed type into the arguments bundle, which onCreate unpacks through
     * readArguments.
     */
    public static PgcCommentFragment newInstance(PgcVideoData data, int feedType) {
        if (PatchProxy.isSupport(new Object[]{data, feedType}, null, changeQuickRedirect, 10870041)) {
            return (PgcCommentFragment) PatchProxy.accessDispatch(new Object[]{data, feedType}, null, changeQuickRedirect, 10870041);
        }
        PgcCommentFragment fragment = new PgcCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_brief_introduction", data);
        bundle.putInt("params_feed_type", feedType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10204172)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10204172);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the bundle or the video is missing, readArguments returns early, leaving videoId,
        // movieId and feedType at 0.
        readArguments(bundle);
        replyDialogShown = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 10607976)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 10607976);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initInputBar has to run before the like and share calls at the end of this method, which
        // use inputBar, and before the list margin is set.
        initInputBar();
        onUserProfileOpened();
        // Reserves a 48dp bottom margin on the list; new MATCH_PARENT params are created when the
        // view has none.
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.bottomMargin = DimensionUtils.dpToPx(48.0F);
        recyclerView.setLayoutParams(params);
        // videoData is used without a null check, so the arguments must have carried a video.
        inputBar.updateLikeState(videoData.approve, videoData.isApprove);
        inputBar.setShareVisibility(videoData.contentStatus);
    }

    /**
     * 登录成功后允许输入评论
     */
    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5232650)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5232650);
            return;
        }
        // Makes the bar editable whenever a login event arrives; the observer is registered with
        // this fragment as its lifecycle owner.
        EventStreams eventStreams = BusApiFactory.createProxy(EventStreams.class);
        eventStreams.observeAccountLogin()
                .observe(this, new Observer<AccountLoginModel>() {
                    @Override
                    public void onChanged(AccountLoginModel accountLoginModel) {
                        if (inputBar != null) {
                            inputBar.setEditable(true);
                        }
                    }
                });
    }

    /**
     * 读取传递过来的参数
     *
     * @param bundle
     */

    private void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 3720102)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 3720102);
            return;
        }
        if (bundle == null) {
            return;
        }
        //获取传递过来的视频信息
        videoData = (PgcVideoData) bundle.getSerializable("params_brief_introduction");
        if (videoData == null) {
            return;
        }
        videoId = videoData.id;
        movieId = videoData.movieId;
        // Feed type defaults to 2 when the key is absent. It is read only after a video was found,
        // so without a video it stays 0.
        feedType = bundle.getInt("params_feed_type", 2);
    }

    /**
     * Switches the fragment to another video in place: it replaces the ids and feed type, resets
     * the bar to an empty top-level comment, and reloads the list from the top.
     */
    public final void setVideoData(PgcVideoData curVideoData, int feedType) {
        if (PatchProxy.isSupport(new Object[]{curVideoData, feedType}, this, changeQuickRedirect, 1737356)) {
            PatchProxy.accessDispatch(new Object[]{curVideoData, feedType}, this, changeQuickRedirect, 1737356);
            return;
        }
        this.videoData = curVideoData;
        this.videoId = curVideoData.id;
        this.movieId = curVideoData.movieId;
        this.feedType = feedType;
        // recyclerView is used without a guard, so this must only be called once the view exists.
        recyclerView.scrollToPosition(0);

        if (inputBar != null) {
            inputBar.setReplyType(feedType);
            inputBar.setCommentId(videoId);
            inputBar.updateLikeState(curVideoData.approve, curVideoData.isApprove);
            inputBar.setShareVisibility(curVideoData.contentStatus);
            inputBar.getEditText().setText("");
            // With a null comment and force false, prepareReply clears replyToCommentId and hides
            // the keyboard. The hint returns to the default because the text was just emptied.
            prepareReply(null, false);
        }

        if (commentAdapter != null) {
            commentAdapter.setLikeType(feedType);
        }
        refresh();
    }

    /**
     * Pushes a like count and state into the input bar; it does nothing before initInputBar has
     * built the bar.
     */
    public final void updateInput(int approve, boolean isApprove) {
        if (PatchProxy.isSupport(new Object[]{approve, isApprove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6014754)) {
            PatchProxy.accessDispatch(new Object[]{approve, isApprove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6014754);
            return;
        }
        if (inputBar == null) {
            return;
        }
        inputBar.updateLikeState(approve, isApprove);
    }


    /**
     * 创建{@code RecyclerAdapter}
     *
     * @return 创建好的adapter
     */
    @Override
    public final RecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14610068)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14610068);
        }
        // The adapter takes the movieId and feedType current at creation and starts in LOADING;
        // setVideoData later updates only its like type.
        commentAdapter = new PgcTrailerCommentAdapter(getContext(), movieId, feedType, this);
        commentAdapter.updateState(LoadState.LOADING);
        return commentAdapter;
    }

    /**
     * 获取评论分页数据
     */
    @Override
    public final Observable<? extends PageBase<PGCOrTrailerNewsComment>> fetchPage(int skip, int take, long id, String name) {
        if (PatchProxy.isSupport(new Object[]{skip, take, id, name}, this, changeQuickRedirect, 5271603)) {
            return (Observable<? extends PageBase<PGCOrTrailerNewsComment>>) PatchProxy.accessDispatch(new Object[]{skip, take, id, name}
                    , this, changeQuickRedirect, 5271603);
        }
        // commentApi is assigned only here, so the post, delete and report paths rely on at least
        // one page fetch having run.
        commentApi = PgcTrailerApi.getInstance();
        // The API receives videoId, feedType, id, take, skip, an order that differs from this
        // method's parameters.
        return commentApi.getPgcCommentsList(videoId, feedType, id, take, skip);
    }

    /**
     * 处理加载到的评论，没有评论时切换为空状态
     */
    @Override
    public final List transform(List data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 902711)) {
            return (List) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 902711);
        }
        // An empty page wipes the adapter and data2, switches to EMPTY and appends one blank
        // comment as the placeholder row. A non-empty page logs a view event and switches back to
        // NORMAL.
        if (CollectionUtils2.isEmpty(data)) {
            commentAdapter.clear();
            data2.clear();
            commentAdapter.setState(LoadState.EMPTY);
            // The list passed in is changed in place and returned, so it must be modifiable;
            // addComment and removeComment pass data2 itself.
            data.add(new PGCOrTrailerNewsComment());// 没有评论的时候显示提示
        } else {
            HashMap<String, Object> labs = new HashMap<>();
            labs.put("movie_id", movieId);
            PgcTrailerAnalytics.logSimpleEvent("b_movie_7ecui7gs_mv", "view", labs, false);
            commentAdapter.setState(LoadState.NORMAL);
        }
        return data;
    }

    @Override
    public final void showPage(PageBase pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, 9322124)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, 9322124);
            return;
        }
        super.showPage(pageBase);
        // getPagingTotal is the server's total, not the number of loaded rows; addComment and
        // removeComment later change it by one locally.
        commentTotal = pageBase.getPagingTotal();
        updateCommentCount(commentTotal);
    }


    /**
     * 更改总的评论数量
     *
     * @param commentCount 要更改的评论数量
     */
    private void updateCommentCount(int commentCount) {
        if (PatchProxy.isSupport(new Object[]{commentCount}, this, changeQuickRedirect, 4287307)) {
            PatchProxy.accessDispatch(new Object[]{commentCount}, this, changeQuickRedirect, 4287307);
            return;
        }
        // When the fragment is detached the count is not sent; when attached, the host must be a
        // PGCOrTrailerActivity for the cast to succeed.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((PGCOrTrailerActivity) activity).updateCommentCount(commentCount);
        }
    }

    private void initInputBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3517984)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3517984);
            return;
        }
        final FragmentActivity hostActivity = getActivity();
        // The bar is built with the ids current at view creation; setVideoData later updates its
        // reply type and comment id.
        inputBar = new CommentReplyBar(getContext(), videoId, movieId);
        inputBar.setReplyType(feedType);
        inputBar.setHint("写评论...");
        // Typing starts enabled only when logged in; a later login event or a tap on the field
        // while logged in enables it.
        inputBar.setEditable(AccountService.getInstance().isLoggedIn());
        inputBar.setSubmitListener(this);
        // 点赞数量改变时通知activity刷新
        inputBar.setLikeListener(new CommentReplyBar.OnLikeChangeListener() {
            @Override
            public void onLikeChanged(int approve, boolean isApprove) {
                if (hostActivity != null) {
                    ((PGCOrTrailerActivity) hostActivity).syncLikeState(approve, isApprove, false);
                }
            }
        });
        // 分享
        inputBar.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share click is logged and forwarded only when the host is a
                // PGCOrTrailerActivity.
                if (hostActivity instanceof PGCOrTrailerActivity) {
                    HashMap<String, Object> labs = new HashMap<>();
                    labs.put("movie_id", movieId);
                    PgcTrailerAnalytics.logSimpleEvent("b_movie_jj7149rf_mc", "click", labs, false);
                    ((PGCOrTrailerActivity) hostActivity).share();
                }
            }
        });

        if (hostActivity != null) {
            // The listener holds the fragment through a WeakReference, so this registration does
            // not by itself keep the fragment reachable.
            KeyboardUtils.addKeyboardListener(hostActivity, new SoftKeyboardListener(this));
        }

        // The bar's view is wrapped in a dialog fragment, which onLikeChanged shows or removes.
        replyDialog = ViewDialogFragment.wrap(inputBar.getView());

        // click
        inputBar.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field while logged out shows a prompt and opens the login screen
                // instead of enabling input.
                if (!AccountService.getInstance().isLoggedIn()) {
                    SnackbarUtils.show(hostActivity, "登录后可评论");
                    startActivity(new Intent(getContext(), DrarevelLoginActivity.class));
                } else {
                    inputBar.setEditable(true);
                }
            }
        });
    }


    /**
     * 软键盘显示或隐藏时更新输入框
     */
    static final class SoftKeyboardListener implements KeyboardUtils.KeyboardVisibilityListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<PgcCommentFragment> owner;

        public SoftKeyboardListener(PgcCommentFragment fragment) {
            if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, 15472050)) {
                PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, 15472050);
                return;
            }
            owner = new WeakReference<>(fragment);
        }

        @Override
        public final boolean onVisibilityChanged(boolean isOpen, int keyboardSize) {
            if (PatchProxy.isSupport(new Object[]{isOpen ? (byte) 1 : (byte) 0, keyboardSize}, this, changeQuickRedirect, 2462805)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{isOpen ? (byte) 1 : (byte) 0, keyboardSize}, this, changeQuickRedirect, 2462805);
            }
            // Once the fragment is gone, nothing happens. When the keyboard closes,
            // prepareReply(null, false) drops any reply target first, and draft mode then follows
            // the keyboard's visibility. The method returns false either way.
            PgcCommentFragment fragment = owner.get();
            if (fragment != null) {
                if (!isOpen) {
                    fragment.prepareReply(null, false);
                }
                fragment.inputBar.setDraftMode(isOpen);
            }
            return false;
        }
    }

    /**
     * 显示或者隐藏回复弹框
     *
     * @param show
     */
    public final void onLikeChanged(boolean show) {
        if (PatchProxy.isSupport(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13366624)) {
            PatchProxy.accessDispatch(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13366624);
            return;
        }
        if (replyDialog == null) {
            return;
        }
        // Calling show(true) twice, for example, shows the dialog only once, because the flag
        // already matches.
        if (replyDialogShown == show) {
            return;
        }
        replyDialogShown = show;
        if (show) {
            // 显示 inputBar
            replyDialog.show(getChildFragmentManager(), "reply");
        } else {
            // 隐藏 inputBar
            getChildFragmentManager().beginTransaction().remove(replyDialog).commitAllowingStateLoss();
        }
    }

    private boolean validateComment(CharSequence comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, 8696629)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect
                    , 8696629);
        }
        if (TextUtils.isEmpty(comment)) {
            SnackbarUtils.show(getActivity(), "您还没有写回复");
            return false;
        }
        // The pattern matches runs of whitespace, so replaceAll removes every space, tab and
        // newline. For example, "  \n " becomes empty and is rejected, while "a b" becomes "ab".
        Pattern enter = Pattern.compile("\\s*|\n");
        Matcher m = enter.matcher(comment);
        comment = m.replaceAll("");
        if (TextUtils.isEmpty(comment)) {
            SnackbarUtils.show(getActivity(), "您还没有写回复");
            return false;
        }
        if (comment.length() <= 0) {
            SnackbarUtils.show(getActivity(), String.format("请至少输入%d个字", 1));
            return false;
        }
        // The 300 limit counts the text after whitespace removal: 301 letters fail, but 300
        // letters plus spaces pass.
        if (comment.length() > 300) {
            SnackbarUtils.show(getActivity(), String.format("提交失败，您输入的太长了，请控制在%d个字", 300));
            return false;
        }
        return true;
    }

    @Override
    public final void onSubmit(CharSequence comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, 15110194)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, 15110194);
            return;
        }
        // The checks run in order: activity state, network, login, then content; only if all pass
        // is the comment posted.
        if (!checkActivityState()) {
            return;
        }
        Context context = getContext() == null ? MovieApplication.getAppContext() : getContext();
        if (!MovieUtils.isNetworkAvailable()) {
            SnackbarUtils.showResource(context, R.string.network_not_available);
            return;
        }
        // A logged-out user is sent to login before validation runs; a logged-in user with invalid
        // text gets validateComment's message instead.
        if (!AccountService.getInstance().isLoggedIn() || !validateComment(comment)) {
            if (!AccountService.getInstance().isLoggedIn()) {
                SnackbarUtils.show(context, "登录后可评论");
                startActivity(new Intent(context, DrarevelLoginActivity.class));
            }
            return;
        }
        PgcTrailerAnalytics.logSortedEvent("b_3doiuhp3", "click", true, feedType);
        String content = comment.toString();
        // A leading "[草稿] " marker, five characters long, is removed before sending; the
        // validation above counted it as part of the text.
        if (content.startsWith("[草稿] ")) {
            content = content.substring(5);
        }
        //评论发表的操作
        Observable<PGCOrTrailerNewsComment> observable = commentApi.postPgcSelfComment(videoId, content, feedType, replyToCommentId);
        // showCommentingHint shows a progress message, and resetAfterCommit hides the keyboard and
        // the progress. onCommentSuccess and onCommentError handle the two outcomes, with the
        // fragment also passed to RxUtils.subscribe.
        RxUtils.subscribe(observable, () -> showCommentingHint(), newComment -> onCommentSuccess(context, newComment),
                error -> onCommentError(context, error), () -> resetAfterCommit(), this);
    }

    /**
     * 回复上传之后的回调
     */
    void onCommentSuccess(Context context, PGCOrTrailerNewsComment newComment) {
        if (PatchProxy.isSupport(new Object[]{context, newComment}, this, changeQuickRedirect, 15527684)) {
            PatchProxy.accessDispatch(new Object[]{context, newComment}, this, changeQuickRedirect
                    , 15527684);
            return;
        }
        // The message depends on whether a reply target was set, and clearing it makes the next
        // post top-level. The text is then emptied and the default hint restored.
        if (replyToCommentId == 0) {
            SnackbarUtils.showLongResource(context, R.string.news_comment_success);
        } else {
            replyToCommentId = 0;
            SnackbarUtils.showLongResource(context, R.string.news_comment_reply_success);
        }
        addComment(newComment);
        inputBar.getEditText().setText("");
        inputBar.getEditText().setHint(getString(R.string.edit_news_comment));
    }

    void onCommentError(Context context, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{context, error}, this, changeQuickRedirect, 5842157)) {
            PatchProxy.accessDispatch(new Object[]{context, error}, this, changeQuickRedirect, 5842157);
            return;
        }
        // Unlike success, the typed text is kept here; only the reply target is cleared and the
        // keyboard hidden.
        if (replyToCommentId == 0) {
            SnackbarUtils.showLongResource(context, R.string.news_comment_failed);
        } else {
            replyToCommentId = 0;
            SnackbarUtils.showLongResource(context, R.string.news_comment_reply_failed);
        }
        hideKeyboard();
    }

    public final void showCommentingHint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15532443)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15532443);
            return;
        }
        // The request's start callback may run after the fragment has left its activity, so the
        // progress message is skipped then.
        if (!isAdded()) {
            return;
        }
        showProgress(R.string.news_commenting);
    }

    /**
     * 添加评论之后的回调
     *
     * @param newComment 新添加的评论
     */
    private void addComment(PGCOrTrailerNewsComment newComment) {
        if (PatchProxy.isSupport(new Object[]{newComment}, this, changeQuickRedirect, 12402666)) {
            PatchProxy.accessDispatch(new Object[]{newComment}, this, changeQuickRedirect, 12402666);
            return;
        }
        if (!isAdded() || commentAdapter == null) {
            return;
        }
        // The total is raised locally instead of refetched, and the host's count is updated to
        // match.
        commentTotal++;
        updateCommentCount(commentTotal);
        if (data2 == null) {
            data2 = new ArrayList();
        }
        // After the last comment is removed, transform leaves the blank placeholder in data2 and
        // the state at EMPTY. That placeholder is cleared here, so the new comment becomes the
        // only row.
        if (commentAdapter.getState() == LoadState.EMPTY) {
            data2.clear();
        }
        data2.add(0, newComment);
        // The new comment is prepended, so transform sees a non-empty list and switches the
        // adapter back to NORMAL.
        commentAdapter.setData(transform(data2));
        setPageStatus(4);
    }

    /**
     * 重置输入框
     */
    public final void resetAfterCommit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2559793)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2559793);
            return;
        }
        if (!isAdded()) {
            return;
        }
        hideKeyboard();
        hideProgress();
    }

    private void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 169318)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 169318);
            return;
        }
        KeyboardUtils.hideKeyboard((View) inputBar.getEditText());
    }

    /**
     * prepareReply(c, true) from a tap, with c's user set and the keyboard hidden, sets the hint
     * "回复 nick:", stores c's id and opens the keyboard. A second tap while the keyboard is open
     * takes the else branch, which clears the target and hides the keyboard. force only adds a
     * login prompt for logged-out users and resets the hint for a null comment.
     */
    private void prepareReply(PGCOrTrailerNewsComment comment, boolean force) {
        if (PatchProxy.isSupport(new Object[]{comment, force ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3903251)) {
            PatchProxy.accessDispatch(new Object[]{comment, force ? (byte) 1 : (byte) 0}, this, changeQuickRedirect
                    , 3903251);
            return;
        }
        if (!checkActivityState()) {
            return;
        }
        if (!AccountService.getInstance().isLoggedIn() && force) {
            SnackbarUtils.show(getActivity(), "登录后可评论");
            startActivity(new Intent(getContext(), DrarevelLoginActivity.class));
            return;
        }
        if (comment != null && comment.getUser() != null && !KeyboardUtils.isKeyboardVisible(getActivity())) {
            String replyHint = String.format("回复 %s:", comment.getUser().getNick());
            inputBar.setHint(replyHint);
            replyToCommentId = comment.getId();
            KeyboardUtils.showKeyboard(inputBar.getEditText());
        } else {
            // The hint is restored when nothing is typed, or when a forced call has no comment, so
            // typed text is never hidden behind a reply hint.
            if ((comment == null && force) || !inputBar.hasText()) {
                inputBar.setHint("写评论...");
            }
            replyToCommentId = 0;
            hideKeyboard();
        }
    }

    /**
     * 评论列表recyclerView的监听事件
     *
     * @param comment  选中的评论
     * @param position 评论在列表中的位置
     */
    @Override
    public final void onCommentClick(PGCOrTrailerNewsComment comment, int position) {
        if (PatchProxy.isSupport(new Object[]{comment, position}, this, changeQuickRedirect, 7336419)) {
            PatchProxy.accessDispatch(new Object[]{comment, position}, this, changeQuickRedirect, 7336419);
            return;
        }
        HashMap<String, Object> labs = new HashMap<>();
        labs.put("movie_id", movieId);
        labs.put("commentId", comment.getId());
        // ownerId is logged only when the comment has a user; the click still proceeds to
        // prepareReply either way.
        if (comment.getUser() != null) {
            labs.put("ownerId", comment.getUser().getUserId());
        }
        PgcTrailerAnalytics.logSimpleEvent("b_qvkg191h", "click", labs, false);
        prepareReply(comment, true);
    }

    @Override
    public final void onRetryClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15530926)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15530926);
            return;
        }
        refresh();
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4274908)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4274908);
            return;
        }
        super.refresh();
    }


    /**
     * 弹出删除或举报评论的选项
     *
     * @param comment
     * @param position
     */
    @Override
    public final void onCommentDelete(PGCOrTrailerNewsComment comment, int position) {
        if (PatchProxy.isSupport(new Object[]{comment, position}, this, changeQuickRedirect, 9155724)) {
            PatchProxy.accessDispatch(new Object[]{comment, position}, this, changeQuickRedirect, 9155724);
            return;
        }
        if (!checkActivityState()) {
            return;
        }
        // A comment without a user gets no menu and no log event.
        if (comment.getUser() == null) {
            return;
        }
        //统计
        HashMap<String, Object> labs = new HashMap<>();
        labs.put("movie_id", movieId);
        labs.put("commentId", comment.getId());
        labs.put("ownerId", comment.getUser().getUserId());
        labs.put("index", position);
        PgcTrailerAnalytics.logSimpleEvent("b_movie_96p1efl6_mc", "click",
                labs, false);

        // The menu holds one action, delete for one's own comment and report for anyone else's, so
        // actions[0] always names the chosen action.
        final boolean self = comment.getUser().getUserId() == AccountService.getInstance().getUserId();

        final String[] actions = self ? new String[]{"删除"} : new String[]{"举报"};
        final OptionPicker picker = new OptionPicker(getActivity(), actions);
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picker.dismiss();
                // Login is checked again at pick time, since the menu itself opens without a login
                // check.
                if (!AccountService.getInstance().isLoggedIn()) {
                    SnackbarUtils.show(getActivity(), "登录之后才能" + actions[0]);
                    startActivity(new Intent(getContext(), DrarevelLoginActivity.class));
                    return;
                }
                if (self) {
                    confirmDelete(comment, position);
                } else {
                    HashMap<String, Object> labs = new HashMap<>();
                    labs.put("movie_id", movieId);
                    labs.put("commentId", comment.getId());
                    labs.put("ownerId", comment.getUser().getUserId());
                    PgcTrailerAnalytics.logSimpleEvent("b_gfpo25hq", "click", labs, false);
                    reportComment(comment, position);
                }
            }
        });
        picker.show();
    }

    private void confirmDelete(PGCOrTrailerNewsComment comment, int itemPosition) {
        if (PatchProxy.isSupport(new Object[]{comment, itemPosition}, this, changeQuickRedirect, 739250)) {
            PatchProxy.accessDispatch(new Object[]{comment, itemPosition}, this, changeQuickRedirect, 739250);
            return;
        }
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only the positive button acts: DeleteCommentListener sends the request and removes the
        // comment if it succeeds. Cancel just closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("要删除回复吗？");
        builder.setPositiveButton("删除", new DeleteCommentListener(this, comment));
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 删除评论
     *
     * @param comment 要删除的评论
     */
    void removeComment(PGCOrTrailerNewsComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, 9789319)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, 9789319);
            return;
        }
        // The total is lowered locally and the comment is removed from data2 by equality.
        // transform re-renders the list and switches to the empty placeholder when the last
        // comment goes. A delete event carrying the id is then posted on the event bus.
        --commentTotal;
        updateCommentCount(commentTotal);
        data2.remove(comment);
        commentAdapter.setData(transform(data2));
        TrailerCommentDeleteModel deleteModel = new TrailerCommentDeleteModel();
        deleteModel.commentId = comment.getId();
        BusApiFactory.createProxy(EventStreams.class).observeTrailerCommentDelete().post(deleteModel);
    }

    /*
     * 举报评论相关开始
     *
     */

    private void reportComment(PGCOrTrailerNewsComment comment, int itemPosition) {
        if (PatchProxy.isSupport(new Object[]{comment, itemPosition}, this, changeQuickRedirect, 15623044)) {
            PatchProxy.accessDispatch(new Object[]{comment, itemPosition}, this, changeQuickRedirect, 15623044);
            return;
        }
        if (!checkActivityState()) {
            return;
        }
        // The report dialog passes the chosen reason to ReportCommentCallback, which logs it and
        // submits the report.
        ReviewCommentUtils.showReportDialog(getActivity(), "c_yq5np6g4", new ReportCommentCallback(this, comment));
    }
    /* 举报评论相关结束 */

    @Override
    public final int getRefreshViewType() {
        return 3;
    }

    @Override
    public final int getPageSize() {
        // Ten comments per page are requested; fetchPage receives this as take.
        return 10;
    }

    @Override
    public final boolean isPageEmpty() {
        // Returns false for every page; an empty result is shown instead through transform's EMPTY
        // state and placeholder row.
        return false;
    }

}
