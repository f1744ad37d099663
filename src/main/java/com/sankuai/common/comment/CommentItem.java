/*
 * Base list item for a movie comment that binds text, relative time and like state into a holder
 * and opens the author's profile on click. The constructor stores the context, user id and
 * nickname and loads an image loader. A subclass creates the holder in its own bindViews and then
 * calls this bindViews to look up content, like and reply views. bindData later fills those views,
 * and onClick uses the stored user id and nickname, which setUserId can change.
 */
package com.sankuai.common.comment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.msi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.approve.LikeView;
import com.sankuai.movie.approve.MovieFetcher;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

public abstract class CommentItem extends ViewInflatingItem implements View.OnClickListener {


    /**
     * Plain view cache; only itemView is set here, and every other field is assigned by bindViews
     * methods.
     */
    public static class CommentViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View itemView;
        public TextView content;
        public TextView time;
        public RelativeLayout likeLayout;
        public TextView replyView;

        public CommentViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7280492)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7280492);
                return;
            }
            this.itemView = view;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Stays null until a subclass assigns it; every bind method here returns early while it is
     * null.
     */
    public CommentViewHolder viewHolder;
    public ImageLoader imageLoader;
    public String nickName;
    public long userId;

    public CommentViewHolder getViewHolder() {
        return this.viewHolder;
    }

    public CommentItem(Context context, long userId, String nickName) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId), nickName}, this, changeQuickRedirect, 7531190)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(userId), nickName}, this, changeQuickRedirect, 7531190);
            return;
        }
        this.context = context;
        this.userId = userId;
        this.nickName = nickName;
        // The loader is obtained through the application context, so the context passed in must
        // not be null.
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 971159)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 971159);
            return;
        }
        // This class never creates the holder itself, so a subclass that skips assigning it leaves
        // all three views unbound.
        CommentViewHolder viewHolder = this.viewHolder;
        if (viewHolder == null) {
            return;
        }
        viewHolder.content = (TextView) view.findViewById(R.id.comment);
        this.viewHolder.likeLayout = (RelativeLayout) view.findViewById(com.sankuai.movie.R.id.layout_post_like);
        this.viewHolder.replyView = (TextView) view.findViewById(com.sankuai.movie.R.id.tv_post_reply);
    }

    public void bindData(MYMovieComment comment, LikeHelper.LikeCallback likeCallback) {
        if (PatchProxy.isSupport(new Object[]{comment, likeCallback}, this, changeQuickRedirect, 8445079)) {
            PatchProxy.accessDispatch(new Object[]{comment, likeCallback}, this, changeQuickRedirect, 8445079);
            return;
        }
        CommentViewHolder viewHolder = this.viewHolder;
        if (viewHolder == null) {
            return;
        }
        // content and time must already be looked up; time is found by the subclass, not by
        // bindViews here.
        viewHolder.content.setText(comment.content);
        // The formatted time text is converted into its display text.
        this.viewHolder.time.setText(RelativeTimeFormatter.toDisplayText(comment.getTime()));
        // Comments that allow liking show the like layout and bind it with the comment id, liked
        // state and count; the rest hide it with GONE so it takes no space.
        if (comment.supportLike) {
            this.viewHolder.likeLayout.setVisibility(View.VISIBLE);
            LikeHelper.bindLikeButton(this.context, comment.id, comment.approved, comment.approve, LikeView.create(this.viewHolder.likeLayout), new MovieFetcher(), new LikeHelper.LikeCallback() {
                @Override
                public void onLikeChanged(boolean liked) {
                    // The wrapper forwards like changes only when the caller supplied a callback,
                    // so null is accepted.
                    if (likeCallback == null) {
                        return;
                    }
                    likeCallback.onLikeChanged(liked);
                }
            });
            return;
        }
        this.viewHolder.likeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10172255)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10172255);
        } else {
            // Opens the profile for the stored user id and nickname, passing true as the last
            // intent argument.
            this.context.startActivity(UserProfileActivity.newIntent(this.context, this.userId, this.nickName, true));
        }
    }

    /**
     * Only updates the field used by later onClick calls; listeners already wired in a subclass
     * bindViews are not added or removed.
     */
    public final void setUserId(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, 3872503)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, 3872503);
        } else {
            this.userId = userId;
        }
    }
}
