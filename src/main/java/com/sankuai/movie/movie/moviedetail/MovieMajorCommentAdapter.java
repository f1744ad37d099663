/*
 * Binds each MYMovieComment in the list to one inflated comment row. The constructor keeps the
 * activity and the id and works out the video frame height once. bindDataItem then fills the row
 * and sets the visibility of the video block, the reply button and the like control from flags on
 * the comment. Every row is recycled, so each branch sets visibility both ways. Tapping the avatar
 * opens the user profile, and tapping the reply button or the row opens the comment detail through
 * MovieCommentNavigator with this adapter's id. A change from the like button is posted on the
 * default EventBus as a CommentApprovedEvent.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.shortcomment.MovieCommentNavigator;
import com.sankuai.movie.R;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.approve.LikeView;
import com.sankuai.movie.approve.MovieFetcher;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.eventbus.events.CommentApprovedEvent;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import de.greenrobot.event.EventBus;

public class MovieMajorCommentAdapter extends HeaderFooterAdapter<MYMovieComment> {

    /**
     * Static hook that PatchProxy.isSupport checks at the top of each method here; when it reports
     * support, the call goes to PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity mActivity;
    public CommentApproveHelper approveControler;
    public long id;
    /**
     * Pixel height for the video frame, fixed for this adapter's lifetime because it is computed
     * only in the constructor.
     */
    public int videoImageHeight;

    public MovieMajorCommentAdapter(Activity activity, long id, CommentApproveHelper approveController) {
        super(activity);
        Object[] objArr = {activity, new Long(id), approveController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e924c1b16a76df072cc74ecae102f496", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e924c1b16a76df072cc74ecae102f496");
            return;
        }
        this.mActivity = activity;
        this.approveControler = approveController;
        this.id = id;
        // A 16:9 frame across the screen width minus 30dp. Multiplying before dividing keeps
        // integer precision: with a 1080px screen and 30dp = 90px, (1080 - 90) * 9 / 16 = 8910 /
        // 16 = 556.
        this.videoImageHeight = ((DeviceInfo2.screenWidth - DimensionUtils.dpToPx(30.0f)) * 9) / 16;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c909f8d3f1c53164828931166f97b79", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c909f8d3f1c53164828931166f97b79");
        }
        // The parent is passed so the row's layout params resolve against the list, and
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return this.mInflater.inflate(R.layout.actor_comment_list_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a617ef96974e3cab428ae31288401fdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a617ef96974e3cab428ae31288401fdd");
            return;
        }
        final MYMovieComment comment = getItem(position);
        // Only majorType 1 carries a video block. Every other value hides it, so a recycled row
        // never shows a previous item's video.
        if (comment.majorType == 1) {
            ViewGroup.LayoutParams params = holder.getView(R.id.fl_video).getLayoutParams();
            // Layout params are written back only when the height differs, so a recycled row that
            // already has the right height triggers no new layout pass. Null params are left
            // alone.
            if (!(params == null || params.height == this.videoImageHeight)) {
                params.height = this.videoImageHeight;
                holder.getView(R.id.fl_video).setLayoutParams(params);
            }
            // The image URL is resized to a fixed 381x214, whatever the computed frame height.
            ServiceLoaderFacade.load(this.mActivity, ImageLoader.class).load((ImageView) holder.getView(R.id.video_img), ImageUrlUtils.getResizedUrl(comment.videoImage, new int[]{381, 214}));
            holder.setText(R.id.video_title, comment.videoTitle);
            holder.setText(R.id.video_duration, TimeFormatUtils.formatDuration(comment.videoDuration, false));
            holder.setVisibility(R.id.fl_video, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.fl_video, View.GONE);
        }
        AvatarView avatarView = (AvatarView) holder.getView(R.id.user_img);
        avatarView.setAvatarUrl(comment.avatarurl);
        // The lambda captures this bind's comment. Because the listener is replaced on every bind,
        // a recycled avatar opens the profile of the user it now shows.
        avatarView.setOnClickListener(view -> {
            Object[] objArr3 = {comment, view};
            ChangeQuickRedirect changeQuickRedirect3 = MovieMajorCommentAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "5d187356317284ba6319b78e104a8c35", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "5d187356317284ba6319b78e104a8c35");
                return;
            }
            Intent intent = UserProfileActivity.newIntent(this.mActivity, comment.userId, comment.avatarurl, true);
            this.mActivity.startActivity(intent);
        });
        // An empty or null nickName falls back to nick.
        holder.setText(R.id.user_name, TextUtils.isEmpty(comment.nickName) ? comment.nick : comment.nickName);
        holder.setText(R.id.comment, comment.content);
        holder.setText(R.id.comment_time, RelativeTimeFormatter.toDisplayText(comment.getTime()));
        // A count of 0 shows the reply label string. Any other count shows the number itself, for
        // example 12 gives "12".
        holder.setText(R.id.tv_post_reply, comment.replyCount == 0 ? this.mActivity.getString(R.string.reply) : String.valueOf(comment.replyCount));
        // supportComment decides whether the reply button is shown at all. When it is hidden, no
        // new listener is set.
        if (comment.supportComment) {
            holder.setVisibility(R.id.tv_post_reply, View.VISIBLE);
            holder.setOnClickListener(R.id.tv_post_reply, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec0f9b846ee87ec1448ec3004ad2f7cf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec0f9b846ee87ec1448ec3004ad2f7cf");
                    } else if (comment != null) {
                        // Unlike the row tap, this call passes an extra trailing true argument to
                        // openDetail.
                        MovieCommentNavigator.openDetail(MovieMajorCommentAdapter.this.mActivity, MovieMajorCommentAdapter.this.id, "", comment.id, false, comment.major, true);
                    }
                }
            });
        } else {
            holder.setVisibility(R.id.tv_post_reply, View.GONE);
        }
        if (comment.supportLike) {
            holder.setVisibility(R.id.layout_post_like, View.VISIBLE);
            // The like control is built inside layout_post_like from the comment's id, approved
            // flag and approve value, with a new MovieFetcher for each bind.
            LikeHelper.bindLikeButton(this.mActivity, comment.id, comment.approved, comment.approve, LikeView.create((ViewGroup) holder.getView(R.id.layout_post_like)), new MovieFetcher(), new LikeHelper.LikeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLikeChanged(boolean shouldApprove) {
                    Object[] objArr = {Byte.valueOf(shouldApprove ? (byte) 1 : 0)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10f7dc575c9ae67e6a5f64f11a9c4e99", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10f7dc575c9ae67e6a5f64f11a9c4e99");
                        return;
                    }
                    // The event is posted for either value of shouldApprove, and it carries the
                    // whole comment rather than the new state.
                    EventBus.getDefault().post(new CommentApprovedEvent(comment));
                }
            });
        } else {
            holder.setVisibility(R.id.layout_post_like, View.GONE);
        }
        holder.setText(R.id.actor_tag, comment.vipInfo);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8de3a7028aabef77e12233a940cc93f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8de3a7028aabef77e12233a940cc93f");
                } else if (comment.userId > 0) {
                    MovieCommentNavigator.openDetail(MovieMajorCommentAdapter.this.mContext, MovieMajorCommentAdapter.this.id, "", comment.id, false, comment.major);
                }
            }
        });
    }
}
