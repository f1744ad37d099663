/*
 * RecyclerView holder for one celebrity cell in the movie-detail share list: the constructor looks
 * up the main avatar, the role still inside its frame, and the name and role labels once, so the
 * adapter can fill them on each bind without further lookups.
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

public class MovieDetailCelebrityShareHolder extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RoundImageView avatar;
    public FrameLayout flRoleActor;
    public RoundImageView roleAvatar;
    public TextView name;
    public TextView role;
    public View itemView;

    public MovieDetailCelebrityShareHolder(View itemView) {
        super(itemView);
        // When PatchProxy reports a replacement for this constructor, the call is forwarded
        // through accessDispatch and the view lookups below are skipped, so every field stays
        // null.
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "46052bff92a99462f4dcb4e57ecdd548", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "46052bff92a99462f4dcb4e57ecdd548");
            return;
        }
        avatar = itemView.findViewById(R.id.avatar);
        // Corner radii are set once here rather than per bind: 8dp for the main avatar and 10dp
        // for the small role still.
        avatar.setRadiusDp(8f);
        flRoleActor = itemView.findViewById(R.id.fl_role_actor);
        roleAvatar = itemView.findViewById(R.id.role_avatar);
        roleAvatar.setRadiusDp(10f);
        name = itemView.findViewById(R.id.name);
        role = itemView.findViewById(R.id.role);
        this.itemView = itemView;
    }
}
