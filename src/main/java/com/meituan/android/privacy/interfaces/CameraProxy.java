/*
 * Camera wrapper returned by each PrivacyApi.openCamera overload; it declares the preview, focus,
 * parameter, zoom, callback-buffer and lock operations that callers use in place of direct Camera
 * calls.
 */
package com.meituan.android.privacy.interfaces;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Mirrors the android.hardware.Camera API.
 */
public interface CameraProxy {

    void startPreview();

    void setRotation(int rotation);

    void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException;

    void autoFocus(Camera.AutoFocusCallback callback);

    void setParameters(Camera.Parameters p);

    void setPreviewCallback(Camera.PreviewCallback cb);

    void setOneShotPreviewCallback(Camera.PreviewCallback cb);

    /**
     * The fallback in PrivacyApiProxy calls this right after constructing the proxy, passing
     * either a Camera it opened or one the caller supplied, before returning the proxy.
     */
    void setCamera(Camera camera);

    void stopPreview();

    void release();

    void setPreviewDisplay(SurfaceHolder holder) throws IOException;

    void addCallbackBuffer(byte[] callbackBuffer);

    void lockCamera();

    void unlockCamera();

    Camera.Parameters getParameters();

    void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb);

    void setZoom(int value);
}
