package com.sankuai.movie.pgc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

public final class MuteLayer implements View.OnClickListener, ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean muted;
    public ViewGroup muteContainer;
    public ImageView muteIcon;
    public TextView muteText;
    public PlayerView playerView;
    public View rootView;

    public MuteLayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3220925)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3220925);
            return;
        }
        String localizedString = CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_trailer_play_mute);
        if (!TextUtils.isEmpty(localizedString)) {
            this.muted = TextUtils.equals(localizedString, "1");
        } else {
            this.muted = true;
        }
    }

    @Override // com.drarevel.android.videoplayer.factory.ViewFactory
    public final View createView(LayoutInflater layoutInflater, PlayerView player) {
        Object[] objArr = {layoutInflater, player};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2029344)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, 2029344);
        }
        this.playerView = player;
        this.rootView = layoutInflater.inflate(R.layout.drarevel_video_layer_volume, player, false);
        this.muteContainer = (ViewGroup) this.rootView.findViewById(R.id.mute_contaienr);
        this.muteIcon = (ImageView) this.rootView.findViewById(R.id.mute_iv);
        this.muteText = (TextView) this.rootView.findViewById(R.id.mute_tv);
        this.muteContainer.setOnClickListener(this);
        updateMuteState(this.rootView.getContext(), this.muted);
        return this.rootView;
    }

    public final void setVisible(boolean visible) {
        Object[] objArr = {new Byte(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13680861)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13680861);
            return;
        }
        View view = this.rootView;
        if (view != null) {
            view.setVisibility(!visible ? View.GONE : View.VISIBLE);
        }
    }

    public final void unmute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12455649)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12455649);
        } else if (this.muted && this.rootView != null && this.rootView.getContext() != null) {
            this.muted = false;
            updateMuteState(this.rootView.getContext(), this.muted);
        }
    }

    private void updateMuteState(Context context, boolean mute) {
        Object[] objArr = {context, new Byte(mute ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2762219)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2762219);
            return;
        }
        if (mute) {
            this.muteIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_movie_un_mute));
            this.muteText.setVisibility(View.VISIBLE);
        } else {
            this.muteIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_movie_mute));
            this.muteText.setVisibility(View.GONE);
        }
        if (this.playerView != null && this.playerView.getPlayerProxy() != null) {
            this.playerView.getPlayerProxy().setSpeed(mute ? 0.0f : 1.0f);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15104063)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15104063);
        } else if (view.getId() == R.id.mute_contaienr) {
            this.muted = !this.muted;
            updateMuteState(view.getContext(), this.muted);
        }
    }
}
