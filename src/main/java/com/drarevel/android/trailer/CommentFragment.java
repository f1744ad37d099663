/*
 * Shows a trailer's comment list under a related-movie header, with a reply box in a child dialog
 * that can post comments and replies. Two view models run side by side: the one built in
 * createViewModel loads trailer pages through the base class dataSource, and commentModel loads
 * comment pages through pagingState, whose movieId and offset are changed in place. Comment
 * results and load states flow from commentModel to the adapter and header. Like, delete, report
 * and reply calls go back through commentModel. Each subscription is bound to DESTROY, and
 * successful deletes and replies trigger reloadComments.
 */
package com.drarevel.android.trailer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.ViewDialogFragment;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.trailer.model.TrailerComment;
import com.drarevel.android.video.DataSource;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CommentFragment extends BaseViewModelFragment<TrailerApi.TrailerPageRequest, PageBase<TrailerBean>>
        implements ReplyInputView.ReplyCallback, TrailerCommentAdapter.CommentActionListener, RelatedMovieHolder.Host {
    
    /**
     * Both bounds apply to the reply after every whitespace character is stripped, in
     * validateReply.
     */
    public static int minLength = 1;
    public static int maxLength = 300;
    
    
    private HeaderFooterRcview recyclerView;
    private TrailerCommentAdapter commentAdapter;
    /**
     * Built in onViewCreated, so setHeaderIndex, setHeaderHidden, refreshHeader and the Host
     * callbacks check it for null.
     */
    private RelatedMovieHolder header;
    private List<TrailerComment> comments;
    private LinearLayoutManager layoutManager;
    //两者任一为 true 时隐藏回复输入框
    private boolean hideInput = false;
    private boolean hideAll = false;
    private LoadMoreScrollListener loadingGuide;
    private TrailerCommentViewModel commentModel;

    private TrailerViewModel commentViewModel;
    /**
     * Request state for the comment pages. setMovieId writes extra.movieId, the first page of
     * results writes extra.offset, and reloadComments resets extra.offset to 0.
     */
    private PageParams<TrailerApi.CommentPageRequest> pagingState;

    /**
     * Tracks whether the reply dialog was last shown or removed, so toggleReplyInput acts only on
     * a real change.
     */
    private boolean replyDialogShown;
    private ReplyInputView replyInputView;
    private ViewDialogFragment replyDialog;
    private ILoginSession loginSession;
    /**
     * replyToId is 0 for a top-level comment and the target comment's id when replying.
     * showReplyInput sets it and onSubmit sends it.
     */
    private long movieId, replyToId;
    private TrailerApi.TrailerPageRequest params;

    private ProgressDialog progressDialog;

    /**
     * False until commentModel first reports LoadState.NORMAL. setMovieId resets it so the next
     * movie's load states reach the list again.
     */
    private boolean loaded;

    public CommentFragment() {
        // Required empty public constructor
        comments = new ArrayList<>(1);
    }

    /**
     * The request is stored as a Serializable under "extP", and readArguments reads it back in
     * onCreate.
     */
    public static CommentFragment newInstance(TrailerApi.TrailerPageRequest params) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("extP", params);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        // Must be false before setupReplyInput runs, because its toggleReplyInput call only shows
        // the dialog when this flag differs from the wanted visibility.
        replyDialogShown = false;

        pagingState = new PageParams<>(new TrailerApi.CommentPageRequest(0, 0));
        commentModel = new TrailerCommentViewModel(getContext());
        // Adds one null element to comments.
        comments.add(null);

        // Runs in onCreate, after loginSession is loaded, because setupReplyInput reads
        // loginSession.isLogin() right away.
        setupReplyInput();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            params = (TrailerApi.TrailerPageRequest) args.getSerializable("extP");
        }
    }

    @Override
    public ViewFactory getViewFactory() {
        return new ResourceViewFactory(R.layout.drarevel_trailer_comments_rc);
    }

    @Override
    public ViewModel createViewModel() {
        // Also kept in a field, so refresh, getCommentsObservable and getCommentViewModel reach
        // the same instance the base class uses.
        return commentViewModel = new TrailerViewModel(getContext());
    }

    @Override
    public PageParams<TrailerApi.TrailerPageRequest> createDataSource() {
        PageParams<TrailerApi.TrailerPageRequest> state = new PageParams<>(params);
        state.setCursor(new PageCursor(Integer.MAX_VALUE));
        return state;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        recyclerView = (HeaderFooterRcview) view.findViewById(R.id.movie_trailer_comment_rc);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //相关影片
        header = new RelatedMovieHolder(getContext(), params.movieId);
        // replyInputView already exists here, because onCreate built it in setupReplyInput before
        // the view was created.
        header.setListener(replyInputView);

        //评论
        commentAdapter = new TrailerCommentAdapter(getContext(), this);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.addHeader(header.createView(recyclerView));
        
        loadingGuide = new LoadMoreScrollListener(recyclerView);

        // The scroll listener and commentModel are joined through GuideBindings, so load-more at
        // the list end goes through commentModel.
        GuideBindings.bindSubscriptions(loadingGuide, commentModel);

        commentModel.observeData().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(RxObservers.ofNext(new Action1<PageBase<TrailerComment>>() {
            @Override
            public void call(PageBase<TrailerComment> result) {
                if (result != null) {
                    // Offset 0 marks the first page. Only then are the header count and the stored
                    // newest-comment id updated, so later pages leave both alone.
                    if (result.getPagingOffest() == 0) {
                        header.updateCounts(result.getPagingTotal(), pagingState.extra.movieId);
                        if (!CollectionUtils2.isEmpty(result.getData())) {
                            //记录最新评论id
                            pagingState.extra.offset = result.getData().get(0).id;
                        }
                    }

                    // The adapter gets a new ArrayList rather than the page's own list.
                    ArrayList<TrailerComment> list = new ArrayList<>(result.getData());

                    commentAdapter.setData(list);
                }
            }
        }));

        commentModel.observeStates().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(RxObservers.ofNext(new Action1<LoadState>() {
            @Override
            public void call(LoadState state) {
                //首次加载完成前才把状态交给列表
                if (!loaded) {
                    // After the first NORMAL state, later states such as load-more progress no
                    // longer reach the adapter. Until then, a LOADING state shows a count of 0 in
                    // the header while the new movie loads.
                    commentAdapter.setState(state);

                    if (state == LoadState.LOADING) {
                        header.updateCounts(0, pagingState.extra.movieId);
                    }
                }

                if (state == LoadState.NORMAL) {
                    loaded = true;
                }
            }
        }));

        commentAdapter.getRefreshObservable().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(RxObservers.ofNext(new Action1<Void>() {
            @Override
            public void call(Void dummy) {
                // A refresh from the adapter reloads with pagingState as it stands, offset
                // included, and forces the network cache policy.
                commentModel.load(pagingState.setSchedulers(CachePolicy2.ForceNetWork));
            }
        }));

        header.setFragment(this);
    }
    
    /**
     * Reloads the trailer pages, not the comments, through the base-class dataSource and the view
     * model from createViewModel.
     */
    public void refresh() {
        dataSource.setSchedulers(CachePolicy2.ForceNetWork);
        commentViewModel.load(dataSource);
    }


    /**
     * The dialog is visible only when neither hideInput nor hideAll is set. For example,
     * setHidden(false) while hideAll is true still keeps it hidden.
     */
    public void setHidden(boolean hidden) {
        hideInput = hidden;
        toggleReplyInput(!hideAll && !hideInput);
    }
    
    private void setupReplyInput() {
        replyInputView = new ReplyInputView(getContext(), this);
        replyInputView.setHintText("写评论...");
        // The field is editable only when logged in. Each login event below re-evaluates this.
        replyInputView.setEditable(loginSession.isLogin());

        // The listener holds the fragment through KeyboardStateListener's weak reference, not
        // directly.
        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardStateListener(this));
        replyDialog = ViewDialogFragment.wrap(replyInputView.getView());
        
        ILoginEvent loginEvent = ServiceLoaderFacade.load(getContext(), ILoginEvent.class);
        if (loginEvent != null) {
            loginEvent.getLoginEventObservale().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(RxObservers.ofNext(new Action1<ILoginEvent.LoginEventType>() {
                @Override
                public void call(ILoginEvent.LoginEventType type) {
                    replyInputView.setEditable(loginSession.isLogin());
                }
            }));
        }

        // Tapping the field while logged out shows a prompt and opens login instead of allowing
        // editing.
        replyInputView.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loginSession.isLogin()) {
                    SnackbarUtils.show(CommentFragment.this.getActivity(), "登录后可评论");
                    loginSession.login(CommentFragment.this.getContext(), null);
                } else {
                    replyInputView.setEditable(true);
                }
            }
        });

        toggleReplyInput(!hideAll && !hideInput);
    }

    /**
     * Returns early if onCreate has not built the dialog yet, or if the state is unchanged. This
     * stops a second show or remove of the same fragment.
     */
    private void toggleReplyInput(boolean visible) {
        if (replyDialog == null)
            return;

        if (replyDialogShown == visible)
            return;

        replyDialogShown = visible;
        if (visible) {
            replyDialog.show(getChildFragmentManager(), "reply");
        } else {
            // Hides the dialog by removing the fragment with a child transaction, not by calling
            // dismiss.
            getChildFragmentManager().beginTransaction().remove(replyDialog).commit();
        }
    }

    public void setMovieId(long movieId) {
        // Repeating the current id does nothing, so no reload starts and the typed text is kept.
        if (movieId == this.movieId)
            return;
        
        this.movieId = movieId;
        loaded = false;
        pagingState.extra.movieId = movieId;
        reloadComments();
        // The text is cleared before showReplyInput(null, false), so its empty-input branch
        // restores the general hint and resets replyToId to 0.
        replyInputView.getEditText().setText("");
        showReplyInput(null, false);
    }

    private void reloadComments() {
        // Resetting offset to 0 makes the result look like a first page, so the header count and
        // newest id are refreshed.
        pagingState.extra.offset = 0;
        pagingState.setSchedulers(CachePolicy2.ForceNetWork);

        commentModel.load(pagingState);
    }


    private boolean validateReply(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            SnackbarUtils.show(getContext(), "您还没有写回复");
            return false;
        }

        // The pattern removes every whitespace run and newline. For example, "  a b \n" becomes
        // "ab", whose length of 2 is checked against minLength and maxLength.
        text = Pattern.compile("\\s*|\n").matcher(text).replaceAll("");

        if (TextUtils.isEmpty(text)) {
            SnackbarUtils.show(getContext(), "您还没有写回复");
            return false;
        }

        if (text.length() < minLength) {
            SnackbarUtils.show(getContext(), String.format("请至少输入%d个字", minLength));
            return false;
        }

        if (text.length() > maxLength) {
            SnackbarUtils.show(getContext(), String.format("提交失败，您输入的太长了，请控制在%d个字", maxLength));
            return false;
        }

        return true;
    }

    /**
     * login asks for a login when the user is logged out. The branches are tried in order, and any
     * path that does not return hides the keyboard at the end.
     */
    private void showReplyInput(TrailerComment comment, boolean login) {
        if (!loginSession.isLogin() && login) {
            SnackbarUtils.show(getActivity(), "登录后可评论");
            loginSession.login(getContext(), null);
            return;
        } else if (comment != null && !KeyboardUtils.isKeyboardVisible(getActivity())) {
            String hint = String.format("回复 %s:", TextUtils.isEmpty(comment.nickName) ? "" : comment.nickName);

            replyInputView.setHintText(hint);

            replyToId = comment.id;

            KeyboardUtils.showKeyboard(replyInputView.getEditText());
            return;
        } else if (comment == null && login || !replyInputView.hasText()) {
            replyInputView.setHintText("写评论...");

            replyToId = 0;
        }

        KeyboardUtils.hideKeyboard(replyInputView.getEditText());
    }

    @Override
    public void onItemClick2(TrailerComment comment) {
        showReplyInput(comment, true);
    }

    @Override
    public void onRefClick(TrailerComment comment) {
        showReplyInput(comment, true);
    }

    @Override
    public void onDeleteClick(final TrailerComment comment) {
        // Ownership compares the comment's userId with the session's, which decides whether the
        // picker's single option leads to confirmDelete or confirmReport.
        final boolean isOwner = comment.userId == loginSession.getUserId();
        final String[] items = isOwner ? new String[]{"\u5220\u9664"} : new String[]{"\u4e3e\u62a5"};

        final OptionPicker picker = new OptionPicker(getActivity(), items);

        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picker.dismiss();
                // Login is checked when the option is picked, not when the picker opens. A
                // logged-out user gets a prompt built from items[0], then the login flow.
                if (loginSession.isLogin()) {
                    if (isOwner) {
                        confirmDelete(comment);
                    } else {
                        confirmReport(comment);
                    }
                } else {
                    SnackbarUtils.show(getContext(), "登录之后才能" + items[0]);
                    loginSession.login(getContext(), null);
                }
            }
        });

        picker.show();
    }

    
    @Override
    public void onApproveChanged(final TrailerComment comment, final boolean approve) {
        // On success the local comment is patched and its row redrawn, with no reload. For
        // example, approving a comment with 4 approvals shows 5.
        commentModel.likeComment(comment.id, approve).subscribe(DataSource.createSubscriber(new Action1<Boolean>() {
            @Override
            public void call(Boolean successful) {
                if (successful) {
                    comment.isApproved = approve;
                    // The change is applied only when the server reports success, so a failed call
                    // leaves isApproved and the count as they were.
                    comment.approve += approve ? 1 : -1;

                    int pos = commentAdapter.getPosition(comment);
                    commentAdapter.notifyItemChanged(pos);
                }
            }
        }));
    }

    @Override
    public void onAvatarClick() {
        TrailerAnalytics.reportTrailerView(getActivity());
    }

    private void confirmDelete(final TrailerComment comment) {
        // The dialog is built only when the context is an Activity. Otherwise the tap does
        // nothing.
        if (getContext() instanceof Activity) {
            new AlertDialog.Builder(getContext()).setMessage("要删除回复吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    commentModel.deleteComment(comment.id).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(RxObservers.ofNext(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean successful) {
                            if (successful) {
                                // After a delete, the whole comment list is reloaded from the
                                // first page rather than one row being removed.
                                reloadComments();
                            }
                        }
                    }));
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    private void confirmReport(final TrailerComment comment) {
        if (getContext() instanceof Activity) {
            new AlertDialog.Builder(getContext()).setMessage("要举报该内容吗？").setPositiveButton("举报", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A plain Subscriber is used so the progress dialog can be shown in onStart
                    // and closed on both completion and error. Only a true result shows the
                    // thank-you message.
                    commentModel.reportComment(comment.id).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onStart() {
                            showProgress("正在举报");
                        }

                        @Override
                        public void onCompleted() {
                            dismissProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                        }

                        @Override
                        public void onNext(Boolean successful) {
                            if (successful) {
                                SnackbarUtils.show(getActivity(), "感谢您的支持！我们会尽快处理您的举报");
                            }
                        }
                    });
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    private void showProgress(String message) {
        // Skips the dialog when the fragment is detached, since the ProgressDialog needs an
        // Activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The message is set only when a new dialog is built. A dialog that is no longer showing
        // is replaced, so the next call builds a dialog with its own message.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
        }

        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                // Setting the field to null makes the next showProgress build a new dialog with
                // its own message.
                progressDialog = null;
            } catch (Exception e) {
                //ignore
            }

        }
    }

    /**
     * A null page or a null data list becomes an empty list, so subscribers never get null.
     */
    public Observable<? extends List<TrailerBean>> getCommentsObservable() {
        return commentViewModel.observeData().map(new Func1<PageBase<TrailerBean>, List<TrailerBean>>() {
            @Override
            public List<TrailerBean> call(PageBase<TrailerBean> result) {
                List<TrailerBean> list = result != null ? result.getData() : null;
                return list == null ? Collections.<TrailerBean>emptyList() : list;
            }
        });
    }

    public void scrollToPosition(int position) {
        // Always scrolls to adapter position 1, the first row after the header, using the argument
        // as the offset from the top.
        layoutManager.scrollToPositionWithOffset(1, position);
    }

    public TrailerViewModel getCommentViewModel() {
        return commentViewModel;
    }

    public void setHeaderIndex(int index) {
        if (header != null) {
            header.selectItem(index);
        }
    }
    
    
    public void setHeaderHidden(boolean hidden) {
        // hideAll controls both the header's end-of-video state and the reply dialog's visibility,
        // together with hideInput.
        hideAll = hidden; 
        
        if (header != null) {
            header.onVideoEnded(hideAll);
        }
        
        toggleReplyInput(!hideAll && !hideInput);
    }

    public void refreshHeader() {
        if (header != null) {
            header.playNext();
        }
    }
    
    @Override
    public void onSubmit(CharSequence text) {
        // If the user is logged in but the text fails validation, validateReply has already shown
        // its message. Only a logged-out user reaches the login prompt below.
        if (loginSession.isLogin() && validateReply(text)) {
            // replyToId is 0 for a new comment or a comment id for a reply, as set by
            // showReplyInput.
            commentModel.replyComment(movieId, replyToId, text).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgress("提交中…");
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgress();
                    SnackbarUtils.show(getActivity(), "提交失败，请稍后重试");
                }

                @Override
                public void onNext(Boolean result) {
                    if (result) {
                        // After a successful post, the input returns to top-level mode, the
                        // keyboard is hidden, and the first page of comments is reloaded.
                        showReplyInput(null, true);
                        reloadComments();
                    }
                }
            });
        } else if (!loginSession.isLogin()) {
            SnackbarUtils.show(getActivity(), "登录后可评论");
            loginSession.login(getContext(), null);
        }
    }

    
    @Override
    public void onLikeClick() {
        if (header != null) {
            header.onApproveClick();
        }
    }

    @Override
    public void onCommentClick() {
        // Uses the header height as the scroll offset, or 0 when the header does not exist yet.
        scrollToPosition(header != null ? header.getHeaderHeight() : 0);
    }

    @Override
    public void onShareClick() {
        if (getActivity() instanceof MYTrailerActivity) {
            ((MYTrailerActivity) getActivity()).share();
        }
    }

    /**
     * Static and holding only a weak reference, so the keyboard listener does not keep the
     * fragment reachable. Once the fragment is collected, the callback does nothing.
     */
    static final class KeyboardStateListener implements KeyboardUtils.KeyboardVisibilityListener {

        private WeakReference<CommentFragment> fragment;

        public KeyboardStateListener(CommentFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public boolean onVisibilityChanged(boolean visible, final int height) {
            CommentFragment target = fragment.get();
            if (target != null) {
                if (!visible) {
                    // When the keyboard closes, an empty box goes back to top-level mode, while a
                    // box with text keeps its reply target.
                    target.showReplyInput(null, false);
                }

                target.replyInputView.updateButtons(visible);
            }
            return false;
        }
    }
}
