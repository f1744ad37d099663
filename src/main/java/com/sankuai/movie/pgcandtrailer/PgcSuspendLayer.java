/*
 * Builds and drives the overlay laid over a video player when playback ends: it inflates the end
 * layout, loads a cover image, wires a repeat button and switches visibility from player state
 * callbacks. Behaviour splits on videoType: for type 3 a TrailerPasterBanner is registered with
 * the lifecycle dispatcher and is shown when playback ends, while other types show the cover
 * image. createView must run before update, playTrailer or a type-3 end state, because those use
 * the views it fills in. Each method first lets a registered Robust patch handle the call, and
 * then skips its own body.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.TrailerPasterBanner;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.StateListener;
import com.drarevel.android.videoplayer.cellular.ControlLayer;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class PgcSuspendLayer implements ViewFactory, StateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the constructor assigns it in this class; together with hideRepeat it gates the
     * automatic hand-off in onPlayEnd.
     */
    public boolean autoEnd;
    public ControlLayer controller;
    public View.OnClickListener clickListener;
    /**
     * When true, the repeat button is kept hidden, and banner completion may trigger clickListener
     * on nextView.
     */
    public boolean hideRepeat;
    /**
     * Type 3 selects the banner path everywhere in this class; any other value takes the
     * cover-image path.
     */
    public int videoType;
    public String imageUrl;
    public LifecycleDispatcher layerManager;
    public View layerView;
    public View repeatView;
    public ImageView endImage;
    public View nextView;
    public TrailerPasterBanner trailerLayer;
    public ImageLoader imageLoader;
    /**
     * Holds the last playEnd value seen on the type-3 path, so it is true after state 4; comparing
     * against it makes showLayer and hideLayer run only when that value changes.
     */
    public boolean playing;

    public PgcSuspendLayer(Context context, long movieId, LifecycleDispatcher layerManager, View.OnClickListener clickListener, ControlLayer controller, int videoType, String imageUrl) {
        Object[] objArr = {context, new Long(movieId), layerManager, clickListener, controller, videoType, imageUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch handles the constructor, none of the fields below are set and trailerLayer
        // stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15302672)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15302672);
            return;
        }
        this.autoEnd = true;
        this.playing = false;
        this.clickListener = clickListener;
        this.controller = controller;
        this.layerManager = layerManager;
        this.videoType = videoType;
        this.imageUrl = imageUrl;
        this.trailerLayer = new TrailerPasterBanner(context, movieId, new Runnable() {
            @Override
            public final void run() {
                onPlayEnd();
            }
        });
        // Type 3 registers the banner with the dispatcher; every other type removes it instead.
        if (videoType == 3) {
            layerManager.register(this.trailerLayer);
        } else {
            layerManager.removeListener(this.trailerLayer);
        }
    }

    /**
     * LayoutInflater with attachToRoot false returns the layout root without adding it to
     * playerView, which only supplies layout params; later casts require that root to be a
     * FrameLayout.
     */
    @Override
    public final View createView(LayoutInflater inflater, final PlayerView playerView) {
        Object[] objArr = {inflater, playerView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15392339)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15392339);
        }
        this.layerView = inflater.inflate(R.layout.drarevel_pgc_or_trailer_player_suspend_layer, playerView, false);
        // The image loader is resolved only here, so update cannot load images before createView
        // has run.
        this.imageLoader = ServiceLoaderFacade.load(playerView.getContext(), ImageLoader.class);
        this.endImage = (ImageView) this.layerView.findViewById(R.id.play_end_image);
        this.nextView = this.layerView.findViewById(R.id.play_next);
        this.repeatView = this.layerView.findViewById(R.id.play_repeat);
        if (this.videoType == 3) {
            this.endImage.setVisibility(View.GONE);
        } else {
            this.imageLoader.load(this.endImage, this.imageUrl);
            this.endImage.setVisibility(View.VISIBLE);
        }
        // The repeat button may be missing from the layout; a click on it calls setFlags(true,
        // true) on the player proxy.
        if (this.repeatView != null) {
            this.repeatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    playerView.getPlayerProxy().setFlags(true, true);
                }
            });
        }
        // Registers this layer on the player proxy under the StateDispatcher key; this layer
        // implements StateListener and supplies onStateChanged.
        playerView.getPlayerProxy().setComponent(StateDispatcher.class, this);
        return this.layerView;
    }

    /**
     * Switches an existing layer to a new video. The old banner is detached and its animation
     * cancelled first, then the end image and the banner registration are reset for the new type.
     * Both branches hide the repeat button, so it reappears only at the next end state.
     */
    public final void update(int videoType2, String imageUrl2) {
        Object[] objArr = {videoType2, imageUrl2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1823531)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1823531);
            return;
        }
        this.videoType = videoType2;
        this.imageUrl = imageUrl2;
        if (this.trailerLayer != null) {
            this.trailerLayer.removeBanner((FrameLayout) this.layerView);
            this.trailerLayer.cancelAnimation();
        }
        if (videoType2 == 3) {
            this.endImage.setVisibility(View.GONE);
            this.repeatView.setVisibility(View.GONE);
            this.layerManager.register(this.trailerLayer);
            return;
        }
        this.imageLoader.load(this.endImage, imageUrl2);
        this.endImage.setVisibility(View.VISIBLE);
        this.repeatView.setVisibility(View.GONE);
        this.layerManager.removeListener(this.trailerLayer);
    }

    /**
     * Passes the drawable id, text and seconds straight to the banner, using the context of
     * layerView, which exists only after createView.
     */
    public final void playTrailer(int drawResId, String trailerText, int second) {
        Object[] objArr = {drawResId, trailerText, second};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6243727)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6243727);
        } else {
            this.trailerLayer.updateBannerState(this.layerView.getContext(), drawResId, trailerText, second);
        }
    }

    /**
     * Order: the controls are hidden, the banner is attached to the layer, the layer is shown, and
     * then the repeat button follows hideRepeat.
     */
    private void showLayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16518050)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16518050);
            return;
        }
        this.controller.hide();
        this.trailerLayer.showBanner((FrameLayout) this.layerView);
        this.layerView.setVisibility(View.VISIBLE);
        if (this.repeatView != null) {
            this.repeatView.setVisibility(this.hideRepeat ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Banner completion callback. When both autoEnd and hideRepeat are true, it hides the layer
     * and passes nextView to clickListener as though nextView had been clicked; otherwise it does
     * nothing.
     */
    private void onPlayEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13751664)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13751664);
        } else if (this.autoEnd && this.hideRepeat) {
            this.layerView.setVisibility(View.GONE);
            if (this.clickListener != null) {
                this.clickListener.onClick(this.nextView);
            }
        }
    }

    /**
     * Guards against a null layerView, so state callbacks that arrive before createView are
     * harmless here.
     */
    private void hideLayer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 721838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 721838);
        } else if (this.layerView != null) {
            this.layerView.setVisibility(View.GONE);
        }
    }

    public final void setHideRepeat(boolean hideRepeat2) {
        this.hideRepeat = hideRepeat2;
    }

    /**
     * Like pauseTrailer and releaseTrailer, this acts only for type 3, the only type whose banner
     * the constructor and update register.
     */
    public final void startTrailer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 616294)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 616294);
        } else if (this.videoType == 3) {
            this.trailerLayer.resume();
        }
    }

    public final void pauseTrailer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15077979)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15077979);
        } else if (this.videoType == 3) {
            this.trailerLayer.pause();
        }
    }

    public final void releaseTrailer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2342259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2342259);
        } else if (this.videoType == 3) {
            this.trailerLayer.cancelAnimation();
        }
    }

    /**
     * Only playbackState 4 counts as the end; playWhenReady is never read. For type 3, the states
     * 3, 4, 4, 3 call showLayer once, on the first 4, and hideLayer once, on the final 3, because
     * playing filters out repeats.
     */
    @Override
    public final void onStateChanged(boolean playWhenReady, int playbackState) {
        // The boolean is boxed as a byte so it fits in the patch argument array.
        Object[] objArr = {playWhenReady ? (byte) 1 : (byte) 0, playbackState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9449077)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9449077);
            return;
        }
        boolean playEnd = playbackState == 4;
        if (this.videoType == 3) {
            if (this.playing != playEnd) {
                this.playing = playEnd;
                if (playEnd) {
                    showLayer();
                } else {
                    hideLayer();
                }
            }
            return;
        }
        // Non-3 types set visibility on every callback without checking for a change; while
        // hideRepeat is true the repeat button stays hidden even when playback ends.
        if (this.layerView != null) {
            this.layerView.setVisibility(playEnd ? View.VISIBLE : View.GONE);
        }
        if (this.repeatView != null) {
            if (this.hideRepeat) {
                this.repeatView.setVisibility(View.GONE);
            } else {
                this.repeatView.setVisibility(playEnd ? View.VISIBLE : View.GONE);
            }
        }
    }
}
