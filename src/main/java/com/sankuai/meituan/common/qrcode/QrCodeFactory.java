/*
 * Encodes the text with ZXing's QR writer into a bit matrix, then copies it pixel by pixel into an
 * ARGB bitmap; an encoding failure is thrown as WriterException.
 */
package com.sankuai.meituan.common.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a square QR code of the text: black modules on the given background colour.
 */
public final class QrCodeFactory {
    private QrCodeFactory() {
    }

    public static Bitmap get(String text, int size, int margin, int backgroundColor) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded; the margin is the quiet zone around the code,
        // counted in modules.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        // The bitmap takes the matrix's own width and height, not size itself.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are indexed row by row: with width 200, the pixel at x 3, y 2 is entry
                // 403.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
