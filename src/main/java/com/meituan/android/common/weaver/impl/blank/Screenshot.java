package com.meituan.android.common.weaver.impl.blank;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

/**
 * A capture of a page's view, for the blank-screen check: the result code (0 when the capture was
 * made) and the bitmap go to the listener.
 */
public interface Screenshot {

    void screenShot(Window window, View view, ScreenshotDoneListener screenshotDoneListener);

    interface ScreenshotDoneListener {
        void onScreenshotDone(int code, Bitmap bitmap);
    }

    /** A part of the page captured on its own, drawn over the page's bitmap at (x, y). */
    final class SubBitmap {
        public final Bitmap bitmap;
        public final int x;
        public final int y;

        public SubBitmap(Bitmap bitmap, int x, int y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }
    }
}
