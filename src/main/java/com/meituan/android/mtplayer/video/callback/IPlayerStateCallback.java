package com.meituan.android.mtplayer.video.callback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Player_State_Callback
 */
public interface IPlayerStateCallback {

    /**
     * 播放器播放状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayState {
    }
}
