/*
 * Feeds a RecyclerView with either real comments or a single status row. While state is not
 * NORMAL, updateState swaps in a one-item placeholder list and rows inflate the matching loading,
 * error or empty layout. Only in NORMAL does bindItemView fill a comment row with avatar, name,
 * level, time, location, text, like control and quoted reply. Row taps, reply taps, retries and
 * delete taps (via CommentDeleteClickListener and dispatchDelete) all leave through
 * OnCommentActionListener. Like taps go through PgcApproveHelper, whose callback here only logs
 * analytics.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PGC和预告片评论列表adapter
 */
public final class PgcTrailerCommentAdapter extends RecyclerAdapter<PGCOrTrailerNewsComment> {

    // 当前的LoadState
    public LoadState state;
    // 非NORMAL状态下展示的占位数据
    public List<PGCOrTrailerNewsComment> comments;
    // 当前影片id
    public long movieId;
    // 当前评论点赞type
    public int likeType;
    // 评论点赞
    public PgcApproveHelper likeHelper;
    // 评论动作回调
    public OnCommentActionListener listener;

    /**
     * Builds the placeholder list once: one comment with id -1, whose content is never read
     * because bindItemView returns early outside NORMAL. state stays null here, so setState or
     * updateState must run before the list asks for view types.
     */
    public PgcTrailerCommentAdapter(Context context, long movieId, int likeType, OnCommentActionListener listener) {
        super(context);
        comments = new ArrayList<>(1);
        this.listener = listener;
        this.movieId = movieId;

        PGCOrTrailerNewsComment comment = new PGCOrTrailerNewsComment();
        comment.setId(-1);
        comments.add(comment);
        likeHelper = PgcApproveHelper.getInstance();
        this.likeType = likeType;
    }

    /**
     * likeType is read in bindLikeView, so a change only reaches rows bound after it; rows already
     * on screen keep the old type until rebound.
     */
    public final void setLikeType(int movieType) {
        likeType = movieType;
    }

    public final void setState(LoadState state) {
        this.state = state;
    }

    // 返回当前的state
    public final LoadState getState() {
        return state;
    }

    // 根据不同状态返回不同的item view type
    @Override
    public final int getItemViewType(int position) {
        // Every row gets the same type, the index of the current state, so a state change makes
        // RecyclerView create fresh views instead of reusing ones inflated for another state.
        return state.index;
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = mInflater; // 原始layout inflater
        // Switches on the state field rather than on viewType; the two agree because
        // getItemViewType derives viewType from state.
        switch (state) {
            case LOADING: //　显示loading界面
                view = inflater.inflate(R.layout.progress_layout, parent, false);
                view.setVisibility(View.VISIBLE);
                break;
            case ERROR: // 显示失败界面（点击可重新加载）
                view = inflater.inflate(R.layout.drarevel_compat_error_view, parent, false);
                view.findViewById(R.id.btn_click_refresh).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View v) {
                        listener.onRetryClick();
                    }

                });
                view.setVisibility(View.VISIBLE);
                break;
            case EMPTY: // 显示加载到空的界面
                view = inflater.inflate(R.layout.movie_empty_view, parent, false);
                view.setVisibility(View.VISIBLE);
                break;
            // NORMAL and any state without its own case inflate the comment row, which, unlike the
            // status views, is not explicitly made visible here.
            default: // 显示加载到数据的界面
                view = inflater.inflate(R.layout.pgc_or_trailer_comment_item, parent, false);
                break;
        }
        return view;
    }

    @Override
    public final void bindItemView(ChainViewHolder holder, final int position) {
        // Status rows show only their inflated layout, and the placeholder item has nothing to
        // bind.
        if (state != LoadState.NORMAL) {
            return;
        }

        final PGCOrTrailerNewsComment comment = getItem(position);

        PGCOrTrailerUserModel user = comment.getUser();
        if (user != null) {
            final AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
            avatarUser.userId = user.getUserId();
            avatarUser.level = user.getUserLevel();
            avatarUser.avatarUrl = user.getAvatarUrl();
            avatarUser.nickName = user.getNick();

            ((AvatarView) holder.findView(R.id.pic)).setData(avatarUser);
            holder.findView(R.id.pic).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The analytics map carries the movie id, the position fixed at bind time and
                    // the author's id, read again from comment.getUser() on tap.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("movie_id", movieId);
                    map.put("index", position);
                    map.put("ownerId", comment.getUser().getUserId());
                    PgcTrailerAnalytics.logSimpleEvent("b_movie_4dj2dmsl_mc", "click", map, false);
                    try {
                        // Opens the author's profile through the router with the user id as a
                        // string and position "0". Any Throwable from loading the router, building
                        // the intent or starting it is caught, and a snackbar message is shown
                        // instead.
                        Intent intent = ServiceLoaderFacade.load(mContext, MediumRouter.class).createInnerIntent("forum/personalprofile", "userid", String.valueOf(avatarUser.userId), "position", "0");
                        ActivityLauncher.startActivitySafely(mContext, intent);
                    } catch (Throwable e) {
                        SnackbarUtils.show(mContext, "\u8fdb\u5165\u4e2a\u4eba\u4e3b\u9875\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                }

            });

            ((LinearLayout) holder.getRootView().findViewById(R.id.ll_container)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) holder.getRootView().findViewById(R.id.user)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // The spacer gets zero width, one pixel of height and weight 1, sharing leftover width
            // with the name, which also has weight 1, inside a container that wraps its content.
            holder.getRootView().findViewById(R.id.v_black).setLayoutParams(new LinearLayout.LayoutParams(0,
                    1, 1));

            holder.setContentText(R.id.user, TextUtils.isEmpty(avatarUser.nickName) ? "" : avatarUser.nickName);
            AuthorLevelBinder.bind((ImageView) holder.findView(R.id.user_level), avatarUser.level);
        } else {
            // 头像设置为默认，显示默认昵称，不显示等级勋章
            holder.setContentText(R.id.user, "\u793a\u4f8b\u7528\u6237");
            ((AvatarView) holder.findView(R.id.pic)).setImageResource(R.drawable.user_header_image_default);
            // 不响应点击事件
            holder.findView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                // An empty listener replaces any profile listener a recycled holder kept from an
                // earlier bind, so taps on a user-less avatar do nothing.
                @Override
                public void onClick(View v) {
                }
            });
        }

        // A time of 0 shows no date; any other value is turned into relative text by
        // RelativeTimeFormatter.
        holder.setContentText(R.id.date, (comment.getTime() == 0 ? "" : RelativeTimeFormatter.getRelativeTime(comment.getTime())));
        holder.setContentText(R.id.tv_local,
                TextUtils.isEmpty(comment.getIpLocName()) ? "" : comment.getIpLocName());
        holder.setContentText(R.id.comment_content,
                TextUtils.isEmpty(comment.getContent()) ? "" : comment.getContent());

        // 绑定点赞
        bindLikeView(likeHelper, comment, holder, position);
        bindReplyView(holder, comment, position);

        // Tapping anywhere on the row reports the comment and its bound position; a null listener
        // makes the tap do nothing.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(comment, position);
                }
            }
        });

        // Each bind attaches a new CommentDeleteClickListener, which carries this adapter, the
        // comment and the position on to dispatchDelete and then to listener.onCommentDelete.
        holder.setOnItemClickListener(R.id.comment_delete, new CommentDeleteClickListener(this, comment, position));
    }

    /**
     * Last hop of a delete tap, reached only through the static dispatchDelete; it reports the
     * comment and position to the action listener.
     */
    private void notifyDelete(PGCOrTrailerNewsComment comment, int position, View v) {
        listener.onCommentDelete(comment, position);
    }

    // 创建回复逻辑
    private void bindReplyView(ChainViewHolder holder, final PGCOrTrailerNewsComment comment, final int position) {
        // The quoted comment decides the reply block: none hides it, a deleted one shows the
        // deleted form with no tap action, and any other shows a header plus its content and
        // reports the replying comment on tap.
        PGCOrTrailerNewsComment refComment = comment.getRef();
        CommentRefView refView = (CommentRefView) holder.findView(R.id.replay_content_ll);
        if (refComment != null) {
            // 被回复的评论已删除
            if (refComment.isDelete()) {
                refView.setRefDeleted(refComment);
                refView.setOnClickListener(null);
            } else {
                // 回复
                StringBuilder sb = new StringBuilder();
                // The header is the reply label, a space, the quoted author's nick passed through
                // toDisplayText, and a colon; a quoted comment with no user gives just the label,
                // a space and a colon.
                sb.append(mContext.getString(R.string.reply)).append(" ").append(refComment.getUser() == null ? "" : RelativeTimeFormatter.toDisplayText(refComment.getUser().getNick())).append(":");
                refView.bindRef(sb.toString(), refComment.getContent(), refComment);
                refView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCommentClick(comment, position);
                        }
                    }
                });
            }
            refView.setVisibility(View.VISIBLE);
        } else {
            refView.setVisibility(View.GONE);
        }

    }

    // 创建点赞逻辑
    private void bindLikeView(final PgcApproveHelper likeHelper, final PGCOrTrailerNewsComment comment, ChainViewHolder holder, final int position) {

        likeHelper.approveComment(comment.getId(), comment.getUpCount(), likeType,
                holder.findView(R.id.layout_post_like), comment, new PgcApproveHelper.ApproveCallback() {
                    @Override
                    public void onResult(boolean success) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("movie_id", movieId);
                        map.put("commentId", comment.getId());
                        if (comment.getUser() != null) {
                            map.put("ownerId", comment.getUser().getUserId());
                        }
                        // The success flag picks which analytics event id is logged, and ownerId
                        // is added only when the comment has a user.
                        String cid = success ? "b_gue38yzo" : "b_movie_r88fzqk6_mc";
                        PgcTrailerAnalytics.logSimpleEvent(cid, "click", map, false);
                    }
                });
        holder.setContentText(R.id.tv_post_reply, mContext.getString(R.string.reply));
    }

    // 更新state
    public final void updateState(LoadState state) {
        // Only a real change acts; passing the current state again does nothing.
        if (state != this.state) {
            this.state = state;
            // 如果要显示的界面不为NORMAL，不显示任何评论
            if (state != LoadState.NORMAL) {
                // A non-NORMAL state swaps in the one-item placeholder list so exactly one status
                // row shows. Returning to NORMAL does not restore comments, so the caller must set
                // the real data itself.
                setData(comments);
            }
        }
    }

    public static void dispatchDelete(PgcTrailerCommentAdapter adapter, PGCOrTrailerNewsComment comment, int position, View view) {
        adapter.notifyDelete(comment, position, view);
    }

    /**
     * Callbacks the host supplies for row and reply taps, delete taps and the error view's retry
     * button.
     */
    public interface OnCommentActionListener {

        // 评论点击动作
        void onCommentClick(PGCOrTrailerNewsComment comment, int position);

        // 评论删除动作
        void onCommentDelete(PGCOrTrailerNewsComment comment, int position);

        // 点击重新加载
        void onRetryClick();
    }

}
