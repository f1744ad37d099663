package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The onAudioVolumeStatusChange event: the music stream's volume, 0 to 100.
 */
@MsiSupport
public class AudioVolumeStatusChangeEvent {
    public int currentVolume;
}
