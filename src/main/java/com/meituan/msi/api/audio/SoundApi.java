package com.meituan.msi.api.audio;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.Msi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.meituan.msi.log.MsiLogger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class SoundApi implements IMsiApi, ContainerLifecycle {

    public SoundPool soundPool;
    public ToneGenerator toneGenerator;
    public ConcurrentHashMap<Integer, ApiCallback> pendingCallbacks;

    public SoundApi() {
        pendingCallbacks = new ConcurrentHashMap<>();
    }

    @MsiApiMethod(name = "playCustomSoundEffect", request = SoundEffectParam.class, response = SoundEffectResponse.class)
    public void playCustomSoundEffect(SoundEffectParam param, ApiCallback callback) {
        ensureSoundPool();

        if ("resource".equals(param.type)) {
            loadFromAssets(param.filePath, callback);
        } else {
            loadFromFile(param.filePath, callback);
        }
    }

    private void loadFromFile(String filePath, ApiCallback callback) {
        String realPath = callback.getFileProvider().resolvePath(filePath);
        if (TextUtils.isEmpty(realPath)) {
            callback.onError(400, "filePath is error", MsiErrors.apiError(20001));
            return;
        }

        File file = new File(realPath);
        if (!file.exists()) {
            callback.onError(400, "filePath is not exists", MsiErrors.apiError(20002));
            return;
        }

        // The callback is answered once loading completes
        int soundId = soundPool.load(realPath, 1);
        pendingCallbacks.put(soundId, callback);
    }

    private void loadFromAssets(String filePath, ApiCallback callback) {
        AssetManager assetManager = Msi.getAppContext().getAssets();
        try {
            AssetFileDescriptor afd = assetManager.openFd(filePath);

            int soundId = soundPool.load(afd, 1);
            pendingCallbacks.put(soundId, callback);
        } catch (IOException ioe) {
            callback.onError(400, "asset file not found", MsiErrors.apiError(20004));
        }
    }

    private synchronized void ensureSoundPool() {
        if (soundPool == null) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC).build();

            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(attrs).setMaxStreams(1).build();

            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        }
    }

    private void onSoundLoaded(SoundPool pool, int sampleId, int status) {
        ApiCallback callback = pendingCallbacks.remove(sampleId);
        if (callback == null) {
            MsiLogger.log(sampleId + "");
            return;
        }

        // status 0 means success loading
        if (status != 0) {
            callback.onError(status + "", MsiErrors.apiError(20003));
            return;
        }

        SoundEffectResponse response = new SoundEffectResponse();
        pool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0f);
        response.soundId = sampleId;
        callback.onSuccess(response);
    }

    @MsiApiMethod(name = "playSystemSoundEffect", request = SystemSoundEffectParam.class)
    public void playSystemSoundEffect(SystemSoundEffectParam param, ApiCallback callback) {
        if (toneGenerator == null) {
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
            } catch (Exception e) {
                toneGenerator = null;
                callback.onError(500, "system error: " + e.getMessage(), MsiErrors.commonError(10001));
                return;
            }
        }

        if (toneGenerator.startTone(param.soundId)) {
            callback.onSuccess(null);
        } else {
            callback.onError(500, "soundId is invalid", MsiErrors.commonError(10002));
        }
    }

    @MsiApiMethod(name = "releaseCustomSoundEffect", request = ReleaseSoundEffectParam.class)
    public void releaseCustomSoundEffect(ReleaseSoundEffectParam param, ApiCallback callback) {
        if (soundPool != null) {
            soundPool.unload(param.soundId);
        }
        callback.onSuccess(null);
    }

    @Override
    public final void onCreate() {

    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onHide() {

    }

    @Override
    public final void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    public static void dispatchLoadComplete(SoundApi api, SoundPool pool, int sampleId, int status) {
        api.onSoundLoaded(pool, sampleId, status);
    }
}
