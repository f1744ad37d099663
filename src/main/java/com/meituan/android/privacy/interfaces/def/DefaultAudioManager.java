package com.meituan.android.privacy.interfaces.def;

import android.content.Context;

import com.meituan.android.privacy.interfaces.AudioManagerProxy;

/**
 * Used when no privacy implementation is registered: the system audio service.
 */
public class DefaultAudioManager implements AudioManagerProxy {
    public final Context context;

    public DefaultAudioManager(Context context) {
        this.context = context;
    }
}
