/*
 * Wraps one bitmap and makes scaled or blurred bitmaps by reading it. blur copies all pixels into
 * an int array, runs a horizontal box pass into a second array and a vertical pass back, then
 * writes the result to a new ARGB_8888 bitmap.
 */
package com.drarevel.utils;

import android.graphics.Bitmap;

/**
 * 对一张位图做缩略与模糊，结果均为新位图
 */
public final class BorderAnimState {

    private final Bitmap bitmap;

    public BorderAnimState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 等比缩放，使长边不超过 maxSize
     */
    public Bitmap thumbnail(int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale is capped at 1, so small images are never enlarged; e.g. 400x200 with maxSize 100
        // gives 0.25 and a 100x50 result.
        float scale = Math.min(1f, (float) maxSize / Math.max(width, height));
        // Math.max keeps each side at least 1 pixel: 1000x2 at maxSize 100 has height 0.2, which
        // rounds to 0 and is raised to 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * 横纵两遍均值模糊
     */
    public Bitmap blur(int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A radius of 0 or less skips both passes and yields an unblurred copy.
        if (radius > 0) {
            int[] temp = new int[pixels.length];
            boxBlur(pixels, temp, width, height, radius, true);
            boxBlur(temp, pixels, width, height, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only pixels inside it, so with
                // radius 2 an edge pixel averages 3 values, not 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[horizontal ? line * width + k : k * width + line];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * width + i : i * width + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
