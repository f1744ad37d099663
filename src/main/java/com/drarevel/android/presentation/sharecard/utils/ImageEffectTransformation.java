/*
 * Image-loader transformation that turns a decoded bitmap into a small blurred copy. transform
 * shrinks the bitmap to one fifth of the screen's width and height, then hands it to
 * BorderAnimState for a blur with the stored radius. The nested Builder supplies the context and a
 * default radius of 120 before build() creates the instance.
 */
package com.drarevel.android.presentation.sharecard.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.drarevel.android.image.service.option.Transformation2;
import com.drarevel.utils.BorderAnimState;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageEffectTransformation implements Transformation2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Blur radius, forwarded unchanged to BorderAnimState.blur on every transform call.
     */
    public int radius;
    public Context context;

    public ImageEffectTransformation(Context context, int radius) {
        if (PatchProxy.isSupport(new Object[]{context, radius}, this, changeQuickRedirect, 11667160)) {
            PatchProxy.accessDispatch(new Object[]{context, radius}, this, changeQuickRedirect, 11667160);
            return;
        }
        this.radius = radius;
        this.context = context;
    }

    /**
     * outWidth and outHeight are ignored, and the target size comes from the screen instead. For
     * example, a 1080x1920 screen gives a 216x384 bitmap whatever the source's aspect ratio.
     * Integer division truncates, and a screen dimension below 5 yields 0, which makes
     * createScaledBitmap throw IllegalArgumentException.
     */
    @Override
    public final Bitmap transform(Bitmap originResult, int outWidth, int outHeight) {
        if (PatchProxy.isSupport(new Object[]{originResult, outWidth, outHeight}, this, changeQuickRedirect, 1316129)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{originResult, outWidth, outHeight}, this, changeQuickRedirect, 1316129);
        }
        // Scale down to a fifth of the screen size, then blur
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                originResult,
                DimensionUtils.getScreenWidth() / 5,
                DimensionUtils.getScreenHeight() / 5,
                true
        );

        // The blur runs on the reduced, bilinear-filtered copy, not on originResult.
        return new BorderAnimState(scaledBitmap).blur(radius);
    }

    /**
     * Builder whose radius starts at 120; both public fields can be reassigned before build()
     * reads them.
     */
    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public int radius;

        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 734404)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 734404);
                return;
            }
            this.radius = 120;
            this.context = context;
        }

        public final ImageEffectTransformation build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 887129)) {
                return (ImageEffectTransformation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 887129);
            }
            // Each build() creates a new transformation from the builder's current context and
            // radius.
            return new ImageEffectTransformation(context, radius);
        }
    }
}
