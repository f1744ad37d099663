// Stand-in for the Tencent live SDK's ITXVodPlayListener (com.tencent.rtmp, served by no registry): playback events of a replay.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
