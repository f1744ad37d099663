/*
 * Blurs a bitmap in place with RenderScript's ScriptIntrinsicBlur and returns that same bitmap
 * object. A fresh RenderScript context is created per call and destroyed in the finally block, so
 * it does not outlive the call even when a step throws.
 */
package com.sankuai.common.views.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RenderScriptBlur {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap blur(Context context, Bitmap bitmap, int i) throws RSRuntimeException {
        Object[] objArr = new Object[]{context, bitmap, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = RenderScriptBlur.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1815328)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1815328);
        }
        RenderScript renderScript = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // Usage flag 1 is Allocation.USAGE_SCRIPT; the input allocation takes the bitmap's
            // pixels and has no mipmaps.
            Allocation createFromBitmap = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            // Output allocation of the same type, so its size and element match the input.
            Allocation createTyped = Allocation.createTyped(renderScript, createFromBitmap.getType());
            // U8_4 is four unsigned bytes per pixel, matching ARGB_8888 bitmaps.
            ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            create.setInput(createFromBitmap);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw.
            create.setRadius((float) i);
            create.forEach(createTyped);
            // Copies the result back into the caller's bitmap, overwriting its original pixels.
            createTyped.copyTo(bitmap);
            return bitmap;
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }
}
