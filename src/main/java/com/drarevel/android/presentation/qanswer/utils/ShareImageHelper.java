package com.drarevel.android.presentation.qanswer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.drarevel.android.presentation.actor.BlurUtils;
import com.drarevel.utils.BitmapUtils;

import java.io.File;

/**
 * Turns the answer share card into an image file, and blurs the poster behind it.
 */
public class ShareImageHelper {

    public final Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        return BitmapUtils.screenshotView(view);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder; "" when nothing was written.
     */
    public final String saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return "";
        }
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        return BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, file) ? file.getAbsolutePath() : "";
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return BlurUtils.blurBitmap(context, bitmap, radius);
    }
}
