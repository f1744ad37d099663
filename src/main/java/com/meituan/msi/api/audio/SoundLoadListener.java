package com.meituan.msi.api.audio;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final SoundApi api;

    public SoundLoadListener(SoundApi api) {
        this.api = api;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int soundId, int status) {
        SoundApi.dispatchLoadComplete(api, pool, soundId, status);
    }
}
