/*
 * Static helpers that capture a view as a scaled bitmap and test whether a bitmap is one uniform
 * colour. A capture goes either through the view's drawing cache or by drawing the view on a new
 * canvas. Both capture methods divide the view's width and height by the given factor and release
 * the intermediate cache or bitmap they create. Each returns null for a null view or when memory
 * runs out.
 */
package com.meituan.android.mrn.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScreenshotUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null bitmap counts as blank. Otherwise every pixel is compared with the first, and false
     * is returned at the first difference; a 100x100 bitmap reads 10,000 pixels into one array. A
     * blank bitmap is recycled before true is returned, so callers must not draw it afterwards; a
     * non-blank one is left intact.
     */
    public static boolean isBlank(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9541814)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9541814)).booleanValue();
        } else if (bitmap == null) {
            return true;
        } else {
            int[] iArr = new int[(bitmap.getWidth() * bitmap.getHeight())];
            bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            int i = iArr[0];
            for (int i2 = 1; i2 < iArr.length; i2++) {
                if (i != iArr[i2]) {
                    return false;
                }
            }
            bitmap.recycle();
            return true;
        }
    }

    public static Bitmap captureDrawingCache(View view, boolean z, float f) {
        Object[] objArr = {view, new Byte((byte) 0), new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9348009)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9348009);
        } else if (view == null) {
            return null;
        } else {
            Bitmap bitmap = null;
            // The cache must be enabled before getDrawingCache can return a bitmap. It is turned
            // off and destroyed on every exit so that the view does not keep holding it.
            view.setDrawingCacheEnabled(true);
            try {
                Bitmap drawingCache = view.getDrawingCache();
                if (drawingCache != null) {
                    // A scaled copy is made because the cache bitmap itself is freed when the
                    // cache is destroyed below.
                    bitmap = Bitmap.createScaledBitmap(drawingCache, (int) (((float) drawingCache.getWidth()) / f), (int) (((float) drawingCache.getHeight()) / f), false);
                }
            } catch (OutOfMemoryError unused) {
            } catch (Throwable th) {
                // Any other failure still restores the cache state before the throwable is passed
                // on. An OutOfMemoryError is swallowed instead and leaves the result null.
                view.setDrawingCacheEnabled(false);
                view.destroyDrawingCache();
                throw th;
            }
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            return bitmap;
        }
    }

    public static Bitmap captureViewBitmap(View view, boolean z, float f) {
        Bitmap bitmap;
        Object[] objArr = {view, new Byte((byte) 0), new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5531190)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5531190);
        } else if (view == null) {
            return null;
        } else {
            Bitmap bitmap2 = null;
            try {
                // RGB_565 uses two bytes per pixel and has no alpha channel. If this allocation
                // fails, the capture ends with null.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError unused) {
                return null;
            }
            try {
                view.draw(new Canvas(bitmap));
                if (bitmap != null) {
                    // With the config flag on, a zero-width or zero-height bitmap is not scaled
                    // and null is returned. With the flag off, scaling is tried in every case; a
                    // 720x1280 view with f = 2 gives 360x640.
                    if (!CommonConfig2.getInstance().isFixWhiteScreenCrashEnabled()) {
                        bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) / f), (int) (((float) bitmap.getHeight()) / f), false);
                    } else if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                        bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) / f), (int) (((float) bitmap.getHeight()) / f), false);
                    }
                }
                if (bitmap != null) {
                    // The full-size bitmap is recycled on every path, so only the scaled copy
                    // leaves this method.
                    bitmap.recycle();
                }
                return bitmap2;
            } catch (OutOfMemoryError unused2) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                return null;
            } catch (Throwable th2) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                throw th2;
            }
        }
    }
}
