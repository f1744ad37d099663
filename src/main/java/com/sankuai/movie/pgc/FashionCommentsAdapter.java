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
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FashionCommentsAdapter extends HeaderFooterAdapter<NewsComment> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadState mState;
    public CommentActionListener listener;
    public PgcVideoData pgcVideoData;
    public List<NewsComment> LOAD_STATE;
    public CommentApproveHelper approveControler;

    public void setViewState(LoadState viewState) {
        mState = viewState;
    }

    public LoadState getViewStage() {
        return mState;
    }

    @Override
    public int getDataViewType(int position) {
        return mState.index;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int type) {
        if (PatchProxy.isSupport(new Object[]{parent, type}, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, type}, this, changeQuickRedirect, false, "");
        }
        View view;
        switch (mState) {
            case LOADING:
                view = mInflater.inflate(R.layout.progress_layout, parent, false);
                view.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                view = mInflater.inflate(R.layout.movie_empty_view, parent, false);
                view.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                view = mInflater.inflate(R.layout.drarevel_compat_error_view, parent, false);
                view.findViewById(R.id.btn_click_refresh).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                                "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        listener.onRefreshClicked();
                    }
                });
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view = mInflater.inflate(R.layout.fashion_comment_item, parent, false);
                break;
        }
        return view;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "");
            return;
        }
        if (mState != LoadState.NORMAL) {
            return;
        }
        final NewsComment comment = getItem(position);
        final AvatarView.AvatarUser avatarData = new AvatarView.AvatarUser();
        if (comment.getAuthor() != null) {
            avatarData.userId = comment.getAuthor().getId();
            avatarData.level = comment.getAuthor().getUserLevel();
            avatarData.avatarUrl = comment.getAuthor().getAvatarurl();
            avatarData.nickName = comment.getAuthor().getNickName();
            ((AvatarView) holder.getView(R.id.pic)).setData(avatarData);
            holder.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect,
                                false, "");
                        return;
                    }
                    HashMap<String, Object> val = new HashMap<String, Object>(4);
                    val.put("feed_id", pgcVideoData == null ? 0L : pgcVideoData.id);
                    val.put("index", position);
                    val.put("commentId", comment.getId());
                    val.put("ownerId", comment.getAuthor() == null ? 0L : comment.getAuthor().getId());
                    AnalyseManager
                            .report(AnalyseManager.newEvent().setCategory("")
                                    .setEventType("click")
                                    .setParams(val)
                                    .setImmediate(true));
                    try {
                        MediumRouter router = ServiceLoaderFacade.load(mContext, MediumRouter.class);
                        Intent intent = router.createInnerIntent("forum/personalprofile", "userid", String.valueOf(
                                        avatarData.userId),
                                "position", "0");
                        ActivityLauncher.startActivitySafely(mContext, intent);
                    } catch (Throwable e) {
                        ToastUtils.show(mContext, "进入个人主页失败，请稍后再试");
                    }

                }
            });
        }
        HashMap<String, Object> val = new HashMap<String, Object>();
        val.put("feed_id", pgcVideoData == null ? 0L : pgcVideoData.id);
        val.put("commentId", comment.getId());
        AnalyseManager
                .report(AnalyseManager.newEvent().setCategory("")
                        .setEventType("view")
                        .setParams(val));
        LinearLayout container = holder.getItemView().findViewById(R.id.ll_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams);
        TextView userTv = holder.getItemView().findViewById(R.id.user);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        userTv.setLayoutParams(layoutParams);
        View blackV = holder.getItemView().findViewById(R.id.v_black);
        layoutParams = new LinearLayout.LayoutParams(0, 1, 1);
        blackV.setLayoutParams(layoutParams);

        AuthorLevelBinder.bind((ImageView) holder.getView(R.id.user_level), avatarData.level);
        holder.setText(R.id.user, TextUtils.isEmpty(avatarData.nickName) ? "" : avatarData.nickName);
        holder.setText(R.id.date,
                comment.getCreated() == 0 ? "" : RelativeTimeFormatter.getRelativeTime(comment.getCreated()));

        if (comment.getCity() != null && !TextUtils.isEmpty(comment.getCity().getNm())) {
            holder.setText(R.id.city, comment.getCity().getNm());
        } else {
            holder.setText(R.id.city, "");
        }

        holder.setText(R.id.comment_content, TextUtils.isEmpty(comment.getText()) ? "" : comment.getText());

        showUpAndCommentCount(approveControler, comment, holder, position);

        bindRef(holder, comment, position);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                        "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                logMge(position, comment, "");
                if (listener != null) {
                    listener.onReplyClicked(comment);
                }
            }
        });
        holder.setOnClickListener(R.id.comment_delete, view -> {
            if (PatchProxy.isSupport(new Object[]{position, comment, view}, this, changeQuickRedirect, false,
                    "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position, comment, view}, this, changeQuickRedirect, false, "");
                return;
            }
            logMge(position, comment, "");
            listener.onOverflowClicked(comment, position);
        });
    }

    private void bindRef(RecyclerViewHolder holder, final NewsComment comment, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, comment, position}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, comment, position}, this, changeQuickRedirect, false, "");
            return;
        }
        NewsComment refComment = comment.getRefComment();
        CommentRefView refView = (CommentRefView) holder.getView(R.id.replay_content_ll);
        if (refComment != null) {
            if (refComment.deleted) {
                refView.setRefDeleted(refComment);
                refView.setOnClickListener(null);
            } else {
                refView.bindRef(mContext.getString(R.string.reply) + " " + (refComment.getAuthor() == null ? ""
                        : RelativeTimeFormatter.toDisplayText(refComment.getAuthor().getNickName())) + ":", refComment.getText(),
                        refComment);
                refView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                                "", 4611686018427387904L)) {
                            PatchProxy
                                    .accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        logMge(position, comment, "");
                        if (listener != null) {
                            listener.onReplyClicked(comment);
                        }
                    }
                });
            }
            refView.setVisibility(View.VISIBLE);
        } else {
            refView.setVisibility(View.GONE);
        }
    }


    private void logMge(int mPrePosition, NewsComment comment, String category) {
        if (PatchProxy.isSupport(new Object[]{mPrePosition, comment, category}, this,
                changeQuickRedirect,
                false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mPrePosition, comment, category}, this, changeQuickRedirect, false,
                    "");
            return;
        }
        HashMap<String, Object> val = new HashMap<String, Object>(4);
        val.put("feed_id", pgcVideoData == null ? 0L : pgcVideoData.id);
        val.put("index", mPrePosition);
        val.put("commentId", comment.getId());
        val.put("ownerId", comment.getAuthor() == null ? 0L : comment.getAuthor().getId());
        AnalyseManager.report(AnalyseManager.newEvent().setCategory(category).setEventType("click")
                .setParams(val));
    }


    public void showUpAndCommentCount(CommentApproveHelper approveController, final NewsComment comment,
            RecyclerViewHolder holder, final int position) {
        if (PatchProxy.isSupport(
                new Object[]{approveController, comment, holder, position}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{approveController, comment, holder, position}, this, changeQuickRedirect, false, "");
            return;
        }
        approveController.bindApproveView(comment.getId(), comment.getUpCount(), 6, holder.getView(R.id.layout_post_like), comment, new CommentApproveHelper.ApproveResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(boolean isApprove) {
                if (PatchProxy.isSupport(new Object[]{isApprove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{isApprove ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
                    return;
                }
                HashMap<String, Object> val = new HashMap<String, Object>(4);
                val.put("feed_id", pgcVideoData == null ? 0L : pgcVideoData.id);
                val.put("index", position);
                val.put("commentId", comment.getId());
                val.put("click_type", isApprove ? "approve" : "cancelapprove");
                val.put("ownerId", comment.getAuthor() == null ? 0L : comment.getAuthor().getId());
                AnalyseManager.report(AnalyseManager.newEvent().setCategory("")
                        .setEventType("click")
                        .setParams(val));
                String bidName = "";
                Analyse.sendEvent(bidName);
            }
        });
        holder.setText(R.id.tv_post_reply, mContext.getString(R.string.reply));
    }


        public int findViewIndex (NewsComment comment){
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, "");
            }
            if (comment != null && getData() != null) {
                int index = getData().indexOf(comment);
                return index < 0 ? -1 : (index + getHeaderCount());
            }
            return -1;
        }

        public void updatePageState (LoadState state){
            if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "");
                return;
            }
            if (state != mState) {
                mState = state;
                if (state != LoadState.NORMAL) {
                    setData(LOAD_STATE);
                }
            }
        }

        public void setPGCVideoData (PgcVideoData data){
            this.pgcVideoData = data;
        }

        public FashionCommentsAdapter (Context context, CommentActionListener l){
            super(context);
            if (PatchProxy.isSupport(new Object[]{context, l}, this, changeQuickRedirect, false,
                    "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, l}, this, changeQuickRedirect, false, "");
                return;
            }
            LOAD_STATE = new ArrayList<>(1);
            listener = l;
            // Single placeholder item so that one state view (loading, error or empty) is shown
            NewsComment hackingItem = new NewsComment();
            hackingItem.setId(-1L);
            LOAD_STATE.add(hackingItem);

            approveControler = CommentApproveHelper.getInstance();
        }

        public static interface CommentActionListener {

            public void onRefreshClicked();

            public void onReplyClicked(NewsComment curComment);

            public void onOverflowClicked(NewsComment curComment, int curPosition);
        }

}
