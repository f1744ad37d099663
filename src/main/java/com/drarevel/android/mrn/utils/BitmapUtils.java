package com.drarevel.android.mrn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap conversions for values handed to JS.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    // JPEG bytes as Base64; a quality of 0 or less means full quality
    public static String bitmapToBase64(Context context, Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality > 0 ? quality : 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
