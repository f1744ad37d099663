package com.sankuai.movie.pgc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.StateListener;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FashionPlayEndLayer implements StateListener, ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View endLayerView;
    public ImageView endImage;
    public ImageLoader imageLoader;
    public View repeatView;

    @Override // com.drarevel.android.videoplayer.factory.ViewFactory
    public final View createView(LayoutInflater layoutInflater, final PlayerView playerView) {
        Object[] args = {layoutInflater, playerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8454392)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 8454392);
        }
        this.endLayerView = layoutInflater.inflate(R.layout.fashion_player_suspend_end_layer, playerView, false);
        this.endImage = (ImageView) this.endLayerView.findViewById(R.id.play_end_image);
        this.repeatView = this.endLayerView.findViewById(R.id.play_repeat);
        if (this.repeatView != null) {
            this.repeatView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    playerView.getPlayerProxy().setFlags(true, true);
                }
            });
        }
        playerView.getPlayerProxy().setComponent(StateDispatcher.class, this);
        this.imageLoader = ServiceLoaderFacade.load(playerView.getContext(), ImageLoader.class);
        return this.endLayerView;
    }

    public final void loadCover(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9650077)) {
            PatchProxy.accessDispatch(args, this, redirect, 9650077);
        } else {
            this.imageLoader.load(this.endImage, str);
        }
    }

    @Override // com.drarevel.android.videoplayer.StateListener
    public final void onStateChanged(boolean playing, int i) {
        Object[] args = {new Byte(playing ? (byte) 1 : (byte) 0), new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6871154)) {
            PatchProxy.accessDispatch(args, this, redirect, 6871154);
        } else if (this.endLayerView != null) {
            this.endLayerView.setVisibility(i == 4 ? View.VISIBLE : View.GONE);
        }
    }
}
