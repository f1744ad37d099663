/*
 * Turns a string into a QR code Bitmap by encoding it to a ZXing BitMatrix and painting the set
 * modules black. The four-argument overload forwards to the five-argument one with a fixed size
 * and the mask turned on. showMask chooses between a transparent background in ARGB_8888 and an
 * opaque white one in RGB_565.
 */
package com.meituan.android.base.tag;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Hashtable;

/**
 * 二维码处理类
 */
public final class QrCodeGenerator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将字符串生成二维码，尺寸固定为 400 x 400
     *
     * @param content 内容
     * @param format  二维码格式
     * @param width   未使用
     * @param height  未使用
     */
    public static Bitmap encodeQrCode(String content, BarcodeFormat format, final int width, final int height) {
        Object[] objArr = {content, format, 400, 400};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement registered under this id, that replacement's
        // result is returned and the body below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3816225)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3816225);
        }
        return encodeQrCode(content, format, 400, 400, true);
    }

    public static Bitmap encodeQrCode(String content, BarcodeFormat format, final int width, final int height, boolean showMask) {
        Object[] objArr = {content, format, Integer.valueOf(width), Integer.valueOf(height), Byte.valueOf(showMask ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10281115)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10281115);
        }

        // The text is encoded as UTF-8, and the quiet zone around the code is one module wide.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 使用二维码生成器的最高纠错等级，保证二维码内容即使有损坏也能被识别
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException e) {
        }
        // An encoding failure is swallowed and shows up only as a null return, so callers must
        // check for null.
        if (matrix == null) {
            return null;
        }

        // The bitmap size follows the matrix, not the width and height passed in.
        final int imageWidth = matrix.getWidth();
        final int imageHeight = matrix.getHeight();
        final int[] pixels = new int[imageWidth * imageHeight];
        for (int y = 0; y < imageHeight; y++) {
            for (int x = 0; x < imageWidth; x++) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row by row: in a 400-wide matrix, module x=3, y=2 lands at
                    // index 2*400+3 = 803.
                    pixels[y * imageWidth + x] = 0xff000000;
                } else if (!showMask) {
                    pixels[y * imageWidth + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, showMask ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        return bitmap;
    }

}
