package com.meituan.android.common.weaver.impl.blank;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

/**
 * Captures the view's area of the window with PixelCopy (Android 8 and later), which also holds
 * what is drawn outside the view tree (surfaces, hardware layers). The listener hears on the
 * looper's thread: PixelCopy's result code (0 for success) and the bitmap when it succeeded.
 */
@TargetApi(Build.VERSION_CODES.O)
public class PixelCopyScreenshot implements Screenshot {
    private final AutoLooper looper;

    public PixelCopyScreenshot(AutoLooper looper) {
        this.looper = looper;
    }

    @Override
    public void screenShot(Window window, View view, final ScreenshotDoneListener screenshotDoneListener) {
        if (window == null || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            screenshotDoneListener.onScreenshotDone(-1, null);
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        Rect area = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(window, area, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int copyResult) {
                screenshotDoneListener.onScreenshotDone(copyResult, copyResult == PixelCopy.SUCCESS ? bitmap : null);
            }
        }, looper.getHandler());
    }
}
