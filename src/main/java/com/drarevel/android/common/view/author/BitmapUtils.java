/*
 * Static helper for getting a Bitmap out of a Drawable.
 */
package com.drarevel.android.common.view.author;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapUtils {

    /**
     * Only a BitmapDrawable yields a bitmap, its own backing one rather than a copy; any other
     * drawable, and null, returns null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, null, changeQuickRedirect, 13544625)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable}, null, changeQuickRedirect, 13544625);
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            return null;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
