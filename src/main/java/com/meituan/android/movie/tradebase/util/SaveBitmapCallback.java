/*
 * Holds the Activity and Bitmap for a pending image save. When the storage permission result
 * arrives, it hands both, plus the result code, to ImageSaveUtils.performSaveImage, which saves
 * only for a positive code.
 */
package com.meituan.android.movie.tradebase.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.meituan.android.privacy.interfaces.PermissionResultListener;

public final class SaveBitmapCallback implements PermissionResultListener {
    public final Activity activity;
    public final Bitmap bitmap;

    public SaveBitmapCallback(Activity activity2, Bitmap bitmap2) {
        this.activity = activity2;
        this.bitmap = bitmap2;
    }

    @Override
    public final void onResult(String permission, int result) {
        ImageSaveUtils.performSaveImage(this.activity, this.bitmap, permission, result);
    }
}
