package com.dianping.titans.js.jshandler;

import android.graphics.Bitmap;

/**
 * The bridge's screen capture: a host hands its captured screen to a BitmapCallbackListener.
 */
public final class CaptureJsHandler {

    private CaptureJsHandler() {
    }

    public interface BitmapCallbackListener {
        void onGetBitmap(Bitmap bitmap, Bitmap.CompressFormat format);

        void onOOM();
    }
}
