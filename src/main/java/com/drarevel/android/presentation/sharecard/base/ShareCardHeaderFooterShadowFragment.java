/*
 * Sets a blurred, tinted copy of a given bitmap as the background of the rl_content view, stores
 * the result in the inherited memoryCache, and sends refresh on to the subclass's updateCard.
 * setCardBackground is the public entry point. It calls applyBlurredBackground, which shrinks and
 * blurs the bitmap through blurBitmap and then wraps the result through createBackgroundDrawable.
 * Every method first asks PatchProxy whether a patch is registered for its id string. If one is,
 * the method hands its arguments to accessDispatch and skips its own body. The binding and
 * memoryCache fields come from the parent class.
 */
package com.drarevel.android.presentation.sharecard.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.drarevel.android.presentation.R;
import com.drarevel.utils.BorderAnimState;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ShareCardHeaderFooterShadowFragment<P, D> extends ShareCardHeaderFooterFragment<P, D> {
    /**
     * Static hook that every method here passes to PatchProxy. The subclass declares a separate
     * field of its own for its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Blurs the bitmap, uses it as the content background and caches it under "card_bitmap_key".
    private void applyBlurredBackground(Bitmap bitmap, int blurRadius, int startColor, int endColor) {
        Object[] objArr = {bitmap, 120, 855638016, 3881551};
        ChangeQuickRedirect changeQuickRedirect = ShareCardHeaderFooterShadowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5af48513ff698b624e8563c0e17a13a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5af48513ff698b624e8563c0e17a13a9");
        } else if (bitmap != null && this.binding != null) {
            Bitmap blurBitmap = blurBitmap(bitmap, 120);
            this.binding.getView(R.id.rl_content).setBackgroundDrawable(createBackgroundDrawable(blurBitmap, 855638016));
            if (!(this.memoryCache == null || this.memoryCache.get("card_bitmap_key") == null)) {
                this.memoryCache.remove("card_bitmap_key");
            }
            // The cached bitmap comes from a second createBackgroundDrawable call, so it is a
            // separate result from the drawable set as the background above. The cast throws
            // unless the tint helper returns a BitmapDrawable.
            this.memoryCache.put("card_bitmap_key", ((BitmapDrawable) createBackgroundDrawable(blurBitmap, 855638016)).getBitmap());
        }
    }

    private Bitmap blurBitmap(Bitmap bitmap, int blurRadius) {
        Object[] objArr = {bitmap, Integer.valueOf(blurRadius)};
        ChangeQuickRedirect changeQuickRedirect = ShareCardHeaderFooterShadowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d915fddd58b2bea4ce92de910762e097", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d915fddd58b2bea4ce92de910762e097");
        }
        // The bitmap is scaled to a fifth of the screen size in each dimension before blurring,
        // whatever its own aspect ratio. On a 1080x1920 screen the blur runs on 216x384 pixels,
        // with bilinear filtering from the true flag.
        return new BorderAnimState(Bitmap.createScaledBitmap(bitmap, DimensionUtils.getScreenWidth() / 5, DimensionUtils.getScreenHeight() / 5, true)).blur(blurRadius);
    }

    private Drawable createBackgroundDrawable(Bitmap output, int overlayColor) {
        Object[] objArr = {output, Integer.valueOf(overlayColor)};
        ChangeQuickRedirect changeQuickRedirect = ShareCardHeaderFooterShadowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbedeabc42c8113020401cebff620d4e", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbedeabc42c8113020401cebff620d4e");
        }
        return BitmapUtils.tintDrawable(output, overlayColor);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = ShareCardHeaderFooterShadowFragment.changeQuickRedirect;
        // This test is inverted compared with the other methods: the parent's onViewCreated runs
        // only when no patch takes the call.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2a23b650e49e8acf182dd73b0b97b44", 4611686018427387904L)) {
            super.onViewCreated(view, bundle);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2a23b650e49e8acf182dd73b0b97b44");
        }
    }

    /**
     * Apart from the patch check, this only calls the subclass's updateCard hook.
     */
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareCardHeaderFooterShadowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01a2d3939935d226224182e6dc4f8d31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01a2d3939935d226224182e6dc4f8d31");
        } else {
            updateCard();
        }
    }

    public abstract void updateCard();

    /**
     * Public entry point for a new card background; see applyBlurredBackground for the null cases
     * that make it do nothing.
     */
    public final void setCardBackground(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = ShareCardHeaderFooterShadowFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bb7ac036861aea3108154450540bc15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5bb7ac036861aea3108154450540bc15");
            return;
        }
        applyBlurredBackground(bitmap, 120, 855638016, 3881551);
    }
}
