/*
 * Converts dp values to pixels using a display density that can be overridden for the whole
 * process. setDensity stores a capped override in the static pair sDensity/sDensityChanged.
 * getDensity returns that override when one is set, otherwise the density of the context from
 * MapContextProvider, otherwise the system Resources density, and dip2px multiplies by that value
 * and rounds. getDensityDpi reads densityDpi from the given context's default display and ignores
 * the override. Each method that checks PatchProxy returns the dispatched result in place of its
 * own body when a patch is reported.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.MapContextProvider;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;

/**
 * 像素转换
 */
public class DensityUtils {

    /**
     * MapView 设置的最大的 Density
     */
    public static final float MAP_MAX_DENSITY = 10;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the override density, with -1 meaning none; it is read only while sDensityChanged is
     * true, so the two fields must change together, as setDensity does.
     */
    public static float sDensity = -1;

    public static boolean sDensityChanged = false;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    static public int dip2px(float dipValue) {
        if (PatchProxy.isSupport(new Object[]{new Float(dipValue)}, null, changeQuickRedirect, 14820783)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Float(dipValue)}, null, changeQuickRedirect, 14820783);
        }
        // Adding 0.5 before the int cast rounds half up for positive values: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dipValue * getDensity() + 0.5f);
    }

    /**
     * 获取Density
     * <p>
     * <p>
     * 如果设置过Density，则返回设置的值
     * 否则，如果有context，则实时取屏幕的Density
     * 否则，使用系统默认，系统默认值跟密度可能有差异
     */
    public static float getDensity() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 7036620)) {
            return (float) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 7036620);
        }

        // A set override wins even when a live context is available.
        if (sDensityChanged) {
            return sDensity;
        }
        Context context = MapContextProvider.getContext();
        if (null != context) {
            return context.getResources().getDisplayMetrics().density;
        }
        return Resources.getSystem().getDisplayMetrics().density;
    }


    /**
     * hook setDensity
     * <p>
     * <p>
     * 这里允许设置 Density，不大于 0 时清除设置，最大为 MAP_MAX_DENSITY
     */
    static public void setDensity(float density) {
        if (PatchProxy.isSupport(new Object[]{new Float(density)}, null, changeQuickRedirect, 16441111)) {
            PatchProxy.accessDispatch(new Object[]{new Float(density)}, null, changeQuickRedirect, 16441111);
            return;
        }
        // Zero or a negative value clears the override so getDensity goes back to real display
        // metrics; a positive value is capped, so 12 is stored as 10.
        if (density <= 0) {
            sDensity = -1;
            sDensityChanged = false;
        } else {
            sDensity = Math.min(density, MAP_MAX_DENSITY);
            sDensityChanged = true;
        }
        LogUtil.log("DensityUtils#setDensity: sDensityChanged=" + sDensityChanged + ", sDensity=" + sDensity);
    }

    /**
     * 如果设置过Density，则返回true，否则返回否
     */
    static public boolean isDensitySet() {
        return sDensityChanged;
    }

    public static int getDensityDpi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2958561)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2958561);
        }
        // Metrics come from the WindowManager's default display, not from the context's resources,
        // and setDensity has no effect on this result.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }
}
