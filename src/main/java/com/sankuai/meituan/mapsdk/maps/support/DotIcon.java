/*
 * Draws a small round marker bitmap: an anti-aliased circle in one fixed color, filling a 16 by 16
 * ARGB_8888 bitmap that is newly created on each call.
 */
package com.sankuai.meituan.mapsdk.maps.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DotIcon {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = DotIcon.class.getSimpleName();

    // The arguments are ignored: the dot always has the same color and a 16x16 size.
    public static Bitmap createDotBitmap(int color, int shadowColor) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(-1289424), Integer.valueOf(8)}, null, changeQuickRedirect, 15198627)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(-1289424), Integer.valueOf(8)}, null, changeQuickRedirect, 15198627);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(-1289424);
        Bitmap drawDot = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Center (8, 8) with radius 8 makes the circle touch all four edges of the 16-pixel
        // bitmap, with anti-aliasing softening its rim.
        new Canvas(drawDot).drawCircle(8.0f, 8.0f, 8.0f, paint);
        return drawDot;
    }
}
