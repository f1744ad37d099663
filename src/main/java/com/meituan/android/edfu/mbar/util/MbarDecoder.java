/*
 * Everything runs on the calling thread: decodeImage passes the path to decode and hands its
 * answer to the callback before returning. decode turns the file into a Bitmap, copies its ARGB
 * pixels out, and has ZXing's multi-format reader search them for any supported code.
 */
package com.meituan.android.edfu.mbar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a barcode or QR code from an image file; the callback gets the code found, or null when the
 * image can't be read or holds no code.
 */
public final class MbarDecoder {

    public interface DecodeCallback {
        void onResult(MbarResult result);
    }

    private MbarDecoder() {
    }

    public static void decodeImage(String imagePath, DecodeCallback callback, Context context) {
        // With no callback there is nowhere to send a result, so the file isn't even read.
        if (callback == null) {
            return;
        }
        callback.onResult(decode(imagePath));
    }

    private static MbarResult decode(String imagePath) {
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The pixels must be copied before recycle frees the bitmap's memory; the array holds one
        // int per pixel, so a 640 by 480 image gives 307200.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return new MbarResult(result.getText(), result.getBarcodeFormat().name());
        } catch (NotFoundException e) {
            return null;
        }
    }
}
