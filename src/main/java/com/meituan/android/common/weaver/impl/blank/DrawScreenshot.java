package com.meituan.android.common.weaver.impl.blank;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;

/**
 * Captures the view by drawing it into a bitmap of its size, on the caller's thread (the main
 * thread); a view not laid out yet gives -1 and no bitmap.
 */
public class DrawScreenshot implements Screenshot {

    @Override
    public void screenShot(Window window, View view, ScreenshotDoneListener screenshotDoneListener) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            screenshotDoneListener.onScreenshotDone(-1, null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        screenshotDoneListener.onScreenshotDone(0, bitmap);
    }
}
