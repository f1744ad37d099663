package com.sankuai.movie.movie.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.ListDialog;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.community.VideoCommentDeleteRequest;
import com.meituan.movie.model.datarequest.community.VideoCommentReplyRequest;
import com.meituan.movie.model.datarequest.community.VideoCommentReportRequest;
import com.meituan.movie.model.datarequest.movie.VideoCommentRequest;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.movie.model.datarequest.movie.bean.VideoCommentBean;
import com.meituan.movie.model.datarequest.movie.bean.VideoCommentList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.InputDialogCallbacks;
import com.sankuai.common.utils.InputDialogFragment;
import com.sankuai.common.utils.InputHintUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ReplyView;
import com.sankuai.common.views.listener.ListScrollListener;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.AsyncRequestTask;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.eventbus.events.ActorRefreshEvent;
import com.sankuai.movie.eventbus.events.CommentUpdateEvent;
import com.sankuai.movie.movie.moviedetail.utils.NickNameUtils;
import com.sankuai.movie.movie.video.adapter.VideoCommentAdapter;

import java.util.List;

public class VideoCommentFragment extends PagedItemListFragment implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    // When set, the next dismissal of the reply dialog keeps replying allowed.
    public static boolean ignoreNextDismiss;
    private long videoId;
    private long extraId;
    private Handler handler;
    private InputDialogFragment inputDialogFragment;
    private ReplyView replyInputView;
    private EditText replyEdit;
    private Button replySubmitButton;
    private boolean pendingReplyAfterLogin;
    private long replyToUserId;
    private long replyToCommentId;
    private boolean replyAllowed;

    public final boolean isPullToRefreshEnabled() {
        return false;
    }

    public final int getFirstPage() {
        return 1;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            ignoreNextDismiss = false;
        }
    }

    public VideoCommentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.replyToUserId = 0L;
        this.replyToCommentId = 0L;
        this.replyAllowed = true;
    }

    @Override
    public final List convertData(Object data) {
        return toCommentList((VideoCommentList) data);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        onCommentsLoaded(loader, (VideoCommentList) data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        readArguments(getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        getListView().setBackgroundResource(17170445);
        refreshView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        initReplyInput();
    }

    private void initReplyInput() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.replyInputView = new ReplyView(getActivity());
        this.replyInputView.setEditExtraOnClick(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                // Clicks on the edit area need no extra handling.
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                }
            }
        });
        this.replyEdit = this.replyInputView.getReplyEdit();
        this.replySubmitButton = this.replyInputView.getReplySubmit();
        this.replySubmitButton.setOnClickListener(this);
        this.replyEdit.setHint(getString(R.string.video_reply_hint));
        this.replyInputView.setLoginTip(getString(R.string.login_tip_comment));
        this.inputDialogFragment = InputDialogFragment.create(this.replyInputView, -1, -2);
        this.inputDialogFragment.setOnHideListener(new InputDialogCallbacks.OnDialogHideListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onHide() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                    return;
                }
                if (VideoCommentFragment.this.isAdded() && !VideoCommentFragment.ignoreNextDismiss) {
                    VideoCommentFragment.this.replyAllowed = false;
                } else {
                    VideoCommentFragment.ignoreNextDismiss = false;
                }
            }
        });
        this.inputDialogFragment.setOnShowListener(new InputDialogCallbacks.OnDialogShowListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onShow() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                    return;
                }
                VideoCommentFragment.this.replyAllowed = true;
                if (!VideoCommentFragment.this.isAdded() || VideoCommentFragment.this.replyInputView == null) {
                    return;
                }
                // With no text typed, fall back to a plain comment instead of a reply.
                if (TextUtils.isEmpty(VideoCommentFragment.this.replyEdit.getText())) {
                    VideoCommentFragment.this.replyEdit.setHint(VideoCommentFragment.this.getString(R.string.video_reply_hint));
                    VideoCommentFragment.this.replyToUserId = 0L;
                    VideoCommentFragment.this.replyToCommentId = 0L;
                }
            }
        });
        View view = new View(getActivity());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0f)));
        this.replyInputView.addOnLayoutChangeListener(new ReplyLayoutChangeListener(view));
        getListView().addFooterView(view);
        getListView().setFooterDividersEnabled(false);
        this.scrollListener = new ListScrollListener(getActivity());
    }

    // Makes the list footer match the size of the reply input so the last item stays visible.
    public static final void resizeFooter(View footer, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.isSupport(new Object[]{footer, view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{footer, view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, null, patchRedirect, true, "", new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) footer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(right - left, bottom - top);
        } else {
            layoutParams.width = right - left;
            layoutParams.height = bottom - top;
        }
        footer.setLayoutParams(layoutParams);
    }

    private void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
        } else if (bundle != null) {
            this.videoId = bundle.getLong("extra_video_id", 0L);
            this.extraId = bundle.getLong("extra_id", 0L);
        }
    }

    public final void reloadWithArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
        } else if (!isAdded()) {
        } else {
            readArguments(bundle);
            setListShown(false, false);
            getListView().setSelection(0);
            pager = null;
            if (getLoaderManager().getLoader(100) == null) {
                initLoader();
            } else {
                refresh();
            }
        }
    }

    private void updateCommentCount(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (getParentFragment() instanceof VideoPlayFragment) {
            ((VideoPlayFragment) getParentFragment()).updateCommentTab(i);
        }
    }

    @Override
    public final PageCursor<VideoCommentList> createPager(boolean z) {
        return PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, PageCursor.class) ? (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", new Class[]{Boolean.TYPE}, PageCursor.class) : new PageCursor<>(new VideoCommentRequest(this.videoId), Request.Origin.NET, 10);
    }

    @Override
    public final ItemListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], ItemListAdapter.class)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], ItemListAdapter.class);
        }
        VideoCommentAdapter videoCommentAdapter = new VideoCommentAdapter(getActivity(), this);
        videoCommentAdapter.setExtraId(this.extraId);
        return videoCommentAdapter;
    }

    private List<VideoCommentBean> toCommentList(VideoCommentList videoCommentList) {
        return PatchProxy.isSupport(new Object[]{videoCommentList}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{VideoCommentList.class}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{videoCommentList}, this, patchRedirect, false, "", new Class[]{VideoCommentList.class}, List.class) : CollectionUtils.isEmpty(videoCommentList.getComments()) ? null : videoCommentList.getComments();
    }

    private void onCommentsLoaded(Loader<VideoCommentList> loader, VideoCommentList videoCommentList) {
        if (PatchProxy.isSupport(new Object[]{loader, videoCommentList}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Loader.class, VideoCommentList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, videoCommentList}, this, patchRedirect, false, "", new Class[]{Loader.class, VideoCommentList.class}, Void.TYPE);
            return;
        }
        super.onLoadFinished(loader, videoCommentList);
        if (videoCommentList != null) {
            updateCommentCount(videoCommentList.getTotal());
        } else {
            updateCommentCount(0);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (view.getId()) {
            case R.id.ref_layout:
                selectReplyTarget((VideoCommentBean) view.getTag(view.getId()));
                return;
            case R.id.tv_post_reply:
                selectReplyTarget((VideoCommentBean) view.getTag(view.getId()));
                return;
            case R.id.reply_item:
                selectReplyTarget((VideoCommentBean) view.getTag(view.getId()));
                return;
            case R.id.reply_submit:
                if (this.replyInputView.validateReply()) {
                    if (this.accountService.isLoggedIn()) {
                        submitReply();
                        return;
                    }
                    // Submit again once the login has finished.
                    this.pendingReplyAfterLogin = true;
                    startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
                    ToastUtils.showRes(getContext(), R.string.comment_reply_login);
                    return;
                }
                return;
            case R.id.delete:
                showCommentActions((VideoCommentBean) view.getTag());
                return;
            default:
                return;
        }
    }

    private void hideKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        } else if (this.inputDialogFragment == null) {
        } else {
            this.inputDialogFragment.getContentView().clearFocus();
            KeyboardUtils.hideKeyboard(this.inputDialogFragment.getContentView());
        }
    }

    private void submitReply() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            new AsyncRequestTask<Boolean>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Boolean doRequest() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Boolean.class);
                    }
                    return new VideoCommentReplyRequest(VideoCommentFragment.this.videoId, VideoCommentFragment.this.replyToCommentId, VideoCommentFragment.this.replyEdit.getText().toString(), VideoCommentFragment.this.accountService.getUserId()).execute(Request.Origin.NET);
                }

                @Override
                public final void onSuccess(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "", new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    super.onSuccess(bool);
                    if (!VideoCommentFragment.this.isAdded()) {
                    } else {
                        VideoCommentFragment.this.refresh();
                        VideoCommentFragment.this.replyEdit.setText("");
                        VideoCommentFragment.this.replyToUserId = 0L;
                        VideoCommentFragment.this.replyToCommentId = 0L;
                        VideoCommentFragment.this.hideKeyboard();
                    }
                }

                @Override
                public final void onPreExecute() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                        return;
                    }
                    super.onPreExecute();
                    VideoCommentFragment.this.showProgress(VideoCommentFragment.this.getString(R.string.submit_text));
                    VideoCommentFragment.this.replySubmitButton.setEnabled(false);
                }

                @Override
                public final void onException(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, patchRedirect, false, "", new Class[]{Exception.class}, Void.TYPE);
                        return;
                    }
                    super.onException(exc);
                    VideoCommentFragment.this.handleException(exc, null);
                }

                @Override
                public final void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                        return;
                    }
                    super.onFinish();
                    VideoCommentFragment.this.hideProgress();
                    VideoCommentFragment.this.replySubmitButton.setEnabled(true);
                }
            }.start(new Void[0]);
        }
    }

    public void onEventMainThread(ActorRefreshEvent actorRefreshEvent) {
        if (PatchProxy.isSupport(new Object[]{actorRefreshEvent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{ActorRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorRefreshEvent}, this, patchRedirect, false, "", new Class[]{ActorRefreshEvent.class}, Void.TYPE);
        } else {
            onLogin();
        }
    }

    public void onEventMainThread(CommentUpdateEvent commentUpdateEvent) {
        if (PatchProxy.isSupport(new Object[]{commentUpdateEvent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{CommentUpdateEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentUpdateEvent}, this, patchRedirect, false, "", new Class[]{CommentUpdateEvent.class}, Void.TYPE);
            return;
        }
        if (getActivity() != null && (commentUpdateEvent.type & 2) == 2) {
            if (this.handler == null) {
                this.handler = new Handler();
            }
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                        return;
                    }
                    VideoCommentFragment.this.hideKeyboard();
                    VideoCommentFragment.this.dismissReplyDialog();
                }
            });
        }
    }

    public final void onLogin() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.replyInputView.setInputEnable(true);
        if (this.pendingReplyAfterLogin) {
            submitReply();
        } else {
            ((VideoCommentAdapter) getListAdapter()).refreshLoginState();
        }
        this.pendingReplyAfterLogin = false;
    }

    public final void dismissReplyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        } else if (!isAdded()) {
        } else {
            if (this.inputDialogFragment != null && this.inputDialogFragment.isAdded()) {
                if (this.replyInputView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) this.replyInputView.getParent()).removeView(this.replyInputView);
                }
                this.inputDialogFragment.dismiss();
            }
        }
    }

    public final void showReplyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        } else if (isStateSaved() || this.inputDialogFragment == null || this.inputDialogFragment.isAdded()) {
        } else {
            this.inputDialogFragment.show(getChildFragmentManager(), "VideoCommentReply");
        }
    }

    private void selectReplyTarget(VideoCommentBean videoCommentBean) {
        if (PatchProxy.isSupport(new Object[]{videoCommentBean}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{VideoCommentBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoCommentBean}, this, patchRedirect, false, "", new Class[]{VideoCommentBean.class}, Void.TYPE);
            return;
        }
        if (videoCommentBean == null) {
            return;
        }
        if (this.accountService.isLoggedIn()) {
            if (!this.replyAllowed || this.replyInputView == null) {
                return;
            }
            InputHintUtils.updateReplyHint(this.replyInputView.getReplyEdit(), this.replyToUserId, videoCommentBean.getUserId(), String.format("", NickNameUtils.format(videoCommentBean.getNickName())));
            this.replyToUserId = videoCommentBean.getUserId();
            this.replyToCommentId = videoCommentBean.getId();
            return;
        }
        ToastUtils.show(getActivity(), getResources().getString(R.string.login_tip_comment));
        startActivity(new Intent(getActivity(), DrarevelLoginActivity.class));
    }

    private void showCommentActions(VideoCommentBean videoCommentBean) {
        String[] stringArray;
        if (PatchProxy.isSupport(new Object[]{videoCommentBean}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{VideoCommentBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoCommentBean}, this, patchRedirect, false, "", new Class[]{VideoCommentBean.class}, Void.TYPE);
            return;
        }
        // 3: own comment, may be deleted; 4: someone else's comment, may be reported.
        int i = 4;
        if (videoCommentBean.getUserId() == this.accountService.getUserId()) {
            stringArray = getResources().getStringArray(R.array.delete);
            i = 3;
        } else {
            stringArray = getResources().getStringArray(R.array.spam);
        }
        final ListDialog listDialog = new ListDialog(getActivity(), stringArray);
        final int i2 = i;
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i3, long j) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(i3), new Long(j)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(i3), new Long(j)}, this, patchRedirect, false, "", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                listDialog.dismissDialog();
                switch (i2) {
                    case 3:
                        VideoCommentFragment.this.confirmDelete(VideoCommentFragment.this.getString(R.string.delete_reply_ask), null, videoCommentBean.getId());
                        return;
                    case 4:
                        if (VideoCommentFragment.this.getActivity() instanceof VideoPlayActivity) {
                            MovieVideoBean movieBean = ((VideoPlayActivity) VideoCommentFragment.this.getActivity()).getMovieBean();
                            if (movieBean != null) {
                                Analyse.sendEvent("", new Object[0]);
                            }
                        }
                        VideoCommentFragment.this.confirmReport(videoCommentBean.getId());
                        return;
                    default:
                        return;
                }
            }
        });
        listDialog.showDialog();
    }

    private void confirmDelete(String str, String str2, long j) {
        if (PatchProxy.isSupport(new Object[]{str, null, new Long(j)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, null, new Long(j)}, this, patchRedirect, false, "", new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        ReviewCommentUtils.showDeleteDialog(getActivity(), str, null, new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                } else {
                    VideoCommentFragment.this.deleteComment(j);
                }
            }
        });
    }

    private void deleteComment(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, patchRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            new AsyncRequestTask<Boolean>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Boolean doRequest() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Boolean.class);
                    }
                    return new VideoCommentDeleteRequest(j).execute(Request.Origin.NET);
                }

                @Override
                public final void onSuccess(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "", new Class[]{Boolean.class}, Void.TYPE);
                    } else {
                        VideoCommentFragment.this.refresh();
                    }
                }
            }.start(new Void[0]);
        }
    }

    private void confirmReport(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, patchRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            ReviewCommentUtils.showReportConfirmDialog(getActivity(), new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                    } else {
                        VideoCommentFragment.this.reportComment(j);
                    }
                }
            });
        }
    }

    private void reportComment(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, patchRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
        } else if (!this.accountService.isLoggedIn()) {
            ToastUtils.show(getActivity(), getResources().getString(R.string.login_tip_report));
            startActivity(new Intent(getActivity(), DrarevelLoginActivity.class));
        } else {
            new AsyncRequestTask<Boolean>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Boolean doRequest() throws Exception {
                    return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Boolean.class) : new VideoCommentReportRequest(j).execute(Request.Origin.NET);
                }

                @Override
                public final void onPreExecute() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                    } else {
                        VideoCommentFragment.this.showProgress(VideoCommentFragment.this.getString(R.string.community_report_ing));
                    }
                }

                @Override
                public final void onSuccess(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "", new Class[]{Boolean.class}, Void.TYPE);
                    } else if (!VideoCommentFragment.this.isAdded()) {
                    } else {
                        ToastUtils.show(VideoCommentFragment.this.getActivity(), VideoCommentFragment.this.getString(R.string.community_report_success_tips));
                    }
                }

                @Override
                public final void onException(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, patchRedirect, false, "", new Class[]{Exception.class}, Void.TYPE);
                    } else {
                        VideoCommentFragment.this.showProgress(exc.getMessage());
                    }
                }

                @Override
                public final void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
                    } else {
                        VideoCommentFragment.this.hideProgress();
                    }
                }
            }.start(new Void[0]);
        }
    }

    @Override
    public final int getEmptyImage() {
        return R.drawable.ic_news_comments_empty;
    }

    @Override
    public final String getEmptyString() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], String.class) : getString(R.string.news_no_comments);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
