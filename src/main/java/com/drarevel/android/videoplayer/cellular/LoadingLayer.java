/*
 * Builds a player overlay that is shown only while the player reports playback state 2, with an
 * optional text message. createView inflates and caches the views, applies any stored message and
 * registers the layer as the proxy's StateDispatcher listener. After that, onStateChanged drives
 * visibility. Each method first offers its call to a hot-patch redirect and runs its own body only
 * when no patch handles it.
 */
package com.drarevel.android.videoplayer.cellular;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.video.R;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.StateListener;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingLayer implements ViewFactory, StateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView loadingText;
    public String loadingMessage;
    public View loadingView;

    @Override
    public View createView(LayoutInflater layoutInflater, final PlayerView container) {
        // When a patch is registered on changeQuickRedirect for this method, it returns the view
        // and none of the setup below runs.
        if (PatchProxy.isSupport(new Object[]{layoutInflater, container}, this, changeQuickRedirect, 13753419)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, container}, this, changeQuickRedirect, 13753419);
        }
        loadingView = layoutInflater.inflate(R.layout.drarevel_video_layer_loading, container, false);
        // The view starts hidden and appears only after a state callback reports state 2.
        loadingView.setVisibility(View.GONE);
        loadingText = (TextView) loadingView.findViewById(R.id.movie_video_loading_txt);
        // Applies a message set through setLoadingMessage before the view existed, when
        // loadingText was still null.
        refreshText();
        container.getPlayerProxy().setComponent(StateDispatcher.class, this);
        return loadingView;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), playbackState}, this, changeQuickRedirect, 12264457)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), playbackState}, this, changeQuickRedirect, 12264457);
        } else {
            // playWhenReady is ignored here: state 2 shows the view and every other state hides
            // it.
            loadingView.setVisibility(playbackState == 2 ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16317072)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16317072);
            return;
        }
        if (loadingText != null) {
            // A null or empty message is shown as an empty string.
            loadingText.setText(TextUtils.isEmpty(loadingMessage) ? "" : loadingMessage);
        }
    }

    public final void setLoadingMessage(String loadingMessage) {
        if (PatchProxy.isSupport(new Object[]{loadingMessage}, this, changeQuickRedirect, 5816092)) {
            PatchProxy.accessDispatch(new Object[]{loadingMessage}, this, changeQuickRedirect, 5816092);
        } else {
            // The message is stored first, so a call made before createView is applied later by
            // createView's own refreshText.
            this.loadingMessage = loadingMessage;
            refreshText();
        }
    }
}
