/*
 * Feature-switch lookups keyed by a map key. As written, each method ignores mapKey and returns
 * the defaultValue it was given, so callers always get back exactly what they pass in.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import com.meituan.robust.ChangeQuickRedirect;

public class MapConfigUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isSharedMapEnabled(String mapKey, boolean defaultValue) {
        return defaultValue;
    }

    public static int getFastRenderFrameSwitch(String mapKey, int defaultValue) {
        return defaultValue;
    }

    public static int getRenderDriverFuncSwitch(String mapKey, int defaultValue) {
        return defaultValue;
    }

    public static int getInitBackgroundSurface(String mapKey, int defaultValue) {
        return defaultValue;
    }
}
