package com.meituan.android.mrn.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Tells whether a view's own background is light enough for the container's dark loading text.
 */
public final class ViewColorUtils {

    private ViewColorUtils() {
    }

    /**
     * Draws the view's background and samples it every {@code step} pixels each way: true when at
     * least {@code lightRatio} of the opaque samples are light (luminance at least one half), or
     * when nothing opaque is drawn (the window's background shows through). A view that is not
     * laid out yet, or can't be drawn, counts as light.
     */
    public static boolean checkBackgroundColor(View view, float lightRatio, int step) {
        if (view == null || view.getBackground() == null || view.getWidth() <= 0 || view.getHeight() <= 0 || step <= 0) {
            return true;
        }
        int width = Math.max(1, view.getWidth() / step);
        int height = Math.max(1, view.getHeight() / step);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            return true;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(width / (float) view.getWidth(), height / (float) view.getHeight());
        view.getBackground().draw(canvas);
        int opaque = 0;
        int light = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = bitmap.getPixel(x, y);
                if (Color.alpha(color) < 128) {
                    continue;
                }
                opaque++;
                double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255d;
                if (luminance >= 0.5) {
                    light++;
                }
            }
        }
        bitmap.recycle();
        return opaque == 0 || light >= lightRatio * opaque;
    }
}
