// Stand-in for the Tencent live SDK's TXLivePlayer (com.tencent.rtmp, served by no registry): the live stream player, which plays nothing here.
package com.tencent.rtmp;

public class TXLivePlayer {
    private boolean playing;

    public int startPlay(String playUrl, int playType) {
        playing = playUrl != null && !playUrl.isEmpty();
        return playing ? 0 : -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }
}
