package com.drarevel.android.service.screenshot;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Utility for rendering a view into a Bitmap and cropping a region
 * four fifths of the screen width high.
 */
public final class ViewCapture {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Capture a region of the view measured at screen size.
     *
     * @param content      the view to capture
     * @param viewportH    added to scrollY to give the crop top
     * @param scrollY      added to viewportH to give the crop top
     * @param drawWhiteBg  whether to draw white background before view content
     * @return cropped Bitmap, or null if the view is null
     */
    public static Bitmap captureViewWithBackground(View content, int viewportH,
                                                    int scrollY, boolean drawWhiteBg) {
        Object[] objArr = {content, Integer.valueOf(viewportH), Integer.valueOf(scrollY),
                drawWhiteBg ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 5891599)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, redirect, 5891599);
        }
        if (content == null) {
            return null;
        }
        int screenW = getScreenWidth();
        // The crop height is four fifths of the screen width, so a 1080 px wide screen gives 864
        // px.
        int targetH = screenW * 4 / 5;
        int screenH = getScreenHeight();

        // Measure content at exact screen width and height
        content.measure(
                View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.EXACTLY));
        // An EXACTLY height spec normally makes this equal to screenH, so the bitmap is one screen
        // tall.
        int contentH = content.getMeasuredHeight();

        Bitmap full = Bitmap.createBitmap(screenW, contentH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);

        // Optionally fill the canvas with white before drawing the view
        if (drawWhiteBg) {
            canvas.drawColor(Color.WHITE);
        }

        // Drawing after the fill keeps the white behind the view's content.
        content.draw(canvas);

        // The top is clamped to the range 0 to contentH - targetH. With contentH 2340 and targetH
        // 864, a requested 1600 becomes 1476. The content must be at least targetH tall, or
        // createBitmap below throws.
        int cropTop = Math.max(0, Math.min(viewportH + scrollY, contentH - targetH));
        Bitmap cropped = Bitmap.createBitmap(full, 0, cropTop, screenW, targetH);
        // Only the cropped bitmap is returned. The full-size one is released here and must not be
        // used afterward.
        full.recycle();

        return cropped;
    }

    /**
     * Capture a region of the view using its natural content height.
     * Lays out the content view at full content height, then crops it.
     */
    public static Bitmap captureViewCropped(View content, int viewportH, int scrollY) {
        Object[] objArr = {content, Integer.valueOf(viewportH), Integer.valueOf(scrollY)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 15682298)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, redirect, 15682298);
        }
        if (content == null) {
            return null;
        }
        int vw = getScreenWidth();
        int targetH = vw * 4 / 5;

        // Measure at natural height — EXACTLY width, UNSPECIFIED height
        int widthSpec = View.MeasureSpec.makeMeasureSpec(vw, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(widthSpec, heightSpec);

        int fullH = content.getMeasuredHeight();
        // Layout gives children their positions before drawing. A fullH of zero makes the bitmap
        // creation below throw.
        content.layout(0, 0, vw, fullH);

        // Draw full content at natural height
        Bitmap full = Bitmap.createBitmap(vw, fullH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        content.draw(canvas);

        // Crop the requested region
        int cropTop = Math.max(0, Math.min(viewportH + scrollY, fullH - targetH));
        Bitmap cropped = Bitmap.createBitmap(full, 0, cropTop, vw, Math.min(targetH, fullH));
        full.recycle();

        return cropped;
    }

    /**
     * These are the system display metrics for the whole display, not the size of the window
     * holding the view.
     */
    private static int getScreenWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 12823622)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, 12823622)).intValue();
        }
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    private static int getScreenHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 3543952)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, redirect, 3543952)).intValue();
        }
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }
}
