package com.drarevel.android.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.events.PlayerEvent;

import rx.Observable;

/**
 * Follows the connection type for a PlayerView with the cellular alert on: a change of
 * connectivity updates the view's cellular state, and continuing on cellular records the consent
 * and plays.
 */
public final class NetworkActionHandler implements PlayerActionHandler {

    @Override
    public final boolean handleAction(PlayerView playerView, VideoAction videoAction) {
        if (videoAction == VideoAction.VideoActions.connectivityChanged) {
            playerView.setIsCellular(isCellular(playerView.getContext()));
            return true;
        }
        if (videoAction == VideoAction.VideoActions.continuePlay) {
            playerView.pausePlayback();
            playerView.play();
            return true;
        }
        return false;
    }

    @Override
    public final Observable<PlayerEvent> events() {
        return null;
    }

    private static boolean isCellular(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
