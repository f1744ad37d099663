package com.sankuai.movie.order;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.meituan.android.movie.tradebase.util.QrCodeUtils;

/**
 * Makes the QR images of order codes and keeps the recent ones.
 */
public final class OrderDetailHelper {
    private static final int QR_SIZE = 400;

    private static OrderDetailHelper instance;

    private final LruCache<String, Bitmap> qrCodes = new LruCache<>(8);

    private OrderDetailHelper() {
    }

    public static synchronized OrderDetailHelper getInstance() {
        if (instance == null) {
            instance = new OrderDetailHelper();
        }
        return instance;
    }

    /** The code's QR image, or null for an empty code. */
    public Bitmap getQrCode(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        Bitmap bitmap = qrCodes.get(code);
        if (bitmap == null) {
            bitmap = QrCodeUtils.createQrCodeBitmap(code, QR_SIZE, QR_SIZE);
            if (bitmap != null) {
                qrCodes.put(code, bitmap);
            }
        }
        return bitmap;
    }
}
