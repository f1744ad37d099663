/*
 * Playback contract that DefaultVodPlayer implements by forwarding to another instance.
 * setDataSource and prepareAsync return int codes, and DefaultVodPlayer's prepare treats only 0 as
 * success.
 */
package com.sankuai.meituan.player.vodlibrary;

import com.sankuai.meituan.player.vodlibrary.view.VodFrameLayout;

public interface VodPlayer {

    int getCurrentPosition();

    int getDuration();

    int getState();

    boolean isPlaying();

    int prepareAsync(boolean flag);

    void release();

    void seekTo(int i);

    int setBackupDataSource(String str);

    void setCallback(VodFrameLayout vodFrameLayout);

    void setConfig(PlayerConfig playerConfig);

    int setDataSource(String str);

    void setLooping(boolean looping);

    void setRenderMode(int i);

    void setRenderView(RenderView renderView);

    void setSpeed(float f);

    void setVolume(float volume);

    void stop(boolean clearLastFrame);

    void start();

    void pause();
}
