// Stand-in for the live media library's push settings (not served): the push mode, 1 for sound only, 0 for camera and sound.
package com.belvevex.live.media.config;

public class PushConfig {

    public final int mode;

    public PushConfig(int mode) {
        this.mode = mode;
    }
}
