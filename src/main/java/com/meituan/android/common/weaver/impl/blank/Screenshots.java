/*
 * Chooses a screenshot strategy by Android version and composites sub-bitmaps onto a base bitmap.
 * current() returns a new PixelCopyScreenshot on API 26 and above, otherwise a DrawScreenshot.
 * merge() draws each SubBitmap at its offset into the given bitmap, in list order.
 */
package com.meituan.android.common.weaver.impl.blank;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class Screenshots {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every PixelCopyScreenshot that current() creates shares this one looper.
     */
    public static final AutoLooper mAutoLooper = new AutoLooper();

    public static Screenshot current() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Screenshots.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13972003)) {
            return (Screenshot) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13972003);
        } else if (Build.VERSION.SDK_INT >= 26) {
            return new PixelCopyScreenshot(mAutoLooper);
        } else {
            return new DrawScreenshot();
        }
    }

    /**
     * Draws into and returns the same bitmap it was given, so that bitmap must be mutable for the
     * Canvas to accept it.
     */
    public static Bitmap merge(Bitmap bitmap, List<Screenshot.SubBitmap> list) {

        Object[] objArr = {bitmap, list};
        ChangeQuickRedirect changeQuickRedirect = Screenshots.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10191510)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10191510);
        } else if (list.isEmpty()) {
            return bitmap;
        } else {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            for (Screenshot.SubBitmap next : list) {
                // Later entries paint over earlier ones where they overlap. For example, x=0 and
                // y=120 places the sub-bitmap's top-left corner 120 pixels down the base.
                canvas.drawBitmap(next.bitmap, (float) next.x, (float) next.y, paint);
                // Each sub-bitmap is recycled right after it is drawn, so callers must not reuse
                // it after merge.
                next.bitmap.recycle();
            }
            return bitmap;
        }
    }
}
