/*
 * Wraps one android.hardware.Camera. Most calls go through camera(), which opens the camera on
 * first use and lets the call do nothing if opening fails. stopPreview and release use the field
 * directly, so they never open a camera just to close it. After release the field is null, and the
 * next call through camera() opens a new one.
 */
package com.meituan.android.privacy.interfaces.def;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.meituan.android.privacy.interfaces.CameraProxy;

import java.io.IOException;

/**
 * Used when no privacy implementation is registered: the system camera, opened on first use
 * unless the caller hands one over.
 */
public class DefaultCameraProxy implements CameraProxy {
    /**
     * Null until opened or handed in through setCamera, and again after release.
     */
    private Camera camera;
    /**
     * The id that camera() opens. It starts at 0.
     */
    private int cameraId;

    /**
     * Opening throws RuntimeException when the camera is busy or not permitted. The field then
     * stays null, so the open is tried again on the next call.
     */
    private Camera camera() {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        return camera;
    }

    @Override
    public void startPreview() {
        if (camera() != null) {
            // The field can be used directly here because camera() has just checked it is
            // non-null.
            camera.startPreview();
        }
    }

    /** Sets the clockwise rotation, in degrees, of the preview display. */
    @Override
    public void setRotation(int rotation) {
        if (camera() != null) {
            camera.setDisplayOrientation(rotation);
        }
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException {
        if (camera() != null) {
            camera.setPreviewTexture(surfaceTexture);
        }
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (camera() != null) {
            camera.setPreviewDisplay(holder);
        }
    }

    @Override
    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (camera() != null) {
            camera.autoFocus(callback);
        }
    }

    @Override
    public void setParameters(Camera.Parameters p) {
        if (camera() != null) {
            camera.setParameters(p);
        }
    }

    @Override
    public void setPreviewCallback(Camera.PreviewCallback cb) {
        if (camera() != null) {
            camera.setPreviewCallback(cb);
        }
    }

    @Override
    public void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
        if (camera() != null) {
            camera.setOneShotPreviewCallback(cb);
        }
    }

    @Override
    public void setCamera(Camera camera) {
        // A camera handed in is used as is, and camera() will not open another while this one is
        // set.
        this.camera = camera;
    }

    @Override
    public void stopPreview() {
        // Does not go through camera(), so stopping never opens a camera.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void release() {
        if (camera != null) {
            camera.release();
            // Clearing the field lets the next call through camera() open a new camera.
            camera = null;
        }
    }

    @Override
    public void addCallbackBuffer(byte[] callbackBuffer) {
        if (camera() != null) {
            camera.addCallbackBuffer(callbackBuffer);
        }
    }

    @Override
    public void lockCamera() {
        if (camera() != null) {
            camera.lock();
        }
    }

    @Override
    public void unlockCamera() {
        if (camera() != null) {
            camera.unlock();
        }
    }

    @Override
    public Camera.Parameters getParameters() {
        // Null when the camera cannot be opened; setZoom relies on this.
        return camera() == null ? null : camera.getParameters();
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        if (camera() != null) {
            camera.setPreviewCallbackWithBuffer(cb);
        }
    }

    @Override
    public void setZoom(int value) {
        // A non-null result proves the field is set, so the setParameters call below is safe to
        // make.
        Camera.Parameters parameters = getParameters();
        if (parameters != null && parameters.isZoomSupported()) {
            // Clamps to the maximum. With a max zoom of 30, a value of 40 is set as 30 and a value
            // of 12 stays 12.
            parameters.setZoom(Math.min(value, parameters.getMaxZoom()));
            camera.setParameters(parameters);
        }
    }
}
