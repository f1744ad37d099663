package com.sankuai.movie.movie.moviedetail.celebrity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class CelebrityViewHolder extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public RelativeLayout itemLayout;
    public RoundImageView avatar;
    public RoundImageView avatarGif;
    public FrameLayout roleActorLayout;
    public RoundImageView roleAvatar;
    public ImageView avatarAccessory;
    public TextView name;
    public View nameLayout;
    public TextView role;
    public View audioLayout;
    public ImageView audioIdle;
    public View audioPlayLayout;
    public LottieAnimationView audioPlay;
    public TextView duration;
    public TextView roleText;

    public CelebrityViewHolder(View view) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4557548)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4557548);
            return;
        }
        itemLayout = view.findViewById(R.id.celebrity_item_view);
        avatar = view.findViewById(R.id.avatar);
        avatar.setRadiusDp(8.0F);
        avatarGif = view.findViewById(R.id.avatar_gif);
        avatarGif.setRadiusDp(8.0F);
        roleActorLayout = view.findViewById(R.id.fl_role_actor);
        roleAvatar = view.findViewById(R.id.role_avatar);
        roleAvatar.setRadiusDp(10.0F);
        avatarAccessory = view.findViewById(R.id.avatar_accessory);
        name = view.findViewById(R.id.name);
        nameLayout = view.findViewById(R.id.ll_name);
        role = view.findViewById(R.id.role);
        audioIdle = view.findViewById(R.id.iv_audio_idle);
        audioPlay = view.findViewById(R.id.iv_audio_play);
        audioPlayLayout = view.findViewById(R.id.ll_audio_play);
        duration = view.findViewById(R.id.tv_duration);
        roleText = view.findViewById(R.id.tv_role);
        audioLayout = view.findViewById(R.id.rl_audio);
    }
}
