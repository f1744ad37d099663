// Stand-in for the Tencent live SDK's TXVodPlayer (com.tencent.rtmp, served by no registry): a replay player that decodes nothing; it keeps its state and reports the start of playback.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean playing;
    private String url;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.length() == 0) {
            return -1;
        }
        url = playUrl;
        playing = autoPlay;
        if (playing) {
            // Only the begin event is posted here, once; the real player also reports progress and
            // end events, which never arrive from this stub.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && playing) {
                        listener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                    }
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * An empty body here; the real player jumps to the given second.
     */
    public void seek(int seconds) {
    }

    /**
     * Nothing is decoded, so the length of the replay is unknown: 0 seconds.
     */
    public float getDuration() {
        return 0f;
    }
}
