package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * playSystemSoundEffect's request: the system tone to play (a ToneGenerator tone type).
 */
@MsiSupport
public class SystemSoundEffectParam {
    public int soundId;
}
