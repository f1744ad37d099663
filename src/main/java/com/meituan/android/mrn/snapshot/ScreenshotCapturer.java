/*
 * Takes a screenshot of a single view with one of two ScreenshotUtils methods, chosen at
 * construction. It hands the resulting bitmap straight to the listener on the calling thread.
 */
package com.meituan.android.mrn.snapshot;

import android.view.View;
import android.view.Window;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * view截屏, 使用view.setDrawingCacheEnabled(true) 或 view.draw(Canvas)
 */
public final class ScreenshotCapturer implements ScreenshotProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True captures through the view's drawing cache; false draws the view into a new bitmap.
     */
    public boolean useDrawingCache;
    /**
     * Divisor applied to both dimensions of the capture: 2 turns a 1080x1920 view into a 540x960
     * bitmap.
     */
    public float scale;

    public ScreenshotCapturer(boolean useDrawingCache, float scale) {
        Object[] objArr = {new Byte(useDrawingCache ? (byte) 1 : (byte) 0), new Float(scale)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3552848)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3552848);
            return;
        }
        this.useDrawingCache = useDrawingCache;
        this.scale = scale;
    }

    @Override // com.meituan.android.mrn.snapshot.ScreenshotProvider
    public final void capture(Window window, View view, ScreenshotProvider.Listener listener) {
        Object[] objArr = {window, view, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9234018)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9234018);
            return;
        }
        // The window argument is not read, and the result code passed is 0 even when the bitmap is
        // null. A failed capture shows only as a null bitmap.
        listener.onCaptured(0, this.useDrawingCache ? ScreenshotUtils.captureDrawingCache(view, false, this.scale) : ScreenshotUtils.captureViewBitmap(view, false, this.scale));
    }
}
