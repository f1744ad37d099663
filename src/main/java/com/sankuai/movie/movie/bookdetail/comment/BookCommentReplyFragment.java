package com.sankuai.movie.movie.bookdetail.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.movie.model.datarequest.movie.bean.BookReplyListResult;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.approve.LikeView;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.movie.bookdetail.api.BookCommentApi;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;
import com.sankuai.movie.movie.bookdetail.service.BookApproveConfig;
import com.sankuai.movie.movie.bookdetail.service.IMyBookCommentProvider;
import com.sankuai.movie.movie.bookdetail.service.IMyBookScoreProvider;
import com.sankuai.movie.movie.moviedetail.CommentDetailBaseFragment;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.request.BookDetailRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;


import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class BookCommentReplyFragment extends CommentDetailBaseFragment<CommentReply> {
    public static ChangeQuickRedirect redirect;
    public long bookId;
    public String bookName;
    public View headerView;
    public boolean isOwnComment;
    public Book book;
    public boolean showBook;
    public MenuItem shareItem;
    public String[] replyTitles;
    public TextView replyButton;
    public View moreButton;
    public String shareContent;
    public MenuItem editItem;
    public long commentId;
    public BookComment comment;

    private boolean onHeaderLongClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "")).booleanValue();
        }
        ReviewCommentUtils.showCopyMenu(getActivity(), this.comment == null ? "" : this.comment.content, "movieComment");
        return true;
    }

    public BookCommentReplyFragment() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        this.isOwnComment = false;
        this.showBook = true;
        this.shareContent = null;
    }


    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, redirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        this.bookId = getArguments().getLong("bookId");
        this.commentId = getArguments().getLong("commentId");
        this.showBook = getArguments().getBoolean("showBook");
        this.replyTitles = getResources().getStringArray(R.array.comment_reply_titles);
        this.bookName = getArguments().getString("bookName");
        if (TextUtils.isEmpty(this.bookName) || this.showBook) {
            loadBook();
        }
    }

    @Override
    public final void onPageStatusChanged(int status) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status)}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status)}, this, redirect, false, "");
            return;
        }
        if (status == 3) {
            this.comment = null;
        }
        super.onPageStatusChanged(status);
    }

    @Override
    public final void updateInputWindow() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        } else if (this.comment == null || !this.comment.supportComment) {
            if (this.inputWindow.isAdded()) {
                this.inputWindow.dismissAllowingStateLoss();
            }
            getRcView().removeFooter(this.footer);
        } else if (!this.inputWindow.isAdded() && isAdded()) {
            if (!isStateSaved()) {
                this.inputWindow.show(getChildFragmentManager(), "replyInput");
                getRcView().addFooter(this.footer);
            }
        }
    }

    private void updateTitle() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            if (this.comment != null) {
                getActivity().setTitle(String.format(this.replyTitles[this.comment.getCommentType()], new Object[]{this.bookName}));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
    }

    private void refreshHeader() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        } else if (this.comment != null) {
            // the header is rebuilt only when the comment type changes
            if (this.headerView == null || ((Integer) this.headerView.getTag()).intValue() != this.comment.getCommentType()) {
                if (this.headerView != null) {
                    getRcView().removeHeader(this.headerView);
                }
                this.headerView = this.layoutInflater.inflate(R.layout.actor_comment_list_item, getRcView(), false);
                this.replyButton = (TextView) this.headerView.findViewById(R.id.tv_post_reply);
                this.moreButton = this.headerView.findViewById(R.id.more);
                this.headerView.setTag(Integer.valueOf(this.comment.getCommentType()));
                configHeader(this.headerView, R.drawable.bg_reply_header);
                this.headerView.setOnLongClickListener(view -> onHeaderLongClick(view));
                getRcView().addHeader(this.headerView);
            }
            updateTitle();
            bindCommentView();
        }
    }

    private void bindCommentView() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            updateMoreButton();
            if (this.comment.userId == this.accountService.getUserId()) {
                ServiceLoaderFacade.load(getContext(), IMyBookCommentProvider.class).insertBookComment(this.bookId, this.comment);
                ServiceLoaderFacade.load(getContext().getApplicationContext(), IMyBookScoreProvider.class).insertBookScore(this.bookId, this.comment.score);
            }
            bindHeaderComment();
            String str = this.comment.reply == 0 ? getString(R.string.reply) : String.valueOf(this.comment.reply);
            this.replyButton.setText(str);
            if (this.comment.supportComment) {
                this.replyButton.setVisibility(View.VISIBLE);
            } else {
                this.replyButton.setVisibility(View.GONE);
            }
            this.replyButton.setOnClickListener(view -> onReplyClick(view));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
    }

    /** The comment's own views in the header: author, text, time and its like button. */
    private void bindHeaderComment() {
        final BookComment bookComment = this.comment;
        AvatarView avatarView = (AvatarView) this.headerView.findViewById(R.id.user_img);
        avatarView.setAvatarUrl(bookComment.avatarurl);
        avatarView.setOnClickListener(view -> startActivity(UserProfileActivity.newIntent(getActivity(), bookComment.userId, bookComment.avatarurl, true)));
        ((TextView) this.headerView.findViewById(R.id.user_name)).setText(TextUtils.isEmpty(bookComment.nickName) ? bookComment.nick : bookComment.nickName);
        ((TextView) this.headerView.findViewById(R.id.comment)).setText(bookComment.content);
        ((TextView) this.headerView.findViewById(R.id.comment_time)).setText(RelativeTimeFormatter.toDisplayText(bookComment.time));
        ((TextView) this.headerView.findViewById(R.id.actor_tag)).setText(bookComment.vipInfo);
        this.headerView.findViewById(R.id.fl_video).setVisibility(View.GONE);
        LikeHelper.bindLikeButton(getContext(), bookComment.id, bookComment.approved, bookComment.approve,
                LikeView.create((ViewGroup) this.headerView.findViewById(R.id.layout_post_like)), BookApproveConfig.getApproveType(), this::onApproveClick);
    }

    private void onReplyClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387904L)) {
            showInputMethod(0, 0, getString(R.string.movie_comment_reply_hint));
            Object[] objArr2 = new Object[4];
            objArr2[0] = "bookId";
            objArr2[1] = Long.valueOf(this.bookId);
            objArr2[2] = "commentId";
            objArr2[3] = Long.valueOf(this.comment == null ? 0L : this.comment.id);
            Analyse.sendEvent("", objArr2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateMoreButton() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            if (this.moreButton != null) {
                if (this.accountService.isLoggedIn() && this.accountService.getUserId() == this.comment.userId) {
                    this.moreButton.setVisibility(View.GONE);
                    return;
                }
                this.moreButton.setVisibility(View.VISIBLE);
                this.moreButton.setOnClickListener(view -> onMoreClick(view));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
    }

    private void onMoreClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showCommentMenu(this.comment, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showCommentMenu(final BookComment bookComment, int i) {
        if (PatchProxy.isSupport(new Object[]{bookComment, Integer.valueOf(0)}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bookComment, Integer.valueOf(0)}, this, redirect, false, "");
            return;
        }
        String[] stringArray = getResources().getStringArray(R.array.share_spam);
        final ListDialog menuDialog = new ListDialog(getActivity(), stringArray);
        menuDialog.setOnItemClickListener((adapterView, view, position, id) -> onCommentMenuItemClick(menuDialog, bookComment, adapterView, view, position, id));
        menuDialog.show();
    }

    private void onCommentMenuItemClick(ListDialog menuDialog, BookComment bookComment, AdapterView adapterView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{menuDialog, bookComment, adapterView, view, Integer.valueOf(i), Long.valueOf(j)}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menuDialog, bookComment, adapterView, view, Integer.valueOf(i), Long.valueOf(j)}, this, redirect, false, "");
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            return;
        }
        menuDialog.dismiss();
        switch (i) {
            case 0:
                Analyse.sendEvent("", new Object[0]);
                ActivityLauncher.startActivitySafely(getActivity(), BookRouter.createCommentIntent(getActivity(), this.bookId, new Gson().toJson(this.comment), this.comment.userId));
                break;
            case 1:
                Analyse.sendEvent("", new Object[0]);
                ReviewCommentUtils.showReportConfirmDialog(getActivity(), () -> confirmReport(bookComment));
                break;
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }

    private void confirmReport(BookComment bookComment) {
        if (!PatchProxy.isSupport(new Object[]{bookComment}, this, redirect, false, "", 4611686018427387904L)) {
            reportComment(bookComment);
        } else {
            PatchProxy.accessDispatch(new Object[]{bookComment}, this, redirect, false, "");
        }
    }

    private void reportComment(BookComment bookComment) {
        if (!PatchProxy.isSupport(new Object[]{bookComment}, this, redirect, false, "", 4611686018427387904L)) {
            if (this.accountService.isLoggedIn()) {
                RxUtils.subscribe(new BookCommentApi(getContext()).reportComment(bookComment.id), new Action1<RequestSuceessBean>() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public final void call(RequestSuceessBean obj) {
                        onReportSuccess(obj);
                    }

                    private void onReportSuccess(RequestSuceessBean bean) {
                        if (PatchProxy.isSupport(new Object[]{bean}, this, redirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bean}, this, redirect, false, "");
                            return;
                        }
                        ToastUtils.showTip(BookCommentReplyFragment.this.getActivity(), BookCommentReplyFragment.this.getString(R.string.thanks_for_your_spam));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable obj) {
                    }
                }, null, this);
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.need_login_for_comment_spam));
                startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{bookComment}, this, redirect, false, "");
        }
    }

    @Override
    public final void showInputMethod(long j, long j2, String str) {
        if (!PatchProxy.isSupport(new Object[]{Long.valueOf(j), Long.valueOf(j2), str}, this, redirect, false, "", 4611686018427387904L)) {
            if ((this.comment != null && !this.comment.supportComment) || !this.inputWindow.isAdded()) {
                return;
            }
            super.showInputMethod(j, j2, str);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Long.valueOf(j), Long.valueOf(j2), str}, this, redirect, false, "");
    }

    @Override
    public final int getPagingLimit() {
        return 15;
    }

    @Override
    public final Observable<BookReplyListResult> doLoadPage(int offset, int limit, long timestamp, String scope) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), Long.valueOf(timestamp), scope}, this, redirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), Long.valueOf(timestamp), scope}, this, redirect, false, "");
        }
        return new BookCommentApi(getContext()).getReplies(this.bookId, this.commentId, offset, limit, timestamp);
    }

    @Override
    public final HeaderFooterAdapter<CommentReply> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        return new ReplyAdapter(getActivity());
    }

    @Override
    public final void preProcessingData(PageBase<CommentReply> page) {
        if (PatchProxy.isSupport(new Object[]{page}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, redirect, false, "");
            return;
        }
        super.preProcessingData(page);
        if (page instanceof BookReplyListResult) {
            handleReplyList((BookReplyListResult) page);
        }
    }

    private void handleReplyList(BookReplyListResult bookReplyListResult) {
        if (PatchProxy.isSupport(new Object[]{bookReplyListResult}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bookReplyListResult}, this, redirect, false, "");
            return;
        }
        if (bookReplyListResult.bookComment == null) {
            return;
        }
        this.comment = bookReplyListResult.bookComment;
        this.comment.reply = bookReplyListResult.getTotal();
        refreshHeader();
        updateMenuVisibility();
        updateInputWindow();
        if (bookReplyListResult.replies == null) {
            bookReplyListResult.replies = new ArrayList<>();
        }
        if (!this.comment.supportComment) {
            if (!CollectionUtils.isEmpty(bookReplyListResult.getReplies())) {
                bookReplyListResult.getReplies().clear();
            }
        }
        if (bookReplyListResult.getTotal() == 0 && CollectionUtils.isEmpty(bookReplyListResult.getReplies())) {
            CommentReply emptyReply = new CommentReply();
            emptyReply.setContent(this.comment.supportComment ? getString(R.string.reply_no_info) : "");
            emptyReply.setId(-1L);
            bookReplyListResult.getReplies().add(emptyReply);
        }
    }

    public final void finishActivity() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            getActivity().finish();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
    }

    @Override
    public final void returnFragmentSuccess(int i, Intent intent) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i), intent}, this, redirect, false, "", 4611686018427387904L)) {
            refresh();
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), intent}, this, redirect, false, "");
        }
    }

    private void loadBook() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            RxUtils.subscribe(new BookDetailRequest(getContext()).getBookDetail(this.bookId, "1800"), result -> applyBook(result), this);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
    }

    private void applyBook(Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, redirect, false, "", 4611686018427387904L)) {
            this.bookName = TextUtils.isEmpty(book.mainTitle) ? book.subTitle : book.mainTitle;
            updateTitle();
            this.book = book;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{book}, this, redirect, false, "");
    }

    @Override
    public final Observable<Object> getSubmitReplyObservable() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        return new BookCommentApi(getContext()).postReply(this.comment.id, this.replyContent.getText().toString(), this.lastReplyWishId);
    }

    @Override
    public final void logMgeForSubmitReply(long j) {
        if (!PatchProxy.isSupport(new Object[]{Long.valueOf(j)}, this, redirect, false, "", 4611686018427387904L)) {
            if (this.comment != null && this.comment.isMajor && j <= 0) {
                Analyse.sendEvent("", new Object[0]);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Long.valueOf(j)}, this, redirect, false, "");
    }

    public void onApproveClick(boolean z) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, redirect, false, "", 4611686018427387904L)) {
            if (this.comment != null) {
                Analyse.sendEvent("", new Object[0]);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, redirect, false, "");
    }

    private void updateMenuVisibility() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            if (this.editItem != null && this.shareItem != null) {
                if (this.comment != null) {
                    this.isOwnComment = this.comment.userId == this.accountService.getUserId();
                    if (this.isOwnComment) {
                        this.editItem.setVisible(true);
                    } else {
                        this.editItem.setVisible(false);
                    }
                    this.shareItem.setVisible(true);
                    return;
                }
                this.editItem.setVisible(false);
                this.shareItem.setVisible(false);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (!PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, redirect, false, "", 4611686018427387904L)) {
            menuInflater.inflate(R.menu.activity_edit_share, menu);
            this.editItem = menu.findItem(R.id.edit);
            this.shareItem = menu.findItem(R.id.share);
            updateMenuVisibility();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, redirect, false, "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean onOptionsItemSelected;
        if (!PatchProxy.isSupport(new Object[]{menuItem}, this, redirect, false, "", 4611686018427387904L)) {
            if (menuItem.getItemId() == R.id.edit) {
                Object[] objArr = new Object[4];
                objArr[0] = "bookId";
                objArr[1] = Long.valueOf(this.bookId);
                objArr[2] = "commentId";
                objArr[3] = Long.valueOf(this.comment == null ? 0L : this.comment.id);
                Analyse.sendEvent("", objArr);
                MediumRouter.EditBookCommentParams params = new MediumRouter.EditBookCommentParams();
                params.bookId = this.bookId;
                Intent intent = ServiceLoaderFacade.load(getContext(), MediumRouter.class).createEditBookComment(params);
                intent.putExtra("allow_no_score", true);
                startActivityForResult(intent, 101);
            }
            if (menuItem.getItemId() == R.id.share && TextUtils.isEmpty(this.shareContent) && this.comment != null) {
                if (this.comment.isMajor) {
                    Analyse.sendEvent("", new Object[0]);
                } else {
                    Analyse.sendEvent("", new Object[0]);
                }
                Intent intent = BookRouter.createCommentIntent(getContext(), this.bookId, new Gson().toJson(this.comment), this.comment.userId);
                ActivityLauncher.startActivitySafely(getContext(), intent);
            }
            onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
        } else {
            onOptionsItemSelected = ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, redirect, false, "")).booleanValue();
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return onOptionsItemSelected;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        super.onDestroyView();
        Intent intent = new Intent("changeBookComment");
        intent.putExtra("bookComment", new Gson().toJson(this.comment));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    final class ReplyAdapter extends CommentDetailBaseFragment<CommentReply>.CommentReplyBaseAdapter {
        public static ChangeQuickRedirect redirect;
        public BookCommentApi commentApi;

        public ReplyAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{BookCommentReplyFragment.this, context}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{BookCommentReplyFragment.this, context}, this, redirect, false, "");
                return;
            }
            this.commentApi = new BookCommentApi(BookCommentReplyFragment.this.getContext());
        }

        @Override
        public final void onItemClick(CommentReply reply) {
            if (PatchProxy.isSupport(new Object[]{reply}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{reply}, this, redirect, false, "");
                return;
            }
            Analyse.sendEvent("", new Object[0]);
            super.onItemClick(reply);
        }

        @Override
        public final Observable<RequestSuceessBean> getObservable(int i, CommentReply reply) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), reply}, this, redirect, false, "", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), reply}, this, redirect, false, "");
            }
            if (i == 2) {
                return this.commentApi.deleteReply(reply.getId());
            }
            return this.commentApi.reportReply(reply.getId());
        }

        @Override
        public final void onItemDeleteDialogClick() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
                return;
            }
            Analyse.sendEvent("", new Object[0]);
        }

        @Override
        public final void onItemSpamDialogClick() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
                return;
            }
            Analyse.sendEvent("", new Object[0]);
        }

        @Override
        public final void bindApproveAndReply(RecyclerViewHolder holder, CommentReply reply) {
            if (PatchProxy.isSupport(new Object[]{holder, reply}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, reply}, this, redirect, false, "");
                return;
            }
            super.bindApproveAndReply(holder, reply);
            LikeHelper.bindLikeButton(BookCommentReplyFragment.this.getContext(), reply.getId(), false, reply.getApprove(), LikeView.create((ViewGroup) holder.getView(R.id.layout_post_like)),
                    BookApproveConfig.getReplyApproveType(),
                    new LikeHelper.LikeCallback() {
                        public static ChangeQuickRedirect redirect;

                        @Override
                        public final void onLikeChanged(boolean z) {
                            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, redirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, redirect, false, "");
                                return;
                            }
                            Analyse.sendEvent("", new Object[0]);
                        }
                    });
        }
    }
}
