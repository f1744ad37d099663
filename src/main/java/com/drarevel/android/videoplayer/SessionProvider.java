package com.drarevel.android.videoplayer;

/**
 * Set on VideoPlayerManager; only the current provider can clear itself.
 */
public interface SessionProvider {

    /**
     * 获取播放器
     *
     * @param sessionKey 播放器获取用的key
     * @param callback   回调,当前对象可用时,回调onReady方法
     * @return 当前播放器对象可用时,返回不为空的player对象
     */
    PlayerSession createSession(String sessionKey, SessionCallback callback);

    void release();

}
