/*
 * Binds each MYMovieComment to a row of the hot-comment list: a video block only for majorType 1,
 * then avatar, name, text, relative time, a reply button and a like button. The like callback
 * updates the comment's count and approved flag in place and posts a MovieMajorCommentModel on the
 * EventStreams bus, which MajorCommentFragment instances observe to sync their own rows. Avatar
 * taps go through CommentAvatarClickListener to onAvatarClick and openUserProfile, while row and
 * reply taps open the comment detail through MovieCommentNavigator. Every method except
 * onAvatarClick first asks PatchProxy.isSupport and, when it is true, uses
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.sankuai.movie.movie.moviedetail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.shortcomment.MovieCommentNavigator;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.approve.LikeView;
import com.sankuai.movie.approve.MovieFetcher;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

/**
 * 热评页的列表适配器。
 * Displays major comments with support for like and reply functionality.
 */
public final class MajorCommentAdapter extends RecyclerAdapter<MYMovieComment> {
    /**
     * Passed with a per-method integer to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public long movieId;
    /**
     * Pixel height of the video block, computed once in the constructor and applied to fl_video in
     * bindItemView.
     */
    public int videoHeight;

    public MajorCommentAdapter(Activity activity, long movieId) {
        super(activity);
        Object[] args = {activity, movieId};
        // When dispatched, the rest of the constructor is skipped, so activity, movieId and
        // videoHeight keep their defaults.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2830559)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2830559);
            return;
        }
        this.activity = activity;
        this.movieId = movieId;
        // A 16:9 frame across the screen width minus 30dp; multiplying before dividing keeps
        // precision. E.g. width 1080 and dpToPx(30) of 90 give (1080 - 90) * 9 / 16 = 8910 / 16 =
        // 556 in integer division.
        this.videoHeight = (DeviceInfo2.screenWidth - DimensionUtils.dpToPx(30.0F)) * 9 / 16;
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        Object[] args = {parent, viewType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 309260)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 309260);
        }
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the root's layout params are resolved.
        return mInflater.inflate(R.layout.actor_comment_list_item, parent, false);
    }

    @Override
    public final void bindItemView(ChainViewHolder holder, int position) {
        Object[] args = {holder, position};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14982412)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14982412);
            return;
        }
        MYMovieComment comment = getItem(position);

        // 处理视频
        if (comment.majorType == 1) {
            // The height is written only when it differs, so a recycled row already at videoHeight
            // is not given new layout params on every bind.
            ViewGroup.LayoutParams layoutParams = holder.findView(R.id.fl_video).getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams.height != videoHeight) {
                    layoutParams.height = videoHeight;
                    holder.findView(R.id.fl_video).setLayoutParams(layoutParams);
                }
            }
            // The cover URL is requested at 381 by 214 through ImageUrlUtils.getResizedUrl.
            holder.setText(R.id.video_img, ImageUrlUtils.getResizedUrl(comment.videoImage, 381, 214));
            holder.setContentText(R.id.video_title, comment.videoTitle);
            holder.setContentText(R.id.video_duration, TimeFormatUtils.formatDuration(comment.videoDuration, false));
            holder.setTextSize(R.id.fl_video, View.VISIBLE);
        } else {
            // Rows are recycled, so a view that showed a video comment must hide the block again
            // when rebound to another kind.
            holder.setTextSize(R.id.fl_video, View.GONE);
        }

        // Set user avatar
        AvatarView avatarView = (AvatarView) holder.findView(R.id.user_img);
        avatarView.setAvatarUrl(ImageUrlUtils.getResizedUrl(comment.avatarurl, 40, 40));
        // A new listener on each bind captures this row's comment, so a recycled avatar never
        // opens the profile of the comment it showed before.
        avatarView.setOnClickListener(new CommentAvatarClickListener(this, comment));

        // Set user name and content
        holder.setContentText(R.id.user_name, TextUtils.isEmpty(comment.nickName) ? comment.nick : comment.nickName);
        holder.setContentText(R.id.comment, comment.content);
        holder.setContentText(R.id.comment_time, RelativeTimeFormatter.toDisplayText(comment.getTime()));

        // Setup reply button
        holder.setContentText(R.id.tv_post_reply, 
                comment.replyCount == 0 ? activity.getString(R.string.reply) : String.valueOf(comment.replyCount));
        // The label above shows the reply string when replyCount is 0 and the count otherwise (12
        // gives "12"); the button is shown and wired only when supportComment is true.
        if (comment.supportComment) {
            holder.setTextSize(R.id.tv_post_reply, View.VISIBLE);
            holder.setOnItemClickListener(R.id.tv_post_reply, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == comment) {
                        return;
                    }
                    // Unlike the row click, this call passes a trailing true to openDetail and
                    // does not check userId.
                    MovieCommentNavigator.openDetail(activity, movieId, "", comment.id, false, comment.major, true);
                }
            });
        } else {
            holder.setTextSize(R.id.tv_post_reply, View.GONE);
        }

        // 点赞
        if (comment.supportLike) {
            holder.setTextSize(R.id.layout_post_like, View.VISIBLE);
            // bindLikeButton receives the comment's current approved flag and approve count plus a
            // LikeView built over layout_post_like; LikeHelper reports changes through
            // onLikeChanged below.
            LikeHelper.bindLikeButton(
                activity,
                comment.id,
                comment.approved,
                comment.approve,
                LikeView.create((ViewGroup) holder.findView(R.id.layout_post_like)),
                new MovieFetcher(),
                new LikeHelper.LikeCallback() {
                    @Override
                    public void onLikeChanged(boolean newState) {
                        // Notify other lists so they sync the approval state
                        com.drarevel.events.adapter.model.MovieMajorCommentModel model = 
                                new com.drarevel.events.adapter.model.MovieMajorCommentModel();
                        // Update the local comment state
                        if (comment.approved != newState) {
                            // The count moves only on a real flip: approve 10 with approved false
                            // and newState true gives 11, while a repeated true leaves 10.
                            comment.approve = newState ? comment.approve + 1 : comment.approve - 1;
                        }
                        comment.approved = newState;
                        // The same MYMovieComment object is posted, so every observing fragment,
                        // including the one owning this adapter, copies approved and approve into
                        // rows with the same id.
                        model.myComment = comment;
                        BusApiFactory.createProxy(EventStreams.class)
                                .observeMovieMajorComment().post(model);
                    }
                }
            );
        } else {
            holder.setTextSize(R.id.layout_post_like, View.GONE);
        }

        // Display VIP info
        holder.setContentText(R.id.actor_tag, comment.vipInfo);
        
        // Item click listener
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps open the detail only when userId is positive; with userId 0 or below
                // the tap does nothing.
                if (comment.userId > 0) {
                    MovieCommentNavigator.openDetail(mContext, movieId, "", comment.id, false, comment.major);
                }
            }
        });
    }

    /**
     * Starts UserProfileActivity from the adapter's activity with the comment's userId and avatar
     * URL and a true flag.
     */
    private void openUserProfile(MYMovieComment comment, View v) {
        Object[] args = {comment, v};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16740494)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16740494);
            return;
        }
        Intent intent = UserProfileActivity.newIntent(activity, comment.userId, comment.avatarurl, true);
        activity.startActivity(intent);
    }

    /**
     * Static entry that lets CommentAvatarClickListener reach the private openUserProfile.
     */
    public static void onAvatarClick(MajorCommentAdapter adapter, MYMovieComment comment, View view) {
        adapter.openUserProfile(comment, view);
    }
}
