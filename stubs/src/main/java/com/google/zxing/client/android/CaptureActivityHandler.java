// Stand-in for the capture handler of the maker's barcode-scanner fork (no camera: it is never created, so no message is handled).
package com.google.zxing.client.android;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.client.android.camera.CameraManager;

import java.util.Collection;
import java.util.Map;

public final class CaptureActivityHandler extends Handler {

    private boolean arMode;

    public CaptureActivityHandler() {
        super(Looper.getMainLooper());
    }

    public CaptureActivityHandler(CaptureScreen activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
            String characterSet, CameraManager cameraManager, boolean arMode) {
        super(Looper.getMainLooper());
        this.arMode = arMode;
    }

    /** Switches between the AR scan and the QR scan. */
    public void a(boolean arMode) {
        this.arMode = arMode;
    }

    /** Quits the capture: no message is handled after it. */
    public void a() {
        removeCallbacksAndMessages(null);
    }
}
