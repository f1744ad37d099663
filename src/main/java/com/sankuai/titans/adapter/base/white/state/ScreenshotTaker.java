/*
 * Captures the activity's window into a reduced RGB_565 bitmap and passes it to a BitmapCallback,
 * with the width multiplied by scale and the height by alpha. capture picks the route by API
 * level. From Android O it uses PixelCopy, which answers later on the main looper. Below that it
 * draws the decor view onto a canvas and calls back at once on the caller's thread. Every failure,
 * including a missing window, reaches the callback as a null bitmap rather than as an exception.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

public class ScreenshotTaker {

    /**
     * Receives the captured bitmap, or null when there is no window or the capture failed.
     */
    interface BitmapCallback {

        void onBitmap(Bitmap bitmap);
    }

    public static void capture(Activity activity, float scale, float alpha, BitmapCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getFromPixelCopy(activity, scale, alpha, callback);
        } else {
            callback.onBitmap(getFromCanvas(activity, scale, alpha));
        }
    }

    /**
     * Example: a 1080x1920 decor view with scale 0.5 and alpha 0.5 gives a 540x960 bitmap, and the
     * canvas is scaled by the same factors so the whole view fits. A measured size of zero makes
     * createBitmap throw, and the catch turns that into null.
     */
    public static Bitmap getFromCanvas(Activity activity, float scale, float alpha) {
        try {
            View view = getDecorView(activity);
            if (view == null) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap((int) (view.getMeasuredWidth() * scale),
                    (int) (view.getMeasuredHeight() * alpha),
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, alpha);
            view.draw(canvas);
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    public static void getFromPixelCopy(Activity activity, float scale, float alpha, BitmapCallback callback) {
        try {
            View view = getDecorView(activity);
            if (view == null) {
                callback.onBitmap(null);
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap((int) (view.getMeasuredWidth() * scale),
                    (int) (view.getMeasuredHeight() * alpha),
                    Bitmap.Config.RGB_565);
            // PixelCopy scales the window content to the bitmap's size, and the listener runs on a
            // handler bound to the main looper, so the callback arrives on that thread.
            PixelCopy.request(activity.getWindow(),
                    bitmap,
                    new PixelCopy.OnPixelCopyFinishedListener() {
                        @Override
                        public void onPixelCopyFinished(int copyResult) {
                            if (copyResult == PixelCopy.SUCCESS) {
                                callback.onBitmap(bitmap);
                            } else {
                                callback.onBitmap(null);
                            }
                        }
                    },
                    new Handler(activity.getMainLooper()));
        } catch (Throwable e) {
            callback.onBitmap(null);
        }
    }

    private static View getDecorView(Activity activity) {
        Window window = activity.getWindow();
        return window == null ? null : window.getDecorView();
    }
}
