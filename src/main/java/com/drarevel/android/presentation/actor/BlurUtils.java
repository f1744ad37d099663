/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur and returns that same bitmap. A
 * fresh RenderScript context is created on each call and destroyed in the finally block, so it is
 * released even when the blur throws.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BlurUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        Object[] objArr = {context, bitmap, Integer.valueOf(radius)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2216418)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2216418);
        }
        RenderScript renderScript = null;
        try {
            renderScript = RenderScript.create(context);
            // The input allocation is backed by the bitmap, and output takes the same type, so
            // copyTo can write the result back at the same size and format.
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            // U8_4 elements fit bitmaps with four 8-bit channels per pixel, such as ARGB_8888.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            // The platform accepts radii above 0 and up to 25; a value such as 30 or 0 makes
            // setRadius throw.
            blur.setRadius((float) radius);
            blur.forEach(output);
            // the blurred result is written back into the source bitmap
            output.copyTo(bitmap);
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
        return bitmap;
    }
}
