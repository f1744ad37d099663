/*
 * Passes each captured Image and its sensor orientation from CameraScanner to analyzeImage. The
 * image is not closed here, so analyzeImage receives it still open.
 */
package com.sankuai.movie.home.scan;

import android.media.Image;

public final class ImageCaptureListener implements CameraScanner.ImageListener {
    public final HomeScanQrActivity activity;

    public ImageCaptureListener(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // com.sankuai.movie.home.scan.CameraScanner.ImageListener
    public void onImageCaptured(Image image, int sensorOrientation) {
        this.activity.analyzeImage(image, sensorOrientation);
    }
}
