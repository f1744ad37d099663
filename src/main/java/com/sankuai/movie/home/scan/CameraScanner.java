/*
 * Runs the back camera through camera2 to show a live preview and hand each new YUV frame to an
 * ImageListener. startCamera picks the camera, starts a background HandlerThread, sizes the
 * preview to the CropSurfaceView, creates an ImageReader and opens the device. Once the device is
 * open, a session targeting both the view's surface and the reader is built on the main thread.
 * Frames flow through processLatestImage to the listener. Torch requests go through
 * setFlashEnabled and applyRepeatingRequest and are reported to the FlashListener. The running and
 * released flags let callbacks that arrive after release drop their work, and release frees the
 * device, thread and reader.
 */
package com.sankuai.movie.home.scan;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Arrays;

public final class CameraScanner {

    public Context context;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder captureRequestBuilder;
    public ImageReader imageReader;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public boolean running;
    /**
     * Volatile because release sets it on the caller's thread while onOpened reads it on the
     * background thread. When it is true, a device that opens late is closed at once.
     */
    private volatile boolean released;

    public String cameraId;
    public int sensorOrientation;
    public boolean flashAvailable;
    /**
     * Requested torch state. It is kept even before a session exists, so the applyRepeatingRequest
     * made in onConfigured applies it. release resets it to false.
     */
    public boolean flashOn = false;

    public ImageListener imageListener;
    public FlashListener flashListener;

    public interface ImageListener {
        void onImageCaptured(Image image, int sensorOrientation);
    }

    public interface FlashListener {
        void onFlashChanged(boolean enabled);
    }

    public CameraScanner(Context context) {
        // The application context is kept so that this object does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.running = false;
    }

    public void setImageListener(ImageListener listener) {
        this.imageListener = listener;
    }

    public void setFlashListener(FlashListener listener) {
        this.flashListener = listener;
    }

    private void startBackgroundThread() {
        // All camera state callbacks and image deliveries run on this thread's Handler. It must
        // exist before the reader listener is set and before openCamera is called.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets messages already queued finish, and join then waits for the thread
            // to end. If the join is interrupted, the fields stay set and the interrupt flag is
            // restored.
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Takes the first camera whose lens faces back and records its id, its sensor orientation (90
     * if unreported) and whether it has a flash. Returns false if there is no such camera or on an
     * access error.
     */
    private boolean selectBackCamera() {
        CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cm == null) return false;
        try {
            String[] ids = cm.getCameraIdList();
            for (String id : ids) {
                CameraCharacteristics cc = cm.getCameraCharacteristics(id);
                Integer lensFacing = cc.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    Integer o = cc.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    sensorOrientation = o != null ? o : 90;
                    Boolean fa = cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    flashAvailable = fa != null && fa;
                    this.cameraId = id;
                    return true;
                }
            }
        } catch (CameraAccessException ignored) {}
        return false;
    }

    public void startCamera(CropSurfaceView cropSurfaceView) {
        if (!selectBackCamera()) {
            return;
        }
        // Cleared before opening, so that a device opened after an earlier release is kept rather
        // than closed.
        released = false;
        startBackgroundThread();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = cropSurfaceView.getWidth();
        int h = cropSurfaceView.getHeight();
        // Before layout the view reports a zero size, so the display size is used instead. For
        // example, a 0x0 view on a 1080x2340 screen is sized against 1080x2340.
        if (w == 0 || h == 0) {
            w = dm.widthPixels;
            h = dm.heightPixels;
        }

        Size previewSize = chooseOptimalSize(w, h);
        cropSurfaceView.setPreviewSize(previewSize.getWidth(), previewSize.getHeight(), sensorOrientation);

        // At most two images may be held at once. A listener that keeps frames without closing
        // them makes acquireLatestImage fail, and those failures are swallowed in
        // processLatestImage.
        imageReader = ImageReader.newInstance(
                previewSize.getWidth(), previewSize.getHeight(),
                ImageFormat.YUV_420_888, 2);
        
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {

            @Override
            public void onImageAvailable(ImageReader reader) {
                processLatestImage(reader);
            }
        }, backgroundHandler);

        CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cm == null) return;

        try {
            cm.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // release may have run while openCamera was pending. In that case the new
                    // device is closed instead of being kept.
                    if (released) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    running = true;
                    // The session is built on the main thread, which is where the view's surface
                    // holder is read.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            createPreviewSession(cropSurfaceView);
                        }
                    });
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Disconnect and error both drop the device and stop frame delivery. Nothing
                    // here reopens the camera.
                    camera.close();
                    cameraDevice = null;
                    running = false;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    running = false;
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            // Opening failed, so the background thread and reader started above are torn down.
            release();
        }
    }

    private void processLatestImage(ImageReader reader) {
        // Frames that arrive before the device is open, or after release, are not acquired.
        if (!running || cameraDevice == null) return;
        Image image = null;
        try {
            image = reader.acquireLatestImage();
            if (image == null) return;
            if (imageListener != null) {
                imageListener.onImageCaptured(image, sensorOrientation);
                // once delivered, the listener is responsible for closing the image
                image = null;
            }
        } catch (Exception e) {
            // ignore
        } finally {
            // If the listener throws, image is still set and is closed here. It is also closed
            // when no listener is registered.
            if (image != null) image.close();
        }
    }

    private void createPreviewSession(CropSurfaceView cropSurfaceView) {
        if (cameraDevice == null) return;
        if (!running) return;

        try {
            SurfaceHolder holder = cropSurfaceView.getHolder();
            // The preview only starts if the holder's surface is already valid when the device
            // opens. Nothing here retries.
            if (holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
                return;
            }

            if (cameraDevice == null){
                return;
            }
            Surface previewSurface = holder.getSurface();
            Surface imageSurface = imageReader.getSurface();

            // One repeating preview request with continuous autofocus feeds both the on-screen
            // surface and the reader.
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureRequestBuilder.addTarget(previewSurface);
            captureRequestBuilder.addTarget(imageSurface);
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            if (cameraDevice == null) {
                return;
            }
            cameraDevice.createCaptureSession(
                    Arrays.asList(previewSurface, imageSurface),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The device may have been closed while the session was configuring.
                            // In that case the session is not stored.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            applyRepeatingRequest();
                            if (flashListener != null) {
                                // The flash state is copied now and reported on the main thread,
                                // so listeners see the value that was just applied.
                                final boolean state = flashOn;
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dispatchFlashState(state);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {}
                    },
                    backgroundHandler
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchFlashState(boolean enabled) {
        if (flashListener != null) {
            flashListener.onFlashChanged(enabled);
        }
    }

    private void applyRepeatingRequest() {
        // Returns quietly until a session is configured. onConfigured calls this again, so a
        // flashOn value set earlier takes effect at that point.
        if (cameraDevice == null || captureSession == null || captureRequestBuilder == null) {
            return;
        }

        try {
            // FLASH_MODE is only set on cameras with a flash. TORCH keeps the light on across the
            // repeating frames.
            if (flashAvailable) {
                if (flashOn) {
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                } else {
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                }
            }
            // Replaces the running request. Errors from a closed session or device are swallowed.
            captureSession.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundHandler);
        } catch (IllegalStateException ignored) {
        } catch (CameraAccessException ignored) {
        }
    }

    /**
     * Returns whether the torch request was applied now. For example, with a flash but no session
     * yet, enabling sets flashOn to true and returns false, and the torch lights once the session
     * configures. Asking for the current value again returns true only if a session exists and a
     * flash is available. The FlashListener is not called from here.
     */
    public boolean setFlashEnabled(boolean enabled) {
        if (flashOn == enabled) {
            return captureSession != null && flashAvailable;
        }
        flashOn = enabled;

        if (!flashAvailable) {
            return false;
        }

        if (captureSession == null) {
            return false;
        }
        applyRepeatingRequest();
        return true;
    }

    public void release() {
        try {
            // The flags are set first so that background callbacks stop delivering frames and a
            // late onOpened closes its device.
            released = true;
            running = false;
            flashOn = false;
            if (imageReader != null) {
                // The listener is detached before the session, device, thread and reader are torn
                // down, so no new frame reaches processLatestImage during teardown.
                imageReader.setOnImageAvailableListener(null, null);
            }

            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }

            stopBackgroundThread();

            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the YUV output size whose long-to-short ratio is closest to the view's ratio. Ties go
     * to the size whose long side is nearest the view's long side. It falls back to 1280x720 when
     * the sizes cannot be read.
     */
    private Size chooseOptimalSize(int w, int h) {
        CameraManager cm = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cm == null || cameraId == null) return new Size(1280, 720);
        try {
            CameraCharacteristics cc = cm.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) return new Size(1280, 720);

            Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
            if (sizes == null || sizes.length == 0) return new Size(1280, 720);

            int viewW = w;
            int viewH = h;
            // Despite its name, viewRatio holds the view's long side in pixels.
            int viewRatio = Math.max(viewW, viewH);
            int viewMinor = Math.min(viewW, viewH);
            float targetRatio = viewRatio / (float) viewMinor;

            Size chosen = null;
            float bestRatioDiff = Float.MAX_VALUE;
            long bestPixelDiff = Long.MAX_VALUE;

            for (Size s : sizes) {
                int sw = s.getWidth();
                int sh = s.getHeight();
                int bigger = Math.max(sw, sh);
                int smaller = Math.min(sw, sh);
                float ratio = bigger / (float) smaller;
                float ratioDiff = Math.abs(ratio - targetRatio);
                // Example: for a 1080x2340 view, 1920x1080 and 1280x720 have equal ratio
                // differences. Their pixel differences are 420 and 1060, so 1920x1080 wins.
                long pixelDiff = Math.abs(bigger - viewRatio);

                if (chosen == null) {
                    chosen = s;
                    bestRatioDiff = ratioDiff;
                    bestPixelDiff = pixelDiff;
                } else if (ratioDiff < bestRatioDiff) {
                    chosen = s;
                    bestRatioDiff = ratioDiff;
                    bestPixelDiff = pixelDiff;
                } else if (ratioDiff == bestRatioDiff && pixelDiff < bestPixelDiff) {
                    chosen = s;
                    bestPixelDiff = pixelDiff;
                }
            }
            return chosen != null ? chosen : new Size(1280, 720);
        } catch (CameraAccessException e) {
            return new Size(1280, 720);
        }
    }

    /**
     * True from a successful open until release, disconnect or error.
     */
    public boolean isRunning() {
        return running;
    }
}
