package com.sankuai.movie.player;

import android.net.Uri;
import android.view.View;

/**
 * A video surface that VideoPlayView shows and drives through MyMediaController.
 */
public interface VideoPlayer {
    View getView();

    void setMediaController(MyMediaController controller);

    void setVideoUri(Uri uri);

    void start();

    void seekTo(int positionMs);

    int getCurrentPosition();

    boolean isInPlaybackState();

    void stopPlayback();
}
