package com.sankuai.movie.home.scan;

import android.media.Image;

/**
 * Passes each frame and its orientation to the activity; ownership of the image, and closing it,
 * moves there too.
 */
public final class ImageCaptureListener implements CameraScanner.ImageListener {
    public final HomeScanQrActivity arg$1;

    public ImageCaptureListener(HomeScanQrActivity homeScanQrActivity) {
        this.arg$1 = homeScanQrActivity;
    }

    @Override // com.sankuai.movie.home.scan.CameraScanner.ImageListener
    public void onImageCaptured(Image image, int sensorOrientation) {
        this.arg$1.analyzeImage(image, sensorOrientation);
    }
}
