/*
 * Holds the views of one actor cell for ActorAdapter. The constructor looks each view up once by
 * id and gives the main avatar an 8dp corner radius and the role still a 10dp radius, so binding
 * only has to set content.
 */
package com.sankuai.movie.share.moviedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ActorViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoundImageView avatarView;

    public FrameLayout roleActorLayout;

    public TextView nameView;

    public TextView roleView;

    public RoundImageView roleAvatarView;

    public ActorViewHolder(View view) {
        // Java requires super first, so itemView is set even when a patch takes over and the view
        // fields stay unset.
        super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11721119)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11721119);
            return;
        }
        this.avatarView = (RoundImageView) view.findViewById(R.id.avatar);
        this.avatarView.setRadiusDp(8.0f);
        this.roleActorLayout = (FrameLayout) view.findViewById(R.id.fl_role_actor);
        this.roleAvatarView = (RoundImageView) view.findViewById(R.id.role_avatar);
        this.roleAvatarView.setRadiusDp(10.0f);
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.roleView = (TextView) view.findViewById(R.id.role);
    }
}
