/*
 * Owner of a lent ExoPlayer. VideoPlayerManager keys, releases and checks activity through it.
 */
package com.drarevel.android.videoplayer;

public interface ManagedPlayer {

    void release();

    boolean isActive();

    String getKey();

}
