package com.sankuai.meituan.mapsdk.mapcore.utils;

/**
 * Whether a map supplier can be used in this app: a supplier is available when its adapter, the
 * class that BaseMapAdapter makes for that map type, is on the class path. Supplier 1 is the
 * Tencent adapter and 3 the SDK's own native adapter; no adapter of supplier 8 is named by the
 * code (BaseMapAdapter makes types 0 to 3 only), so it is never available.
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
}
