/*
 * Callback that receives a boolean playing flag.
 */
package com.drarevel.android.videoplayer;

public interface PlayingListener {

    void onPlayingChanged(boolean playing);

}
