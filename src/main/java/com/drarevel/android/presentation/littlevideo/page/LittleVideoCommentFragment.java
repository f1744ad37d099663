/*
 * Shows the paged comment list for one short video and lets the user post comments and replies,
 * and like, delete or report comments. newInstance packs the arguments into a Bundle that onCreate
 * reads back. createViewModel, getViewFactory and createDataSource supply the base class, and
 * onViewCreated wires the list, adapter and load-more listener to the CommentViewModel streams.
 * Each user action goes through the shared viewModel3; a successful result edits the adapter's
 * list and commentCount in place, then reports to the host through the nested
 * CommentActionListener. Analytics events are sent through IAnalyseClient along the way.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.ReportDialog;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.viewmodel.CommentViewModel;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Implements the adapter's row callbacks (reply, like, retry, comment click) and also declares its
 * own nested CommentActionListener, which is the type the listener field resolves to inside this
 * class.
 */
public class LittleVideoCommentFragment extends BaseViewModelFragment<LittleVideoDataSource.CommentListParams, PageBase<VideoComment>> implements CommentListAdapter.CommentActionListener {

    /**
     * Every method first asks PatchProxy whether a dispatch is registered on this static field for
     * its numeric key. If one is, it hands the arguments over, returns the dispatched result and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Arguments of the comment list; videoId is read by every post, reply and page event, so the
     * list is unusable if the "ext_p" argument was missing.
     */
    public LittleVideoDataSource.CommentListParams params;

    /**
     * Static and mutable, so both limits are shared by all instances; validateComment compares
     * them with the whitespace-stripped length.
     */
    public static int minLength = 1;
    public static int maxLength = 300;
    public HeaderFooterRcview recyclerView;
    public LinearLayoutManager layoutManager;
    public CommentListAdapter adapter;
    public CommentViewModel viewModel3;
    /**
     * Load-more scroll helper bound to viewModel3 in onViewCreated.
     */
    public LoadMoreScrollListener guideHelper;
    /**
     * Host callback; it must be set through setListener before any comment is added, removed or
     * replied to, because those paths call it without a null check.
     */
    public CommentActionListener listener;
    /**
     * Created lazily by showProgress and set back to null by dismissProgress, so each report
     * request gets a fresh dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Starts from the "com_num" argument and then tracks local adds and deletes. Each change is
     * pushed to listener.onCommentCountChanged.
     */
    public int commentCount;
    public ILoginSession loginSession;
    public IAnalyseClient analyseClient;
    /**
     * Page name for comment analytics; readArguments defaults it to "" when absent, and
     * logCommentEvent then sends nothing.
     */
    public String pageCid;

    /**
     * Puts a freshly posted comment at the top of the list without reloading. Nothing happens when
     * the fragment is detached or the view has not yet made the adapter.
     */
    public final void addComment(VideoComment videoComment) {
        if (PatchProxy.isSupport(new Object[]{videoComment}, this, changeQuickRedirect, 2844380)) {
            PatchProxy.accessDispatch(new Object[]{videoComment}, this, changeQuickRedirect, 2844380);
            return;
        }
        if (!isAdded() || adapter == null) {
            return;
        }
        // The count rises before the list is touched, so the host sees the new total even if the
        // adapter holds no data yet. For example, 4 becomes 5.
        int i = commentCount + 1;
        commentCount = i;
        listener.onCommentCountChanged(i);
        // Assumes the adapter keeps an ArrayList; a null list is replaced by an empty one so the
        // first comment can still be shown.
        ArrayList<VideoComment> currentList = (ArrayList<VideoComment>) adapter.getData();
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        // A list in EMPTY state may hold the placeholder item that removeComment adds, so the
        // empty state is cleared before the real comment goes in.
        if (adapter.getLoadState() == LoadState.EMPTY) {
            adapter.clearEmptyState();
        }
        // Index 0 keeps the newest comment at the top, matching the order of a fresh load.
        currentList.add(0, videoComment);
        adapter.setLoadState(LoadState.NORMAL);
        adapter.setData(currentList);
        viewHolder.setState(LoadState.NORMAL);
    }

    /**
     * Keys written here must match those read in readArguments. Because the values travel in the
     * Bundle, Android can recreate the fragment with the same list params, count and page name.
     */
    public static LittleVideoCommentFragment newInstance(LittleVideoDataSource.CommentListParams params, int commentCount, String pageCid) {
        if (PatchProxy.isSupport(new Object[]{params, new Integer(commentCount),pageCid}, null, changeQuickRedirect, 6856762)) {
            return (LittleVideoCommentFragment) PatchProxy.accessDispatch(new Object[]{params, new Integer(commentCount),pageCid}, null, changeQuickRedirect, 6856762);
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("ext_p", params);
        arguments.putInt("com_num", commentCount);
        arguments.putString("page_cid", pageCid);
        LittleVideoCommentFragment fragment = new LittleVideoCommentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Must be called before any path that reaches addComment, removeComment, onCommentPosted or
     * onReplyAction.
     */
    public final void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1830104)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1830104);
            return;
        }
        super.onCreate(savedInstanceState);
        // Both services are loaded before readArguments and before any click can arrive, since the
        // submit, like and analytics paths use them directly.
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        readArguments();
    }

    /**
     * Leaves params, commentCount and pageCid at their defaults (null, 0, null) when no arguments
     * were set.
     */
    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1697206)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1697206);
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            params = (LittleVideoDataSource.CommentListParams) args.getSerializable("ext_p");
            commentCount = args.getInt("com_num");
            pageCid = args.getString("page_cid","");
        }
    }

    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10101830)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10101830);
        }
        // Keeps the created model in viewModel3, which onViewCreated and all request methods read,
        // so they rely on this instance.
        viewModel3 = new CommentViewModel(getContext());
        return viewModel3;
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9903662)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9903662);
        }
        return new ResourceViewFactory(R.layout.drarevel_littlevideo_rc);
    }

    @Override
    public final PageParams<LittleVideoDataSource.CommentListParams> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8434261)) {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8434261);
        }
        // Wraps the list arguments for paging; onRetryClick builds the same wrapper to reload from
        // scratch.
        return new PageParams<LittleVideoDataSource.CommentListParams>(params);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{v, savedInstanceState}, this, changeQuickRedirect, 11608217)) {
            PatchProxy.accessDispatch(new Object[]{v, savedInstanceState}, this, changeQuickRedirect, 11608217);
            return;
        }
        super.onViewCreated(v, savedInstanceState);
        recyclerView = v.findViewById(R.id.movie_littlevideo_rc);
        layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Binds load-more scrolling to the view model so reaching the end of the list can request
        // the next page through viewModel3.
        guideHelper = new LoadMoreScrollListener(recyclerView);
        GuideBindings.bindSubscriptions(guideHelper, viewModel3);
        adapter = new CommentListAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Each emitted page replaces the adapter's data; bindToLifecycle ends the subscription
        // with the fragment's lifecycle.
        viewModel3.observeData().compose(this.<PageBase<VideoComment>>bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<PageBase<VideoComment>>() {
            @Override
            public void call(PageBase<VideoComment> page) {
                // A null page is ignored and the list stays as it was, while a page with null data
                // is treated as an empty page.
                if (page != null) {
                    List<VideoComment> comments = page.getData();
                    if (comments == null) {
                        comments = new ArrayList<>();
                    }
                    // The load state is set before setData so the adapter can render either the
                    // empty view or the rows for the same data.
                    if (CollectionUtils2.isEmpty(comments)) {
                        adapter.setLoadState(LoadState.EMPTY);
                    } else {
                        adapter.setLoadState(LoadState.NORMAL);
                    }
                    adapter.setData(comments);
                }
            }
        }));
        // The state stream is subscribed with a no-op action, so state changes have no effect
        // here.
        viewModel3.observeStates().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<Object>() {
            @Override
            public void call(Object state) {

            }
        }));
    }

    /**
     * Entry point for the input box. A positive replayId sends a reply to that comment; zero or a
     * negative id posts a top-level comment. The page event is logged before any check, so every
     * tap is counted.
     */
    public final void submitComment(CharSequence content, long replayId) {
        if (PatchProxy.isSupport(new Object[]{content, new Long(replayId)}, this, changeQuickRedirect, 10379037)) {
            PatchProxy.accessDispatch(new Object[]{content, new Long(replayId)}, this, changeQuickRedirect, 10379037);
            return;
        }
        logPageEvent("b_3doiuhp3");
        // When logged in but validation fails, validateComment has already shown its message and
        // nothing is sent.
        if (loginSession.isLogin() && validateComment(content)) {
            if (replayId > 0) {
                sendReply(content, replayId);
            } else {
                sendComment(content);
            }
        } else if (!loginSession.isLogin()) {
            SnackbarUtils.show(getActivity(), "登录后可评论");
            // The login callback is null, so the typed comment is not resent after login; the user
            // must submit again.
            loginSession.login(getContext(), null);
        }
    }

    /**
     * Posts a top-level comment built from AddCommentParams with the video id and the text. On
     * success the returned comment is shown through onCommentPosted, and any error only shows a
     * failure snackbar.
     */
    private void sendComment(CharSequence content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 16657935)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 16657935);
            return;
        }
        viewModel3.loadReplies(new LittleVideoDataSource.AddCommentParams(params.videoId, content.toString(), "1")).compose(this.<VideoComment>bindToLifecycle()).subscribe(new Subscriber<VideoComment>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                SnackbarUtils.show(getContext(), "发送失败");
            }

            @Override
            public void onNext(VideoComment comment) {
                onCommentPosted(comment);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * A null comment from the server is ignored, so neither the success message nor the list
     * change happens.
     */
    private void onCommentPosted(VideoComment comment) {
        if (comment != null) {
            SnackbarUtils.show(getContext(), "发送成功");
            // The host is told before the local list changes; addComment then raises commentCount
            // and inserts the comment.
            listener.onCommentUpdated(null, true);
            addComment(comment);
        }
    }

    /**
     * Same flow as sendComment, but with ReplyCommentParams, which carry the target comment id as
     * a decimal string. For example, 42 becomes "42".
     */
    private void sendReply(CharSequence content, long replyId) {
        if (PatchProxy.isSupport(new Object[]{content, new Long(replyId)}, this, changeQuickRedirect, 990583)) {
            PatchProxy.accessDispatch(new Object[]{content, new Long(replyId)}, this, changeQuickRedirect, 990583);
            return;
        }
        viewModel3.loadComments(new LittleVideoDataSource.ReplyCommentParams(params.videoId, content.toString(), "1", replyId + "")).compose(bindToLifecycle()).subscribe(new Subscriber<VideoComment>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                SnackbarUtils.show(getContext(), "发送失败");
            }

            @Override
            public void onNext(VideoComment comment) {
                onCommentPosted(comment);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Does nothing unless the dialog exists and is showing. If dismiss throws, the exception is
     * ignored and the field keeps its old dialog.
     */
    private void dismissProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14155885)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14155885);
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns early when the fragment is detached, because the dialog needs a live Activity.
     */
    private void showProgress(String messageId) {
        if (PatchProxy.isSupport(new Object[]{messageId}, this, changeQuickRedirect, 3157273)) {
            PatchProxy.accessDispatch(new Object[]{messageId}, this, changeQuickRedirect, 3157273);
            return;
        }
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The message is applied only when the dialog is created, so a second call while the old
        // dialog is still held keeps the first message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(messageId);
        }
        progressDialog.show();
    }

    /**
     * Returns true only for text whose length without whitespace is between minLength and
     * maxLength inclusive. Each rejection shows its own snackbar.
     */
    private boolean validateComment(CharSequence content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 11131814)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 11131814);
        }
        if (TextUtils.isEmpty(content)) {
            SnackbarUtils.show(getContext(), "您还没有写回复");
            return false;
        }
        // the length limits apply to the text without whitespace
        Matcher m = Pattern.compile("\\s*|\n").matcher(content);
        CharSequence result = m.replaceAll("");
        // Text made only of spaces fails here with the same message as empty input. With minLength
        // at 1, the next check only matters if minLength is raised.
        if (TextUtils.isEmpty(result)) {
            SnackbarUtils.show(getContext(), "您还没有写回复");
            return false;
        } else if (result.length() < minLength) {
            SnackbarUtils.show(getContext(), String.format("请至少输入%d个字", minLength));
            return false;
        } else if (result.length() > maxLength) {
            SnackbarUtils.show(getContext(), String.format("提交失败，您输入的太长了，请控制在%d个字", maxLength));
            return false;
        }
        return true;
    }

    @Override
    public final void onReplyAction(VideoComment videoComment, String replyStr, int index) {
        if (PatchProxy.isSupport(new Object[]{videoComment, replyStr, new Integer(index)}, this, changeQuickRedirect, 7471734)) {
            PatchProxy.accessDispatch(new Object[]{videoComment, replyStr, new Integer(index)}, this, changeQuickRedirect, 7471734);
            return;
        }
        if (!TextUtils.isEmpty(replyStr)) {
            String pageId;
            if (TextUtils.equals(replyStr, "REPLAY_BTN_VIEW")) {
                pageId = "b_6zwjb383";
            } else {
                pageId = "b_movie_zidtz2el_mc";
            }
            logCommentEvent(pageId, "click", false, "", index, videoComment);
        }
        listener.onCommentUpdated(videoComment, true);
    }

    @Override
    public final void onRetryClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3568886)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3568886);
            return;
        }
        // Reloads the list from its first page with the original params.
        viewModel3.load((new PageParams<>(params)));
    }

    @Override
    public final void onLikeClick(final VideoComment comment, final ChainViewHolder holder, final int index) {
        if (PatchProxy.isSupport(new Object[]{comment, holder, new Integer(index)}, this, changeQuickRedirect, 15509278)) {
            PatchProxy.accessDispatch(new Object[]{comment, holder, new Integer(index)}, this, changeQuickRedirect, 15509278);
            return;
        }
        if (loginSession.isLogin()) {
            toggleLike(comment, holder, index);
        } else {
            loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                @Override
                public void onSuccess() {
                    toggleLike(comment, holder, index);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    /**
     * Sends the comment's current liked flag with the user token, so the request says which way to
     * toggle. The local state changes only after the server answers; an error leaves everything
     * unchanged and silent.
     */
    private void toggleLike(final VideoComment comment, final ChainViewHolder holder, final int index) {
        if (PatchProxy.isSupport(new Object[]{comment, holder, new Integer(index)}, this, changeQuickRedirect, 5395983)) {
            PatchProxy.accessDispatch(new Object[]{comment, holder, new Integer(index)}, this, changeQuickRedirect, 5395983);
            return;
        }
        LittleVideoDataSource.ApproveCommentParams approveCommentParams = new LittleVideoDataSource.ApproveCommentParams(String.valueOf(comment.getId()), comment.likedByCurrentUser, loginSession.getToken(),"3");
        viewModel3.postComment(approveCommentParams).compose(bindToLifecycle()).subscribe(new Subscriber<Object>() {
                                                                                @Override
                                                                                public void onCompleted() {
                                                                                }

                                                                                @Override
                                                                                public void onError(Throwable e) {
                                                                                }

                                                                                @Override
                                                                                public void onNext(Object o) {
                                                                                    // The count moves opposite to the old flag. For
                                                                                    // example, upCount 5 with likedByCurrentUser false
                                                                                    // becomes 6, the event records "support", and the
                                                                                    // flag turns true.
                                                                                    if (comment.likedByCurrentUser) {
                                                                                        comment.setUpCount(comment.getUpCount() - 1);
                                                                                    } else {
                                                                                        comment.setUpCount(comment.getUpCount() + 1);
                                                                                    }
                                                                                    // Logged before the flag flips, so the support text
                                                                                    // describes the action just taken.
                                                                                    logCommentEvent("b_r5la53hj", "click", true, comment.likedByCurrentUser ? "unsupport" : "support", index, comment);
                                                                                    comment.likedByCurrentUser = !comment.likedByCurrentUser;
                                                                                    // Rebinds only this row's holder instead of
                                                                                    // refreshing the whole list.
                                                                                    adapter.bindLikeState(comment, holder);
                                                                                }

                                                                                @Override
                                                                                public void onStart() {
                                                                                }
                                                                            }

        );

    }

    /**
     * Logs a click on a fixed page name with the video id as "id". Unlike logCommentEvent, it does
     * not depend on pageCid.
     */
    private void logPageEvent(String pageId) {
        if (PatchProxy.isSupport(new Object[]{pageId}, this, changeQuickRedirect, 799655)) {
            PatchProxy.accessDispatch(new Object[]{pageId}, this, changeQuickRedirect, 799655);
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", "" + params.videoId);
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_movie_kpxsdonc")
                .setPageId(pageId)
                .setLegacyEventName("click")
                .setParams(paramsMap)
                .build();
        analyseClient.advancedLogMge(analyseEvent);
    }

    @Override
    public final void onCommentClick(final VideoComment comment, final int index) {
        if (PatchProxy.isSupport(new Object[]{comment, new Integer(index)}, this, changeQuickRedirect, 5510604)) {
            PatchProxy.accessDispatch(new Object[]{comment, new Integer(index)}, this, changeQuickRedirect, 5510604);
            return;
        }
        if (comment.getAuthor() == null) {
            return;
        }
        logCommentEvent("b_movie_6m8g5jpf_mc", "click", false, "", index, comment);
        // Compares the author's id with the session user id; a logged-out session's id decides the
        // option, but the login check in the item handler still blocks the action.
        boolean isOwn = (comment.getAuthor().getId() == loginSession.getUserId());
        final String[] options = isOwn ? new String[]{"删除"} : new String[]{"举报"};

        final OptionPicker picker = new OptionPicker(getActivity(), options);
        // The picker has a single row, so position is never read; the choice comes from isOwn
        // captured at open time.
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                picker.dismiss();
                if (loginSession.isLogin()) {
                    if (isOwn) {
                        showDeleteDialog(comment);
                    } else {
                        // index is the comment's place in the list, not the picker row.
                        logCommentEvent("b_movie_p91ew73e_mc", "click", false, "", index, comment);
                        showReportDialog(comment);
                    }
                } else {
                    // The message names the one option shown, and login is started without a
                    // callback, so the action is not resumed.
                    SnackbarUtils.show(getContext(), "登录之后才能" + options[0]);
                    loginSession.login(getContext(), null);
                }
            }
        });
        picker.show();
    }

    /**
     * Asks for confirmation, then requests deletion of the comment. Nothing is shown when the
     * context is not an Activity.
     */
    private void showDeleteDialog(final VideoComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, 10029745)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, 10029745);
            return;
        }
        if (!(getContext() instanceof Activity)) return;
        new androidx.appcompat.app.AlertDialog.Builder(getContext())
                .setMessage("要删除回复吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Comments without an author are never sent for deletion, matching the
                        // check in onCommentClick.
                        if (comment.getAuthor() != null) {
                            viewModel3.togglePraise(new LittleVideoDataSource.DeleteCommentParams(comment.getId(), 1))
                                    .compose(bindToLifecycle()).subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {
                                    // No progress dialog is shown on this path, so this dismiss
                                    // only clears one left over from a report.
                                    dismissProgress();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    SnackbarUtils.show(getContext(), "删除失败");
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // Only an explicit TRUE counts as deleted; FALSE or null shows
                                    // the same failure message as an error.
                                    if (Boolean.TRUE.equals(aBoolean)) {
                                        onDeleted(aBoolean);
                                    } else {
                                        SnackbarUtils.show(getContext(), "删除失败");
                                    }
                                }

                                private void onDeleted(Boolean aBoolean) {
                                    SnackbarUtils.show(getContext(), "删除成功");
                                    removeComment(comment);
                                }

                                @Override
                                public void onStart() {
                                }
                            });
                        }
                    }
                })
                .setNegativeButton("取消", null).show();

    }

    /**
     * Drops the comment locally after a confirmed delete. The count falls and the host is told
     * before the list is read, so it drops even when the adapter has no data or the comment is not
     * in it.
     */
    private void removeComment(VideoComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, 1678751)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, 1678751);
            return;
        }
        this.commentCount--;
        listener.onCommentCountChanged(this.commentCount);
        ArrayList<VideoComment> datas = (ArrayList<VideoComment>) adapter.getData();
        if (datas == null) return;
        // Removal uses equals on VideoComment, and only the first match goes.
        datas.remove(comment);
        // When the last comment goes, the list is switched to EMPTY and given one blank
        // VideoComment, so it is never handed over empty. For example, one comment left becomes
        // EMPTY plus the placeholder.
        if (datas.size() == 0) {
            adapter.setLoadState(LoadState.EMPTY);
            // placeholder item while the list is empty
            datas.add(new VideoComment());
        }
        adapter.setData(datas);
    }

    /**
     * Builds the report dialog and logs a view event just before showing it. Nothing is shown when
     * the context is not an Activity.
     */
    private void showReportDialog(final VideoComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, 14704977)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, 14704977);
            return;
        }
        if (!(getContext() instanceof Activity)) return;
        ReportDialog dialog = new ReportDialog(getContext());
        dialog.setListener(new ReportDialog.ReportListener() {
            @Override
            public void onSubmit(View view, String text, int position) {
                // The submit click is logged with the video id, comment id and reason text even
                // when the comment has no author and no request is sent.
                sendAnalyse(false, "b_movie_6sa3byi4_mc", getContext(), "video_id", comment.getNewsId(), "commentId", comment.getId(), "reason", text);
                if (comment.getAuthor() != null) {
                    // Sends SpamCommentParams with the comment id and reason. The progress dialog
                    // opens in onStart and closes on either completion or error.
                    viewModel3.loadVideoList(new LittleVideoDataSource.SpamCommentParams(3, comment.getId(), text)).compose(bindToLifecycle()).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            dismissProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                        }

                        @Override
                        public void onNext(String s) {
                            showReportResult(s);
                        }

                        private void showReportResult(String s) {
                            // Only a non-empty server message is shown, so an empty reply gives no
                            // feedback.
                            if (!TextUtils.isEmpty(s)) {
                                SnackbarUtils.show(getActivity(), s);
                            }
                        }

                        @Override
                        public void onStart() {
                            showProgress("正在举报");
                        }
                    });
                }
            }

            @Override
            public void onDismiss(boolean isClickClose) {
                // Only a close-button dismissal is logged; other ways of dismissing send nothing.
                if (isClickClose) {
                    sendAnalyse(false, "b_movie_dgjnfvpm_mc", getContext());
                }
            }

            @Override
            public void onTipsClick() {
                sendAnalyse(false, "b_movie_z6xuolzz_mc", getContext());
                Intent intent = new Intent();
                intent.setData(Uri.parse("movieapp://movieapp.example/web?url=https://m.movieapp.example/terms/private?id=privacy_1709779820450"));
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context.
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
            }
        });
        sendAnalyse(true, "b_movie_ywe3y680_mv", getContext(), "business_type", 1);
        dialog.show();
    }

    /**
     * Extra values go to AnalyseMapUtils.buildMap as alternating keys and values, as every call
     * here passes them. The page name is pageCid, and the event name is "view" or "click".
     */
    private void sendAnalyse(boolean isForView, String bid, Context ctx, Object... params) {
        if (PatchProxy.isSupport(new Object[]{isForView ? (byte) 1 : (byte) 0, bid, ctx, params}, this, changeQuickRedirect, 5516384)) {
            PatchProxy.accessDispatch(new Object[]{isForView ? (byte) 1 : (byte) 0, bid, ctx, params}, this, changeQuickRedirect, 5516384);
            return;
        }
        // Any exception while building or sending is caught and printed, so analytics never
        // interrupts the dialog flows that call this.
        try {
            final IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageId(bid)
                    .setPageName(pageCid)
                    .setParams(AnalyseMapUtils.buildMap(params))
                    .setEventName(isForView ? "view" : "click")
                    .build();
            // Loads a client from the given context instead of using the analyseClient field.
            final IAnalyseClient analyseClient = ServiceLoaderFacade.load(ctx, IAnalyseClient.class);
            analyseClient.advancedLogMge(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a comment-level event with the list index and the comment id when a comment is given.
     * The "support" value is added only for like events.
     */
    private void logCommentEvent(String pageId, String eventName, boolean isLike, String approveText, int index, VideoComment comment) {
        if (PatchProxy.isSupport(new Object[]{pageId, eventName, isLike ? (byte) 1 : (byte) 0, approveText, new Integer(index), comment}, this, changeQuickRedirect, 605501)) {
            PatchProxy.accessDispatch(new Object[]{pageId, eventName, isLike ? (byte) 1 : (byte) 0, approveText, new Integer(index), comment}, this, changeQuickRedirect, 605501);
            return;
        }
        // Without a page name there is nothing to attribute the event to, so it is skipped
        // entirely.
        if (TextUtils.isEmpty(pageCid)) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("index", index);
        if (comment != null) {
            paramsMap.put("commentId", comment.getId());
        }
        if (isLike) {
            paramsMap.put("support", approveText);
        }
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(pageCid)
                .setPageId(pageId)
                .setLegacyEventName(eventName)
                .setParams(paramsMap)
                .build();
        analyseClient.advancedLogMge(analyseEvent);
    }

    /**
     * Host-side callback for comment changes. onCommentUpdated gets a target comment, or null
     * after a new post, and onCommentCountChanged gets the new total after each local add or
     * delete.
     */
    public interface CommentActionListener {
        void onCommentUpdated(VideoComment comment, boolean isDelete);

        void onCommentCountChanged(int count);
    }
}
