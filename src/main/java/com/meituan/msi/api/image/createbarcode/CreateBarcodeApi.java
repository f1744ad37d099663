/*
 * Renders a Code 128 barcode or a QR code from a string, saves it as a JPEG in the caller's temp
 * directory and returns its temp path. A Horn switch chooses between BarcodeCreator and local
 * ZXing encoding. The local path trims the blank margin around the code and paints each matrix
 * cell as one black or white pixel. The bitmap is recycled after saving whether or not the save
 * worked, and each failing stage reports its own error code.
 */
package com.meituan.msi.api.image.createbarcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.android.base.barcode.BarcodeCreator;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.HornKeyChecker;
import com.meituan.msi.util.file.FileUtils2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CreateBarcodeApi implements IMsiApi {

    // codeType: 128 为 Code128 条形码，64 为二维码
    @MsiApiMethod(name = "createBarcode", request = CreateBarcodeParam.class, response = CreateBarcodeResponse.class)
    public void createBarcode(CreateBarcodeParam params, final ApiCallback callback) {

        Bitmap bitmap;
        if (params.codeType == 128) {
            // With the Horn key on, generation goes to BarcodeCreator at the same requested size;
            // otherwise the local encoder below is used.
            if (HornKeyChecker.isHornKeyEnabled("1244200_91646988_createBarcode")) {
                bitmap = BarcodeCreator.createBitmap(params.codeString,
                                      BarcodeFormat.CODE_128,
                                      params.width,
                                      params.height,
                                      false);
            } else {
                bitmap = createCode128Bitmap(params.codeString,
                                             params.width,
                                             params.height);
            }

        } else if (params.codeType == 64) {
            if (HornKeyChecker.isHornKeyEnabled("1244200_91646988_createBarcode")) {
                bitmap = BarcodeCreator.createBitmap(params.codeString,
                                      BarcodeFormat.QR_CODE,
                                      params.width,
                                      params.height,
                                      false);
            } else {
                bitmap = createQrBitmap(params.codeString,
                                        params.width,
                                        params.height);
            }
        } else {
            // Any codeType other than 128 or 64 fails with 29999 before a bitmap is built.
            callback.onError("不支持的编码类型", MsiErrors.build(29999));
            return;
        }

        // The local encoders return null for empty content or an encoding exception, and this
        // check turns that into error 20004.
        if (bitmap == null) {
            callback.onError("生成条码失败", MsiErrors.build(20004));
            return;
        }

        // A random UUID name keeps repeated calls from overwriting earlier files. The same
        // fileName is used to write under getTempDir and to build the returned path with
        // getTempFilePath.
        String fileName = callback.getFileProvider().createTempFileName(UUID.randomUUID().toString() + ".jpg", 0);
        boolean ret = FileUtils2.saveBitmap(
                bitmap,
                new File(callback.getFileProvider().getTempDir(), fileName),
                Bitmap.CompressFormat.JPEG,
                80);

        // The bitmap is recycled before the save result is checked, so its memory is released on
        // both the success and failure paths. It must not be used after this point.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (!ret) {
            callback.onError("保存图片失败", MsiErrors.build(20006));
            return;
        }

        CreateBarcodeResponse barcodeResponse = new CreateBarcodeResponse();
        barcodeResponse.tempFilePath = callback.getFileProvider().getTempFilePath(fileName);
        callback.onSuccess(barcodeResponse);
    }

    private Bitmap createCode128Bitmap(String contents, int width, int height) {

        if (TextUtils.isEmpty(contents)) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            // Null hints leave ZXing's defaults. Any encoding exception, such as content Code 128
            // cannot carry, is logged and becomes a null result.
            BitMatrix matrix = multiFormatWriter.encode(contents, BarcodeFormat.CODE_128, width, height, null);
            bitmap = matrixToBitmap(matrix);
        } catch (Exception e) {
            MsiLogger.log("createBarBitmap error: " + e.getMessage());
        }
        return bitmap;
    }

    private Bitmap createQrBitmap(String contents, int width, int height) {

        if (TextUtils.isEmpty(contents)) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // 字符编码
            hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
            // Level H is the highest QR error-correction level: more of the code can be damaged
            // and still read, but the same content needs more modules.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix matrix = qrCodeWriter.encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            bitmap = matrixToBitmap(matrix);
        } catch (Exception e) {
            MsiLogger.log("createQrBitmap error: " + e.getMessage());
        }
        return bitmap;
    }

    /**
     * The conversion runs on the trimmed matrix, so the bitmap is the size of the code's bounding
     * box, not the requested size. For example, if the dark cells span 280x280 inside a 300x300
     * matrix, the bitmap is 280x280.
     */
    private Bitmap matrixToBitmap(BitMatrix bitMatrix) {

        if (bitMatrix == null) {
            return null;
        }

        BitMatrix matrix = trimQuietZone(bitMatrix);
        if (matrix == null) {
            return null;
        }

        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // Row-major buffer: pixel (x, y) lives at y*width + x, which matches the stride of width
        // passed to setPixels.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        // RGB_565 has no alpha and uses two bytes per pixel, which is enough for pure black and
        // white.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * 去除条码四周的空白部分
     */
    private BitMatrix trimQuietZone(BitMatrix matrix) {

        if (matrix == null) {
            return null;
        }

        // getEnclosingRectangle returns {left, top, width, height} around the set bits, or null
        // when no bit is set. In that case the matrix is returned untrimmed.
        int[] enclosingRectangle = matrix.getEnclosingRectangle();
        if (enclosingRectangle == null || enclosingRectangle.length < 4) {
            return matrix;
        }

        // For example, the rectangle {10, 10, 280, 280} yields a 280x280 matrix whose (0,0) is
        // source cell (10,10).
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        BitMatrix newMatrix = new BitMatrix(width, height);

        newMatrix.clear();

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Only set bits are copied; every other cell stays unset and is painted white
                // later.
                if (matrix.get(enclosingRectangle[0] + i, enclosingRectangle[1] + j)) {
                    newMatrix.set(i, j);
                }
            }
        }

        return newMatrix;
    }
}
