package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * releaseCustomSoundEffect's request: the id of a sound that playCustomSoundEffect loaded.
 */
@MsiSupport
public class ReleaseSoundEffectParam {
    public int soundId;
}
