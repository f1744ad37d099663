// Stand-in for the Tencent live SDK's TXLivePusher (com.tencent.rtmp, served by no registry): only its background-music callback type is named by the live room.
package com.tencent.rtmp;

public class TXLivePusher {

    public interface OnBGMNotify {
    }
}
