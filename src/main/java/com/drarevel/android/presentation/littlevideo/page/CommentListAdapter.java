/*
 * Fills the comment RecyclerView from VideoComment data, or shows a single row for the loading,
 * error or empty state instead. The current LoadState picks the view type and the layout of every
 * row, and bindItemView fills rows only in the NORMAL state. The constructor keeps a one-element
 * list holding a comment with id -1, and clearEmptyState removes that comment from the adapter
 * data. Taps on likes, replies, deletes and the error row's retry button go out through
 * CommentActionListener, and reply taps carry a tag naming the control that fired.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.common.view.refview.RefEllipsisTextView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.utils.CountFormatter;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public final class CommentListAdapter extends RecyclerAdapter<VideoComment> {

    private CommentActionListener listener;
    /**
     * Holds the single comment with id -1 added in the constructor.
     */
    private List<VideoComment> comments = new ArrayList<>(1);
    private IAnalyseClient analyseClient;
    /**
     * Null until setLoadState is called; getItemViewType and createItemView both read it, so it
     * must be set before any row is laid out.
     */
    private LoadState loadState;

    public final void setLoadState(LoadState loadState){
        this.loadState=loadState;
    }

    public final LoadState getLoadState(){
        return this.loadState;
    }

    /**
     * Drops the placeholder row that stands in the data while a state view is shown.
     */
    public final void clearEmptyState() {
        // removeAll drops each data entry equal to the id -1 comment, so calling it again after
        // the entry is gone changes nothing.
        getData().removeAll(comments);
    }

    public CommentListAdapter(Context context, CommentActionListener listener) {
        super(context);

        this.analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);

        this.listener = listener;
        // Built once per adapter, so clearEmptyState always looks for this same instance.
        VideoComment holder = new VideoComment();
        holder.setId(-1);
        comments.add(holder);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same view type, the index of the current state, so a state
        // change yields a new type and RecyclerView inflates fresh rows instead of reusing rows
        // built for another state.
        return this.loadState.index;
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        // Branches on the field rather than viewType. The two agree because getItemViewType
        // returns loadState.index.
        switch (loadState) {
            case ERROR:
                View itemView = mInflater.inflate(R.layout.drarevel_littlevideo_compat_error_view, parent, false);
                // The retry button calls the listener directly, so a non-null listener is needed
                // whenever the error row can appear.
                itemView.findViewById(R.id.btn_click_refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRetryClick();

                    }
                });
                itemView.setVisibility(View.VISIBLE);
                return itemView;
            case LOADING:
                View view = mInflater.inflate(R.layout.drarevel_littlevideo_progress_layout, parent, false);
                view.setVisibility(View.VISIBLE);
                return view;
            case EMPTY:
                View v = mInflater.inflate(R.layout.drarevel_littlevideo_empty_view, parent, false);
                v.setVisibility(View.VISIBLE);
                return v;
            default:
                return mInflater.inflate(R.layout.drarevel_littlevideo_comment_item, parent, false);
        }
    }

    @Override
    public final void bindItemView(final ChainViewHolder holder, final int position) {
        // State rows carry no comment, so binding stops here for them.
        if(loadState!= LoadState.NORMAL){
            return;
        }
        final VideoComment comment = this.getItem(position);

        // With a null author, the AvatarUser keeps its freshly constructed values: the avatar is
        // cleared, it takes no clicks and the name falls back to "".
        AvatarView.AvatarUser user = new AvatarView.AvatarUser();
        if (comment.getAuthor() != null) {
            user.userId = comment.getAuthor().getId();
            user.level = comment.getAuthor().getUserLevel();
            user.avatarUrl = comment.getAuthor().getAvatarurl();
            user.nickName = comment.getAuthor().getNickName();

            AvatarView pic = (AvatarView) holder.findView(R.id.pic);
            pic.setData(user);
            //点击评论用户头像事件
            holder.findView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            ((AvatarView) holder.findView(R.id.pic)).setData(user);
            holder.findView(R.id.pic).setOnClickListener(null);
        }

        // Uses user.level, which keeps its default when the comment has no author.
        AuthorLevelBinder.bind((ImageView) holder.findView(R.id.user_level), user.level);

        holder.setContentText(R.id.user, TextUtils.isEmpty(user.nickName) ? "" : user.nickName);
        // A created value of 0 shows no time; any other value goes through formatRelativeTime.
        holder.setContentText(R.id.date, comment.getCreated() == 0 ? "" : formatRelativeTime(comment.getCreated()));
        holder.setContentText(R.id.tv_local, TextUtils.isEmpty(comment.getIpLocName()) ? "" : comment.getIpLocName());
        // This raw count is replaced by bindLikeState below, which shows "赞" for zero and a
        // formatted count otherwise.
        holder.setContentText(R.id.tv_post_like_num, String.valueOf(comment.getUpCount()));
        holder.setContentText(R.id.comment_content, TextUtils.isEmpty(comment.getText()) ? "" : comment.getText());
        holder.setOnItemClickListener(R.id.layout_post_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is passed along so the receiver can redraw just this row with
                // bindLikeState.
                listener.onLikeClick(comment, holder, position);
            }
        });
        this.bindLikeState(comment, holder);

        // A comment that answers another shows the quoted text and "回复 name", and taps on the
        // quote target the quoted comment rather than this one.
        if (comment.getRefComment() != null) {
            holder.setTextSize(R.id.replay_content_ll, 0);
            final RefEllipsisTextView refEllipsisTextView = (RefEllipsisTextView) holder.findView(R.id.reply_content);
            ((TextView)(refEllipsisTextView.findViewById(R.id.content))).setText(comment.getRefComment().getText());
            // Unfold clicks and container clicks both open a reply to the quoted comment with an
            // empty tag; if that comment is deleted, or there is no listener, a deleted-comment
            // snackbar is shown instead.
            refEllipsisTextView.setOnAfterUnfoldedClickListener(new RefEllipsisTextView.OnAfterUnfoldedClickListener() {
                @Override
                public void onUnfolded(View view) {
                    if (listener == null || comment.getRefComment().isDeleted()) {
                        SnackbarUtils.showResource(mContext, R.string.drarevel_littlevideo_comment_has_delete);
                    } else {
                        listener.onReplyAction(comment.getRefComment(), "", position);
                    }

                }
            });
            holder.setOnItemClickListener(R.id.replay_content_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !comment.getRefComment().isDeleted()) {
                        listener.onReplyAction(comment.getRefComment(), "", position);
                    } else {
                        SnackbarUtils.showResource(mContext, R.string.drarevel_littlevideo_comment_has_delete);
                    }
                }
            });

            if (comment.getRefComment().getAuthor() != null) {
                holder.setContentText(R.id.reply_name, "回复 " + comment.getRefComment().getAuthor().getNickName());

            } else {
                holder.setContentText(R.id.reply_name, "回复");
            }


        } else {
            holder.setTextSize(R.id.replay_content_ll, 8);
        }

        // A tap anywhere on the row replies with tag REPLAY_VIEW_ITEM and the reply button uses
        // REPLAY_BTN_VIEW, so the listener can tell the two apart.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyAction(comment, "REPLAY_VIEW_ITEM", position);
                }
            }
        });

        holder.setOnItemClickListener(R.id.comment_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(comment, position);
            }
        });
        holder.setOnItemClickListener(R.id.tv_post_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyAction(comment, "REPLAY_BTN_VIEW", position);
                }
            }
        });

    }

    /**
     * Public and takes the holder directly, so one row's like count, icon and text color can be
     * redrawn without a full rebind. A liked comment gets the red "on" icon and text, any other
     * the grey "off" pair.
     */
    public void bindLikeState(VideoComment comment, ChainViewHolder holder) {
        if (comment.getUpCount() == 0) {
            holder.setContentText(R.id.tv_post_like_num, "赞");
        } else {
            holder.setContentText(R.id.tv_post_like_num, CountFormatter.formatCount(comment.getUpCount()));
        }
        if (comment.likedByCurrentUser) {
            holder.setImageResource2(R.id.tv_post_like_icon_big, R.drawable.drarevel_littlevideo_new_icon_approve_on);
            ((TextView) holder.findView(R.id.tv_post_like_num)).setTextColor(mContext.getResources().getColor(R.color.drarevel_littlevideo_f03d37));
        } else {
            holder.setImageResource2(R.id.tv_post_like_icon_big, R.drawable.drarevel_littlevideo_new_icon_approve_off);
            ((TextView) holder.findView(R.id.tv_post_like_num)).setTextColor(mContext.getResources().getColor(R.color.drarevel_littlevideo_999999));
        }

    }

    /**
     * Works on the absolute gap, so a time slightly in the future reads like one in the past. Gaps
     * under a minute give "刚刚", then whole minutes, hours and days up to 7 days. Example:
     * 5,400,000 ms (90 minutes) lands in the hour bucket, and 5,400,000 / 3,600,000 = 1 gives
     * "1小时前".
     */
    private static String formatRelativeTime(long millis) {
        long diff = Math.abs(System.currentTimeMillis() - millis);
        if (diff >= 0 && diff < 1 * 60 * 1000) {
            return "刚刚";
        } else if (diff >= 1 * 60 * 1000 && diff < 60 * 60 * 1000) {
            return (diff / (1 * 60 * 1000)) + "分钟前";
        } else if (diff >= 60 * 60 * 1000 && diff < 24 * 60 * 60 * 1000) {
            return (diff / (60 * 60 * 1000)) + "小时前";
        } else if (diff >= 24 * 60 * 60 * 1000 && diff < 7 * 24 * 60 * 60 * 1000l) {
            return (diff / (24 * 60 * 60 * 1000)) + "天前";
        } else if (TimeFormatUtils.yearDifference(millis) == 0) {
            return TimeFormatUtils.formatMonthDay(millis);
        } else {
            return TimeFormatUtils.formatDateBeijing(millis);
        }
    }


    // 评论UI相关的 回调接口
    public interface CommentActionListener {
        /**
         * Fired by a row's delete control.
         */
        void onCommentClick(VideoComment comment, int position);

        /**
         * tag is "" for a tap on a quoted comment, "REPLAY_VIEW_ITEM" for a tap on the row and
         * "REPLAY_BTN_VIEW" for the reply button.
         */
        void onReplyAction(VideoComment comment, String tag, int position);

        /**
         * Receives the row's holder so the like state can be redrawn in place.
         */
        void onLikeClick(VideoComment comment, ChainViewHolder holder, int position);

        /**
         * Fired by the retry button of the error row.
         */
        void onRetryClick();
    }
}
