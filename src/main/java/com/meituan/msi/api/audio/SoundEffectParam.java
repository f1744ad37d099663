package com.meituan.msi.api.audio;

import com.meituan.msi.annotations.MsiSupport;

/**
 * playCustomSoundEffect's request: the sound file, read from the app's assets when type is "resource",
 * else an MSI file path.
 */
@MsiSupport
public class SoundEffectParam {
    public String type;
    public String filePath;
}
