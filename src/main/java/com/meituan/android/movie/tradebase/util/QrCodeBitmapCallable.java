package com.meituan.android.movie.tradebase.util;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Encodes the captured content when called, so the work runs on the subscribing scheduler.
 */
public final class QrCodeBitmapCallable implements Callable<Bitmap> {
    public final String content;
    public final int width;
    public final int height;

    public QrCodeBitmapCallable(String content, int width, int height) {
        this.content = content;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Bitmap call() {
        return QrCodeUtils.createQrCodeSafe(this.content, this.width, this.height);
    }
}
