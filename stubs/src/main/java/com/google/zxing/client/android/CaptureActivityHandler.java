// Stand-in for the capture handler of the maker's barcode-scanner fork (no camera: it is never created, so no message is handled).
package com.google.zxing.client.android;

import android.os.Handler;
import android.os.Looper;

public final class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler() {
        super(Looper.getMainLooper());
    }
}
