/*
 * Static helpers for the map core: a shared id counter, the device's OpenGL ES version string,
 * clamping to [0, 1], and normalization of flags and angles.
 */
package com.sankuai.meituan.mapsdk.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.MapContextProvider;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;

import java.util.concurrent.atomic.AtomicInteger;

public final class MapUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once when the class loads; nothing here updates it later.
     */
    public static boolean absFilterFixOn = MapConfig.isRemoveAbsFilterFixOn();

    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public static int generateId() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 2459228)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 2459228);
        }
        // The counter is incremented before the value is returned, so the first id is 1. The
        // atomic counter keeps ids distinct across threads until the int range wraps.
        return idCounter.addAndGet(1);
    }

    public static String getGlEsVersion2() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 12779186)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 12779186);
        }
        try {
            ActivityManager am = (ActivityManager) MapContextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo longInfo = am.getDeviceConfigurationInfo();
            return longInfo.getGlEsVersion();
        } catch (Exception e) {
            return "";
        }
    }

    public static float clampUnit(float value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 14765501)) {
            return (float) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 14765501);
        }
        // NaN fails both tests and is returned unchanged.
        if (value < 0) {
            return 0;
        }
        if (value >= 1) {
            return 1;
        }
        return value;
    }

    public static int normalizeFlag(int flattenFlag) {
        if (PatchProxy.isSupport(new Object[]{flattenFlag}, null, changeQuickRedirect, 9840447)) {
            return (int) PatchProxy.accessDispatch(new Object[]{flattenFlag}, null, changeQuickRedirect, 9840447);
        }
        // 0 and 1 both become 1; all other values, negatives included, pass through.
        if (flattenFlag == 0 || flattenFlag == 1) {
            return 1;
        } else {
            return flattenFlag;
        }
    }

    // Maps any angle into the range [0, 360).
    public static float normalizeAngle(float angle) {
        if (PatchProxy.isSupport(new Object[]{angle}, null, changeQuickRedirect, 15913014)) {
            return (float) PatchProxy.accessDispatch(new Object[]{angle}, null, changeQuickRedirect, 15913014);
        }
        // Java's % keeps the sign of the dividend, so adding 360 lifts negatives. -30 gives -30,
        // then 330, then 330; 720 gives 0, then 360, then 0.
        return ((angle % 360) + 360) % 360;
    }
}
