package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Whether a map supplier can be used in this app: a supplier is available when its adapter, the
 * class that BaseMapAdapter makes for that map type, is on the class path. Supplier 1 is the
 * Tencent adapter and 3 the SDK's own native adapter; no adapter of supplier 8 is named by the
 * code (BaseMapAdapter makes types 0 to 3 only), so it is never available. Also the bitmap of a
 * view and the time of day that the map's log lines carry.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static boolean isMapSupplier1Available() {
        return isClassPresent("com.sankuai.meituan.mapsdk.tencentadapter.TencentMapAdapter");
    }

    public static boolean isMapSupplier3Available() {
        return isClassPresent("com.sankuai.meituan.mapsdk.mtmapadapter.NativeMapAdapter");
    }

    public static boolean isMapSupplier8Available() {
        return false;
    }

    private static boolean isClassPresent(String className) {
        try {
            Class.forName(className, false, BitmapUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** The current time of day to the millisecond (HH:mm:ss.SSS), for log lines. */
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /**
     * The view drawn into a bitmap at the size it was laid out to; null when it has no size or the
     * bitmap cannot be made.
     */
    public static Bitmap getBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }
}
