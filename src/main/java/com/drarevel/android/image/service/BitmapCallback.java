package com.drarevel.android.image.service;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Subclasses must implement both onSuccess and onError for every use.
 */
public abstract class BitmapCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onSuccess(Bitmap bitmap);

    public BitmapCallback() {
    }

    public abstract void onError(Exception e);

    /** Called when the load is cleared before it finished; nothing by default. */
    public void onLoadCancelled() {
    }
}
