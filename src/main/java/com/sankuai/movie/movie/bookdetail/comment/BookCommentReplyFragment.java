package com.sankuai.movie.movie.bookdetail.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.ListMenuDialog;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.recyclerview.adapter.TypedRecyclerAdapter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.service.approve.ApproveHelper;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.view.approve.ApproveViews;
import com.drarevel.rest.model.bookdetail.Book;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.movie.BookCommentReplyRequest;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.movie.model.datarequest.movie.bean.BookReplyListResult;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CommentActions;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.view.header.CommentHeaderBlock;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.callback.ActivityFinishCallback;
import com.sankuai.movie.movie.bookdetail.api.BookCommentApi;
import com.sankuai.movie.movie.bookdetail.route.BookIntents;
import com.sankuai.movie.movie.bookdetail.service.BookApproveServices;
import com.sankuai.movie.movie.bookdetail.service.IMyBookCommentProvider;
import com.sankuai.movie.movie.bookdetail.service.IMyBookScoreProvider;
import com.sankuai.movie.movie.moviedetail.CommentDetailBaseFragment;
import com.sankuai.movie.net.BookDetailApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class BookCommentReplyFragment extends CommentDetailBaseFragment<BookReplyListResult, CommentReply> implements TextWatcher, View.OnClickListener, ApproveHelper.ApproveListener, ActivityFinishCallback {
    public static ChangeQuickRedirect redirect;
    public long bookId;
    public String bookName;
    public View headerView;
    public boolean isOwnComment;
    public Book book;
    public boolean showBook;
    public MenuItem shareItem;
    public String[] replyTitles;
    public CommentHeaderBlock header;
    public String shareContent;
    public MenuItem editItem;
    public long commentId;
    public BookComment comment;

    private boolean onHeaderLongClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "")).booleanValue();
        }
        CommentActions.copyText(getActivity(), this.comment == null ? "" : this.comment.content, "movieComment");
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
    public final List parseResult(Object obj) {
        return handleReplyList((BookReplyListResult) obj);
    }

    @Override
    public final BaseRecyclerAdapter createRecyclerAdapter() {
        return newReplyAdapter();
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
    public final void clearComment() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            return;
        }
        this.comment = null;
        super.clearComment();
    }

    @Override
    public final void updateReplyInput() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        } else if (this.comment == null || !this.comment.supportComment) {
            if (this.replyInputDialog.isAdded()) {
                this.replyInputDialog.dismissAllowingStateLoss();
            }
            getRecyclerAdapter().removeFooter(this.replyInputFooter);
        } else if (!this.replyInputDialog.isAdded() && isAdded()) {
            if (!isStateSaved()) {
                this.replyInputDialog.show(getChildFragmentManager(), "replyInput");
                getRecyclerAdapter().addFooter(this.replyInputFooter);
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
                    getRecyclerAdapter().removeHeader(this.headerView);
                }
                this.header = new CommentHeaderBlock(getActivity(), this.comment.userId, this.comment.avatarurl);
                this.headerView = this.header.createView(this.layoutInflater, getRecyclerAdapter(), false);
                this.headerView.setTag(Integer.valueOf(this.comment.getCommentType()));
                setHeaderBackground(this.headerView, R.drawable.bg_reply_header);
                this.headerView.setOnLongClickListener(view -> onHeaderLongClick(view));
                getRecyclerAdapter().addHeader(this.headerView);
            }
            updateTitle();
            bindCommentView();
        }
    }

    private void bindCommentView() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            updateMoreButton();
            if (this.comment.userId == accountService.getUserId()) {
                ((IMyBookCommentProvider) ServiceLoaderFacade.load(getContext(), IMyBookCommentProvider.class)).insertBookComment(this.bookId, this.comment);
                ((IMyBookScoreProvider) ServiceLoaderFacade.load(getContext().getApplicationContext(), IMyBookScoreProvider.class)).insertBookScore(this.bookId, this.comment.score);
            }
            this.header.bindUser(this.comment.userId);
            this.header.bindComment(this.comment, this);
            String str = this.comment.reply == 0 ? getString(R.string.reply) : String.valueOf(this.comment.reply);
            this.header.getHolder().replyButton.setText(str);
            if (this.comment.supportComment) {
                this.header.getHolder().replyButton.setVisibility(0);
            } else {
                this.header.getHolder().replyButton.setVisibility(8);
            }
            this.header.getHolder().replyButton.setOnClickListener(view -> onReplyClick(view));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
    }

    private void onReplyClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "", 4611686018427387904L)) {
            sendReply(0, 0, getString(R.string.movie_comment_reply_hint));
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
            if (this.header != null) {
                if (accountService.isLogin() && accountService.getUserId() == this.comment.userId) {
                    this.header.getHolder().moreButton.setVisibility(8);
                    return;
                }
                this.header.getHolder().moreButton.setVisibility(0);
                this.header.getHolder().moreButton.setOnClickListener(view -> onMoreClick(view));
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
        final ListMenuDialog menuDialog = new ListMenuDialog(getActivity(), stringArray);
        menuDialog.setOnItemClickListener((adapterView, view, position, id) -> onCommentMenuItemClick(menuDialog, bookComment, adapterView, view, position, id));
        menuDialog.show();
    }

    private void onCommentMenuItemClick(ListMenuDialog menuDialog, BookComment bookComment, AdapterView adapterView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{menuDialog, bookComment, adapterView, view, Integer.valueOf(i), Long.valueOf(j)}, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menuDialog, bookComment, adapterView, view, Integer.valueOf(i), Long.valueOf(j)}, this, redirect, false, "");
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            return;
        }
        menuDialog.dismiss();
        switch (i) {
            case 0:
                Analyse.sendEvent("", new Object[0]);
                CommentActions.shareComment(getActivity(), this.bookId, this.comment);
                break;
            case 1:
                Analyse.sendEvent("", new Object[0]);
                CommentActions.showReportDialog(getActivity(), () -> confirmReport(bookComment));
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
            if (accountService.isLogin()) {
                RxUtils.subscribe(new BookCommentApi(getContext()).reportComment(bookComment.id), new Action1() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public final void call(Object obj) {
                        onReportSuccess((RequestSuceessBean) obj);
                    }

                    private void onReportSuccess(RequestSuceessBean bean) {
                        if (PatchProxy.isSupport(new Object[]{bean}, this, redirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bean}, this, redirect, false, "");
                            return;
                        }
                        ToastUtils.showTip(BookCommentReplyFragment.this.getActivity(), BookCommentReplyFragment.this.getString(R.string.thanks_for_your_spam));
                    }
                }, new Action1() {
                    @Override
                    public final void call(Object obj) {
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
    public final void sendReply(long j, long j2, String str) {
        if (!PatchProxy.isSupport(new Object[]{Long.valueOf(j), Long.valueOf(j2), str}, this, redirect, false, "", 4611686018427387904L)) {
            if ((this.comment != null && !this.comment.supportComment) || !this.replyInputDialog.isAdded()) {
                return;
            }
            super.sendReply(j, j2, str);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Long.valueOf(j), Long.valueOf(j2), str}, this, redirect, false, "");
    }

    @Override
    public final PageCursor<BookReplyListResult> buildPageRequest(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, redirect, false, "", 4611686018427387904L)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, redirect, false, "");
        }
        return new PageCursor<>(new BookCommentReplyRequest(this.commentId, this.bookId), Request.Origin.NET, 15);
    }

    @Override
    public final TypedRecyclerAdapter<CommentReply> newReplyAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (TypedRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        return new ReplyAdapter(getActivity());
    }

    private List<CommentReply> handleReplyList(BookReplyListResult bookReplyListResult) {
        if (PatchProxy.isSupport(new Object[]{bookReplyListResult}, this, redirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{bookReplyListResult}, this, redirect, false, "");
        }
        this.comment = bookReplyListResult.getBookComment();
        if (this.comment == null) {
            return null;
        }
        this.comment.reply = bookReplyListResult.getTotal();
        refreshHeader();
        updateMenuVisibility();
        updateReplyInput();
        if (!this.comment.supportComment) {
            if (!CollectionUtils.isEmpty(bookReplyListResult.getTotalReplies())) {
                bookReplyListResult.getTotalReplies().clear();
            }
        }
        return buildReplies(bookReplyListResult.getTotalReplies(), this.comment.supportComment);
    }

    public final void finishActivity() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            getActivity().finish();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
    }

    @Override
    public final void onLoginResult(int i, Intent intent) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i), intent}, this, redirect, false, "", 4611686018427387904L)) {
            reload();
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), intent}, this, redirect, false, "");
        }
    }

    private void loadBook() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            RxUtils.subscribe(new BookDetailApi(getContext()).getBookDetail(this.bookId, "1800"), result -> applyBook(result), this);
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
    public final Observable<Object> buildPostRequest() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        return new BookCommentApi(getContext()).postReply(this.comment.id, replyEditText.getText().toString(), replyTarget);
    }

    @Override
    public final void onLikeCountChanged(long j) {
        if (!PatchProxy.isSupport(new Object[]{Long.valueOf(j)}, this, redirect, false, "", 4611686018427387904L)) {
            if (this.comment != null && this.comment.isMajor && j <= 0) {
                Analyse.sendEvent("", new Object[0]);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Long.valueOf(j)}, this, redirect, false, "");
    }

    @Override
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
                    this.isOwnComment = this.comment.userId == accountService.getUserId();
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
                Intent intent = BookIntents.editComment(this.bookId);
                intent.putExtra("allow_no_score", true);
                startActivityForResult(intent, 101);
            }
            if (menuItem.getItemId() == R.id.share && TextUtils.isEmpty(this.shareContent) && this.comment != null) {
                if (this.comment.isMajor) {
                    Analyse.sendEvent("", new Object[0]);
                } else {
                    Analyse.sendEvent("", new Object[0]);
                }
                Intent intent = BookIntents.shareComment(getContext(), this.bookId, gsonProvider.get().toJson(this.comment), this.comment.userId);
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

    final class ReplyAdapter extends CommentDetailBaseFragment<BookReplyListResult, CommentReply>.BaseReplyAdapter {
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
        public final void onReplyItemClick(CommentReply reply) {
            if (PatchProxy.isSupport(new Object[]{reply}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{reply}, this, redirect, false, "");
                return;
            }
            Analyse.sendEvent("", new Object[0]);
            super.onReplyItemClick(reply);
        }

        @Override
        public final Observable createReplyRequest(int i, CommentReply reply) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), reply}, this, redirect, false, "", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), reply}, this, redirect, false, "");
            }
            if (i == 4) {
                return this.commentApi.deleteReply(reply.getId());
            }
            return this.commentApi.reportReply(reply.getId());
        }

        @Override
        public final void logReplyEvent() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
                return;
            }
            Analyse.sendEvent("", new Object[0]);
        }

        @Override
        public final void logSelectedReplyEvent() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
                return;
            }
            if (BookCommentReplyFragment.this.selectedReply != null) {
                Analyse.sendEvent("", new Object[0]);
            }
        }

        @Override
        public final void bindReply(RecyclerViewHolder holder, CommentReply reply) {
            if (PatchProxy.isSupport(new Object[]{holder, reply}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, reply}, this, redirect, false, "");
                return;
            }
            super.bindReply(holder, reply);
            ApproveHelper.bindApprove(context, reply.getId(), BookApproveServices.getReplyService(),
                    ApproveViews.wrap((ViewGroup) holder.getView(R.id.layout_post_like)),
                    new ApproveHelper.ApproveListener() {
                        public static ChangeQuickRedirect redirect;

                        @Override
                        public final void onApproveClick(boolean z) {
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
