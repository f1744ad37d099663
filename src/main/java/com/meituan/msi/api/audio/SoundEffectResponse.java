package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * playCustomSoundEffect's answer: the id of the loaded sound, which releaseCustomSoundEffect takes.
 */
@MsiSupport
public class SoundEffectResponse {
    public int soundId;
}
