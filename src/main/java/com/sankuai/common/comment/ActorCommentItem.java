/*
 * Comment list item for actor comments, built on CommentItem and inflated from the actor comment
 * layout. bindViews installs an ActorCommentViewHolder and fills its avatar, name, tag and video
 * views before the base class fills the shared content, like and reply views. bindData lets the
 * base class set text, time and like state, then adds the avatar, display name and VIP badge.
 * getActorViewHolder gives typed access to the shared viewHolder field, so bindViews must run
 * before bindData.
 */
package com.sankuai.common.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.videoplayer.PlayerView;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.approve.LikeHelper;

public final class ActorCommentItem extends CommentItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inner holder tied to its enclosing item; the constructor only stores the root view, and
     * bindViews assigns the four actor-specific views afterwards.
     */
    public final class ActorCommentViewHolder extends CommentViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AvatarView avatarView;
        public TextView nameView;
        public PlayerView videoView;
        public TextView vipTagView;

        public ActorCommentViewHolder(View view) {
            super(view);
            // When the patch redirect reports support for this call, it is also dispatched there;
            // the super constructor has already stored the view either way.
            if (PatchProxy.isSupport(new Object[]{ActorCommentItem.this, view}, this, changeQuickRedirect, 4047645)) {
                PatchProxy.accessDispatch(new Object[]{ActorCommentItem.this, view}, this, changeQuickRedirect, 4047645);
            }
        }
    }

    @Override
    public CommentViewHolder getViewHolder() {
        // Narrows the base holder to the actor type; it returns null until bindViews has created
        // the holder.
        return getActorViewHolder();
    }

    @Override
    public int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 288243)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 288243)).intValue();
        }
        return R.layout.actor_comment_list_item;
    }

    public ActorCommentItem(Context context, long userId, String nickName) {
        super(context, userId, nickName);
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId), nickName}, this, changeQuickRedirect, 6946496)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(userId), nickName}, this, changeQuickRedirect, 6946496);
        }
    }

    @Override
    public void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13966557)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13966557);
            return;
        }
        // The holder must be assigned before super.bindViews, because the base method returns
        // early on a null holder and otherwise writes content, like and reply views into this same
        // object.
        this.viewHolder = new ActorCommentViewHolder(view);
        getActorViewHolder().avatarView = (AvatarView) view.findViewById(R.id.user_img);
        // This id comes from a different R class than the neighbouring lookups.
        getActorViewHolder().nameView = (TextView) view.findViewById(com.meituan.msi.R.id.user_name);
        getActorViewHolder().vipTagView = (TextView) view.findViewById(R.id.actor_tag);
        getActorViewHolder().videoView = (PlayerView) view.findViewById(R.id.video_view);
        this.viewHolder.time = (TextView) view.findViewById(R.id.comment_time);
        // Clicks are wired only for a positive user id, so an item built with id 0 shows a name
        // and avatar that open no profile; the listener is this item's onClick.
        if (this.userId > 0) {
            getActorViewHolder().nameView.setOnClickListener(this);
            getActorViewHolder().avatarView.setOnClickListener(this);
        }
        super.bindViews(view);
    }

    @Override
    public void bindData(MYMovieComment comment, LikeHelper.LikeCallback likeCallback) {
        if (PatchProxy.isSupport(new Object[]{comment, likeCallback}, this, changeQuickRedirect, 6853499)) {
            PatchProxy.accessDispatch(new Object[]{comment, likeCallback}, this, changeQuickRedirect, 6853499);
            return;
        } else if (this.viewHolder == null) {
            return;
        } else {
            super.bindData(comment, likeCallback);
            getActorViewHolder().avatarView.setAvatarUrl(comment.avatarurl);
            // Prefers nickName and falls back to nick when nickName is null or empty, e.g.
            // nickName "" and nick "Ann" shows "Ann".
            String name = TextUtils.isEmpty(comment.nickName) ? comment.nick : comment.nickName;
            getActorViewHolder().nameView.setText(name);
            VipViewUtils.setVipBadge(comment.vipType, comment.vipInfo, getActorViewHolder().vipTagView);
        }
    }

    private ActorCommentViewHolder getActorViewHolder() {
        return (ActorCommentViewHolder) this.viewHolder;
    }
}
