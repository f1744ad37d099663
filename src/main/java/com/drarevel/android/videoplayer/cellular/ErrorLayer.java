/*
 * Shows an error overlay with a retry button when the player reports an error, and hides it again
 * once the mute callback reports a true flag. The layer registers itself on the player proxy as
 * both the EventDispatcher and the MuteNotifier component. createView must run before either
 * callback, because updateVisibility uses errorView without a null check.
 */
package com.drarevel.android.videoplayer.cellular;

import android.view.LayoutInflater;
import android.view.View;

import com.drarevel.android.video.R;
import com.drarevel.android.videoplayer.ErrorListener;
import com.drarevel.android.videoplayer.EventDispatcher;
import com.drarevel.android.videoplayer.MuteListener;
import com.drarevel.android.videoplayer.MuteNotifier;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.factory.ViewFactory;

public final class ErrorLayer implements ViewFactory,ErrorListener,MuteListener {
    public View errorView;
    public boolean hasError;
    public boolean playing;
    public View.OnClickListener retryListener;

    public ErrorLayer(View.OnClickListener listener){
        retryListener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, PlayerView playerView) {
        errorView = inflater.inflate(R.layout.drarevel_video_layer_error, playerView, false);
        View retry = errorView.findViewById(R.id.movie_video_error_retry);
        retry.setOnClickListener(retryListener);
        // setComponent returns the proxy, which lets both registrations be chained.
        playerView.getPlayerProxy().setComponent(EventDispatcher.class, this).setComponent(MuteNotifier.class, this);
        return errorView;
    }

    @Override
    public void onError(int what, String message) {
        hasError = true;
        updateVisibility();
    }

    @Override
    public void onMuteChanged(boolean isPlaying) {
        playing = isPlaying;
        // A true flag clears the error, so a later false flag keeps the overlay hidden until
        // onError fires again.
        if(isPlaying)
            hasError = false;
        updateVisibility();
    }

    private void updateVisibility(){
        // Visible only when an error is pending and the flag is false. For example, onError after
        // onMuteChanged(true) sets hasError but the overlay stays GONE.
        errorView.setVisibility(hasError && !playing ? View.VISIBLE : View.GONE);
    }
}
