package com.meituan.android.paycommon.lib.config;

import android.graphics.Bitmap;

/**
 * Draws the user's pay code: as a one-dimensional bar code and as a QR code, of the given size.
 */
public interface BarcodeBitmapFactory {
    Bitmap createBarcode1d(String code, int width, int height);

    Bitmap createQrCode(String code, int width, int height);
}
