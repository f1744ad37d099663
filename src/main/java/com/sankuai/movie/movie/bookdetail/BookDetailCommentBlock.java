package com.sankuai.movie.movie.bookdetail;

import android.app.Activity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.OnSuccessHandler;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.common.view.comment.PageSource;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.approve.LikeView;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.events.approve.ApproveChangedEvent;
import com.sankuai.movie.movie.bookdetail.api.BookCommentApi;
import com.sankuai.movie.movie.bookdetail.model.BookCommentList;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;
import com.sankuai.movie.movie.bookdetail.service.BookApproveConfig;
import com.sankuai.movie.movie.bookdetail.service.IMyBookCommentProvider;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.movie.moviedetail.helper.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BookDetailCommentBlock extends RxBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View emptyView;
    public BookCommentList commentList;
    public LinearLayout commentContainer;
    public TextView myCommentView;
    public TextView commentTitleView;
    public LinearLayout commentListView;
    public long movieId;
    public String movieName;
    public boolean pendingComment;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public BookDetailCommentBlock(Context context, long movieId, String movieName) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), movieName}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), movieName}, this, changeQuickRedirect, false, "");
            return;
        }
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                switch (v.getId()) {
                    case R.id.load_error:
                        BookDetailCommentBlock.this.refresh();
                        return;
                    case R.id.movie_comment_item:
                        BookComment bookComment = (BookComment) v.getTag();
                        BookDetailCommentBlock.this.activity.startActivityForResult(BookRouter.commentDetail(BookDetailCommentBlock.this.activity, BookDetailCommentBlock.this.movieId, BookDetailCommentBlock.this.movieName, bookComment.id, false, false), 101);
                        return;
                    case R.id.tv_my_comment:
                        BookDetailCommentBlock.this.editMyComment();
                        return;
                    case R.id.tv_comment_title:
                        BookDetailCommentBlock.this.activity.startActivityForResult(BookRouter.commentList(BookDetailCommentBlock.this.movieId), 101);
                        return;
                    default:
                        return;
                }
            }
        };
        this.longClickListener = v -> onCommentLongClick(v);
        this.movieId = movieId;
        this.movieName = movieName;
    }

    private boolean onCommentLongClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
        }
        if (v.getTag() != null && this.activity != null) {
            BookComment bookComment = (BookComment) v.getTag();
            ReviewCommentUtils.showCopyMenu(this.activity, bookComment.content, "movieComment");
        }
        return true;
    }

    @Override
    public View getContentView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "") : this.inflater.inflate(R.layout.block_book_detail_comment, this, false);
    }

    @Override
    public final void onViewReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.myCommentView = (TextView) findViewById(R.id.tv_my_comment);
        this.commentTitleView = (TextView) findViewById(R.id.tv_comment_title);
        this.commentListView = (LinearLayout) findViewById(R.id.comment_list);
        this.commentContainer = (LinearLayout) findViewById(R.id.comment_layout);
        this.emptyView = findViewById(R.id.comment_empty);
    }

    @Override
    public final Observable<? extends BookCommentList> createObservable(String accessCache) {
        return PatchProxy.isSupport(new Object[]{accessCache}, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(new Object[]{accessCache}, this, changeQuickRedirect, false, "") : new BookCommentApi(getContext()).getComments(this.movieId, 0L, 0, 15, accessCache).map(vo -> vo.data).onErrorResumeNext(Observable.<BookCommentList>just(null));
    }

    @Override
    public final void bindData(Object data) {
        showCommentList((BookCommentList) data);
    }

    private void showCommentList(BookCommentList commentList) {
        if (PatchProxy.isSupport(new Object[]{commentList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commentList}, this, changeQuickRedirect, false, "");
        } else {
            renderComments(commentList);
        }
    }

    private void renderComments(BookCommentList commentList) {
        if (PatchProxy.isSupport(new Object[]{commentList}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commentList}, this, changeQuickRedirect, false, "");
        } else if (commentList == null) {
            this.commentContainer.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.commentList = commentList;
            this.emptyView.setVisibility(View.GONE);
            this.commentContainer.setVisibility(View.VISIBLE);
            this.commentListView.removeAllViews();
            if (commentList.throwable != null) {
                this.commentList = null;
                View container = this.inflater.inflate(R.layout.block_load_error, this.commentListView, true);
                container.findViewById(R.id.load_error).setOnClickListener(this.clickListener);
                return;
            }
            this.myCommentView.setOnClickListener(this.clickListener);
            this.commentContainer.setVisibility(0);
            BookComment bookComment = ServiceLoaderFacade.load(getContext(), IMyBookCommentProvider.class).getBookComment(this.movieId);
            if (bookComment == null || bookComment.content == null || !this.accountService.isLoggedIn()) {
                this.myCommentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_detail_add, 0, 0, 0);
                this.myCommentView.setText(R.string.community_to_comment);
            } else {
                this.myCommentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.myCommentView.setText(R.string.community_my_comments);
            }
            this.commentTitleView.setOnClickListener(this.clickListener);
            this.commentTitleView.setBackgroundResource(R.drawable.transparent_selector);
            styleTitle(this.commentTitleView, getContext().getString(R.string.comment_hot_short), ContextCompat.getColor(getContext(), R.color.hex_222222));
            if (this.pendingComment) {
                this.myCommentView.performClick();
                this.pendingComment = false;
            }
            if (CollectionUtils.isEmpty(this.commentList.recentComments)) {
                createEmptyView();
                return;
            }
            // Show at most three comments, preferring the hot ones
            List<BookComment> list = new ArrayList<>();
            int size = this.commentList.recentComments.size();
            boolean hasMore;
            if (!CollectionUtils.isEmpty(this.commentList.hotComments)) {
                if (this.commentList.hotComments.size() > 3) {
                    list.addAll(this.commentList.hotComments.subList(0, 3));
                } else {
                    list.addAll(this.commentList.hotComments);
                }
                hasMore = true;
            } else if (size > 3) {
                list.addAll(this.commentList.recentComments.subList(0, 3));
                hasMore = true;
            } else {
                list.addAll(this.commentList.recentComments);
                hasMore = false;
            }
            for (int i = 0; i < list.size(); i++) {
                BookComment comment = list.get(i);
                final PageSource pageSourceView = new PageSource(getContext(), comment.userId, comment.avatarurl);
                View commentItem = pageSourceView.createView(this.inflater, this.commentListView, false);
                if (i == list.size() - 1) {
                    commentItem.findViewById(R.id.movie_detail_comment_list_item_line).setVisibility(View.GONE);
                }
                TextView commentContent = (TextView) commentItem.findViewById(R.id.comment);
                commentContent.setMaxLines(4);
                commentContent.setEllipsize(TextUtils.TruncateAt.END);
                bindComment(comment, pageSourceView, i);
                commentItem.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        Analyse.sendEvent("", new Object[0]);
                        Intent intent = BookRouter.commentDetail(BookDetailCommentBlock.this.activity, BookDetailCommentBlock.this.movieId, BookDetailCommentBlock.this.movieName, comment.id, false, false);
                        BookDetailCommentBlock.this.activity.startActivityForResult(intent, 101);
                    }
                });
                commentItem.setOnLongClickListener(this.longClickListener);
                commentItem.setTag(comment);
                this.commentListView.addView(commentItem);
            }
            if (hasMore) {
                MoreView moreView = (MoreView) this.inflater.inflate(R.layout.more_view, this.commentListView, false);
                moreView.setText(this.activity.getString(R.string.community_view_all_comments, Integer.valueOf(this.commentList.total)));
                moreView.setOnClickListener(v -> openAllComments(v));
                this.commentListView.addView(moreView);
            }
        }
    }

    private void openAllComments(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        Intent intent = BookRouter.commentList(this.movieId);
        this.activity.startActivityForResult(intent, 101);
    }

    private void styleTitle(TextView title, String text, int textColor) {
        if (PatchProxy.isSupport(new Object[]{title, text, new Integer(textColor)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, text, new Integer(textColor)}, this, changeQuickRedirect, false, "");
            return;
        }
        title.setText(text);
        title.setTextColor(textColor);
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void bindComment(final BookComment comment, PageSource pageSourceView, int position) {
        if (PatchProxy.isSupport(new Object[]{comment, pageSourceView, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment, pageSourceView, new Integer(position)}, this, changeQuickRedirect, false, "");
            return;
        }
        PageSource.PageHolder holder = pageSourceView.getHolder();
        User user = User.createFlyWeightUser(comment.userId, comment.avatarurl, comment.vipType, comment.vipInfo);
        AvatarView.AvatarUser assist = new AvatarView.AvatarUser();
        assist.userId = comment.userId;
        assist.avatarUrl = ImageUrlUtils.getResizedUrl(comment.avatarurl, ImageConfig.AVATAR_SIZE);
        if (comment.assistAwardInfo != null) {
            assist.awardRank = comment.assistAwardInfo.rank;
            assist.awardAvatar = comment.assistAwardInfo.avatar;
        }
        holder.authorView.setUser(assist);
        AuthorLevelBinder.bind(holder.userLevelView, comment.userLevel);
        String nick = TextUtils.isEmpty(comment.nickName) ? comment.nick : comment.nickName;
        holder.nickView.setName(DateFormatter.formatName(nick), 0);
        if (comment.score > 0.0f) {
            holder.ratingBar.setRating(comment.score);
            holder.scoreView.setText(String.valueOf((int) (comment.score * 2.0f)));
            holder.scoreLayout.setVisibility(View.VISIBLE);
            holder.noScoreView.setVisibility(View.GONE);
        } else {
            holder.scoreLayout.setVisibility(View.GONE);
            holder.noScoreView.setVisibility(View.VISIBLE);
        }
        pageSourceView.bindContent(comment);
        holder.timeView.setText(RelativeTimeFormatter.toDisplayText(comment.time));
        String replies = comment.reply == 0 ? this.activity.getString(R.string.reply) : String.valueOf(comment.reply);
        holder.replyView.setText(replies);
        if (comment.supportComment) {
            holder.replyView.setVisibility(View.VISIBLE);
            holder.replyView.setOnClickListener(v -> openReply(comment, v));
        } else {
            holder.replyView.setVisibility(View.GONE);
        }
        if (comment.supportLike) {
            holder.approveView.setVisibility(View.VISIBLE);
            LikeHelper.bindLikeButton(getContext(), comment.id, comment.approved, comment.approve, LikeView.create(holder.approveView), BookApproveConfig.getApproveType(), liked -> onLikeChanged(comment, liked));
        } else {
            holder.approveView.setVisibility(View.GONE);
        }
        holder.optionView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                if (comment.userId == BookDetailCommentBlock.this.accountService.getUserId()) {
                    OnSuccessHandler.showCommentMenu(BookDetailCommentBlock.this.activity, 4, BookDetailCommentBlock.this.movieId, comment, -1);
                } else {
                    OnSuccessHandler.showCommentMenu(BookDetailCommentBlock.this.activity, 5, BookDetailCommentBlock.this.movieId, comment, -1);
                }
            }
        });
        VipViewUtils.setVipIcon(user, holder.vipView);
    }

    private void openReply(BookComment comment, View v) {
        if (PatchProxy.isSupport(new Object[]{comment, v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment, v}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        Intent intent = BookRouter.commentDetail(this.activity, this.movieId, "", comment.id, true, false);
        this.activity.startActivityForResult(intent, 101);
    }

    private void onLikeChanged(BookComment comment, boolean shouldLike) {
        if (PatchProxy.isSupport(new Object[]{comment, shouldLike ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment, shouldLike ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        this.eventBus.post(new ApproveChangedEvent());
    }

    private void createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        TextView emptyAction = (TextView) this.emptyView.findViewById(R.id.tv_action);
        emptyAction.setText(R.string.community_to_comment);
        emptyAction.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                BookDetailCommentBlock.this.editMyComment();
            }
        });
        ((TextView) this.emptyView.findViewById(R.id.tv_desc)).setText(R.string.movie_detail_empty_comment);
        this.commentContainer.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    private void editMyComment() {
        Intent activityResult;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.accountService.isLoggedIn()) {
            BookComment bookComment = ServiceLoaderFacade.load(getContext(), IMyBookCommentProvider.class).getBookComment(this.movieId);
            if (bookComment == null || TextUtils.isEmpty(bookComment.content)) {
                Analyse.sendEvent("", new Object[0]);
                activityResult = BookRouter.createScoreIntent(this.movieId);
                activityResult.putExtra("allow_no_score", true);
            } else {
                Analyse.sendEvent("", new Object[0]);
                activityResult = BookRouter.commentDetail(this.activity, this.movieId, this.movieName, bookComment.id, false, false);
            }
            this.activity.startActivityForResult(activityResult, 102);
        } else {
            ToastUtils.show(this.activity, R.string.tip_login_before_comment);
            this.activity.startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
            this.pendingComment = true;
        }
    }

    private void onCommentUpdated(BookComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "");
        } else if (this.commentList != null && comment != null) {
            if (!CollectionUtils.isEmpty(this.commentList.hotComments)) {
                replaceComment(this.commentList.hotComments, comment);
            } else if (!CollectionUtils.isEmpty(this.commentList.recentComments)) {
                replaceComment(this.commentList.recentComments, comment);
            }
        }
    }

    private void replaceComment(List<BookComment> list, BookComment newComment) {
        if (PatchProxy.isSupport(new Object[]{list, newComment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list, newComment}, this, changeQuickRedirect, false, "");
            return;
        }
        int index = 0;
        for (BookComment c : list) {
            if (c.id == newComment.id) {
                list.set(index, newComment);
                renderComments(this.commentList);
                return;
            }
            index++;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 100) {
                    refresh();
                } else if ((requestCode == 101 || requestCode == 102) && data != null && data.hasExtra("comment")) {
                    BookComment comment = this.service.get().fromJson(data.getStringExtra("comment"), BookComment.class);
                    onCommentUpdated(comment);
                }
            } else if (requestCode == 100) {
                this.pendingComment = false;
            }
            if (requestCode == 102 || (requestCode == 1 && this.accountService.isLoggedIn())) {
                refresh();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "");
    }
}
