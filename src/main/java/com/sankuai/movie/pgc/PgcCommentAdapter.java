package com.sankuai.movie.pgc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PgcCommentAdapter extends RecyclerAdapter<NewsComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<NewsComment> comments;
    public CommentActionListener listener;
    public CommentApproveHelper likeHelper;
    public LoadState state;
    public PgcVideoData video;

    public interface CommentActionListener {
        void onCommentClick(NewsComment newsComment);

        void onCommentDelete(NewsComment newsComment, int i);

        void onRetry();
    }

    public final void setState(LoadState state) {
        this.state = state;
    }

    public final LoadState getState() {
        return this.state;
    }

    public PgcCommentAdapter(Context context, CommentActionListener commentActionListener) {
        super(context);
        Object[] args = {context, commentActionListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16481116)) {
            PatchProxy.accessDispatch(args, this, redirect, 16481116);
            return;
        }
        this.comments = new ArrayList<>(1);
        this.listener = commentActionListener;
        // Single placeholder row that carries the loading, error or empty view
        NewsComment newsComment = new NewsComment();
        newsComment.setId(-1L);
        this.comments.add(newsComment);
        this.likeHelper = CommentApproveHelper.getInstance();
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final int getItemViewType(int i) {
        return this.state.index;
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] args = {viewGroup, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8465013)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 8465013);
        }
        switch (this.state) {
            case LOADING:
                View loadingView = this.mInflater.inflate(R.layout.progress_layout, viewGroup, false);
                loadingView.setVisibility(View.VISIBLE);
                return loadingView;
            case ERROR:
                View errorView = this.mInflater.inflate(R.layout.drarevel_compat_error_view, viewGroup, false);
                errorView.findViewById(R.id.btn_click_refresh).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        PgcCommentAdapter.this.listener.onRetry();
                    }
                });
                errorView.setVisibility(View.VISIBLE);
                return errorView;
            case EMPTY:
                View emptyView = this.mInflater.inflate(R.layout.movie_empty_view, viewGroup, false);
                emptyView.setVisibility(View.VISIBLE);
                return emptyView;
            default:
                return this.mInflater.inflate(R.layout.fashion_comment_item, viewGroup, false);
        }
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] args = {chainViewHolder, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16134387)) {
            PatchProxy.accessDispatch(args, this, redirect, 16134387);
            return;
        }
        if (this.state != LoadState.NORMAL) {
            return;
        }
        final NewsComment comment = getItem(i);
        final AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
        if (comment.getAuthor() != null) {
            avatarUser.userId = comment.getAuthor().getId();
            avatarUser.level = comment.getAuthor().getUserLevel();
            avatarUser.avatarUrl = comment.getAuthor().getAvatarurl();
            avatarUser.nickName = comment.getAuthor().getNickName();
            ((AvatarView) chainViewHolder.findView(R.id.pic)).setData(avatarUser);
            chainViewHolder.findView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    HashMap<String, Object> hashMap = new HashMap<>(4);
                    long ownerId = 0;
                    hashMap.put("feed_id", PgcCommentAdapter.this.video != null ? Long.valueOf(PgcCommentAdapter.this.video.id) : 0L);
                    hashMap.put("index", Integer.valueOf(i));
                    hashMap.put("commentId", comment.getId());
                    if (comment.getAuthor() != null) {
                        ownerId = comment.getAuthor().getId();
                    }
                    hashMap.put("ownerId", Long.valueOf(ownerId));
                    Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click").setExtras(hashMap).setFlag(true));
                    try {
                        Intent intent = ServiceLoaderFacade.load(PgcCommentAdapter.this.mContext, MediumRouter.class).createInnerIntent("forum/personalprofile", "userid", String.valueOf(avatarUser.userId), "position", "0");
                        ActivityLauncher.startActivitySafely(PgcCommentAdapter.this.mContext, intent);
                    } catch (Throwable e) {
                        SnackbarUtils.show(PgcCommentAdapter.this.mContext, "进入个人主页失败，请稍后再试");
                    }
                }
            });
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("feed_id", this.video != null ? Long.valueOf(this.video.id) : 0L);
        hashMap.put("commentId", comment.getId());
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setExtras(hashMap));
        ((LinearLayout) chainViewHolder.getRootView().findViewById(R.id.ll_container)).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) chainViewHolder.getRootView().findViewById(R.id.user)).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        chainViewHolder.getRootView().findViewById(R.id.v_black).setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0f));
        AuthorLevelBinder.bind((ImageView) chainViewHolder.findView(R.id.user_level), avatarUser.level);
        chainViewHolder.setContentText(R.id.user, TextUtils.isEmpty(avatarUser.nickName) ? "" : avatarUser.nickName);
        chainViewHolder.setContentText(R.id.date, comment.getCreated() == 0 ? "" : RelativeTimeFormatter.getRelativeTime(comment.getCreated()));
        chainViewHolder.setContentText(R.id.tv_local, TextUtils.isEmpty(comment.ipLocName) ? "" : comment.ipLocName);
        chainViewHolder.setContentText(R.id.comment_content, !TextUtils.isEmpty(comment.getText()) ? comment.getText() : "");
        bindLike(this.likeHelper, comment, chainViewHolder, i);
        bindReply(chainViewHolder, comment, i);
        chainViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PgcCommentAdapter.this.trackCommentEvent(i, comment, "");
                if (PgcCommentAdapter.this.listener != null) {
                    PgcCommentAdapter.this.listener.onCommentClick(comment);
                }
            }
        });
        chainViewHolder.setOnItemClickListener(R.id.comment_delete, new CommentClickListener(this, i, comment));
    }

    private void handleDelete(int i, NewsComment newsComment, View view) {
        Object[] args = {Integer.valueOf(i), newsComment, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10319363)) {
            PatchProxy.accessDispatch(args, this, redirect, 10319363);
            return;
        }
        trackCommentEvent(i, newsComment, "");
        this.listener.onCommentDelete(newsComment, i);
    }

    private void bindReply(ChainViewHolder chainViewHolder, NewsComment newsComment, int i) {
        Object[] args = {chainViewHolder, newsComment, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8555221)) {
            PatchProxy.accessDispatch(args, this, redirect, 8555221);
            return;
        }
        NewsComment refComment = newsComment.getRefComment();
        CommentRefView refCommentView = (CommentRefView) chainViewHolder.findView(R.id.replay_content_ll);
        if (refComment == null) {
            refCommentView.setVisibility(View.GONE);
            return;
        }
        if (refComment.deleted) {
            refCommentView.setRefDeleted(refComment);
            refCommentView.setOnClickListener(null);
        } else {
            String string = this.mContext.getString(R.string.reply);
            refCommentView.bindRef(string + " " + (refComment.getAuthor() != null ? RelativeTimeFormatter.toDisplayText(refComment.getAuthor().getNickName()) : "") + ":", refComment.getText(), refComment);
            refCommentView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PgcCommentAdapter.this.trackCommentEvent(i, newsComment, "");
                    if (PgcCommentAdapter.this.listener != null) {
                        PgcCommentAdapter.this.listener.onCommentClick(newsComment);
                    }
                }
            });
        }
        refCommentView.setVisibility(View.VISIBLE);
    }

    private void trackCommentEvent(int i, NewsComment newsComment, String str) {
        Object[] args = {new Integer(i), newsComment, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5803187)) {
            PatchProxy.accessDispatch(args, this, redirect, 5803187);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>(4);
        long ownerId = 0;
        hashMap.put("feed_id", this.video != null ? Long.valueOf(this.video.id) : 0L);
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("commentId", newsComment.getId());
        if (newsComment.getAuthor() != null) {
            ownerId = newsComment.getAuthor().getId();
        }
        hashMap.put("ownerId", Long.valueOf(ownerId));
        Analyse.sendMge(Analyse.obtainMge().setEventId(str).setAction("click").setExtras(hashMap));
    }

    private void bindLike(CommentApproveHelper commentApproveHelper, final NewsComment newsComment, ChainViewHolder chainViewHolder, final int i) {
        Object[] args = {commentApproveHelper, newsComment, chainViewHolder, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13469988)) {
            PatchProxy.accessDispatch(args, this, redirect, 13469988);
            return;
        }
        commentApproveHelper.bindApproveView(newsComment.getId(), newsComment.getUpCount(), 6, chainViewHolder.findView(R.id.layout_post_like), newsComment, new CommentApproveHelper.ApproveResultCallback() {
            @Override // com.sankuai.movie.movie.moviedetail.CommentApproveHelper.ApproveResultCallback
            public final void onResult(boolean approved) {
                long ownerId;
                HashMap<String, Object> hashMap = new HashMap<>(4);
                hashMap.put("feed_id", PgcCommentAdapter.this.video != null ? Long.valueOf(PgcCommentAdapter.this.video.id) : 0L);
                hashMap.put("index", Integer.valueOf(i));
                hashMap.put("commentId", newsComment.getId());
                hashMap.put("click_type", approved ? "approve" : "cancelapprove");
                if (newsComment.getAuthor() != null) {
                    ownerId = newsComment.getAuthor().getId();
                } else {
                    ownerId = 0;
                }
                hashMap.put("ownerId", Long.valueOf(ownerId));
                Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click").setExtras(hashMap));
                Analyse.sendEvent("");
            }
        });
        chainViewHolder.setContentText(R.id.tv_post_reply, this.mContext.getString(R.string.reply));
    }

    public final void updateState(LoadState loadState) {
        Object[] args = {loadState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1246472)) {
            PatchProxy.accessDispatch(args, this, redirect, 1246472);
        } else if (loadState != this.state) {
            this.state = loadState;
            if (this.state != LoadState.NORMAL) {
                setData(this.comments);
            }
        }
    }

    public final void setVideo(PgcVideoData pgcVideoData) {
        this.video = pgcVideoData;
    }

    // Entry point for the click listener of the delete button
    public static void performDelete(PgcCommentAdapter adapter, int i, NewsComment newsComment, View view) {
        adapter.handleDelete(i, newsComment, view);
    }
}
