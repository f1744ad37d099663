package com.sankuai.movie.movie.moviedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * 演职人员ViewHolder
 */
public class MovieDetailCelebrityHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View itemView;
    public RoundImageView avatar;
    public FrameLayout flRoleActor;
    public RoundImageView roleAvatar;
    public TextView name;
    public TextView role;

    public MovieDetailCelebrityHolder(View itemView) {
        super(itemView);
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "");
            return;
        }
        this.avatar = (RoundImageView) itemView.findViewById(R.id.avatar);
        avatar.setRadiusDp(8.0F);
        this.flRoleActor = (FrameLayout) itemView.findViewById(R.id.fl_role_actor);
        this.roleAvatar = (RoundImageView) itemView.findViewById(R.id.role_avatar);
        roleAvatar.setRadiusDp(10.0F);
        this.name = (TextView) itemView.findViewById(R.id.name);
        this.role = (TextView) itemView.findViewById(R.id.role);
        this.itemView = itemView;
    }
}
