/*
 * Normalizes map overlay option objects in place. Each method reads a field, passes it through
 * MapUtils2.clampUnit, and writes the result back through that options type's own setter. Level
 * results are cast to int, while the arrow width is instead floored at 0. The methods share no
 * state, and each one touches only the fields named in its body. A null argument throws
 * NullPointerException at the first getter.
 */
package com.sankuai.meituan.mapsdk.mt.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.maps.model.ArcOptions;
import com.sankuai.meituan.mapsdk.maps.model.ArrowOptions;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;

public final class OptionsLevelAdjuster {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void adjustMarkerOptions(MarkerOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2173939)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2173939);
            return;
        }
        // (int) truncates toward zero, so a clamped value of 0.9 becomes level 0 and -0.9 becomes
        // 0 as well.
        options.level((int) MapUtils2.clampUnit(options.getLevel()));
        options.alpha(MapUtils2.clampUnit(options.getAlpha()));
        // The info window level gets the same clamp and truncation as the marker level.
        options.infoWindowLevel((int) MapUtils2.clampUnit(options.getInfoWindowLevel()));
    }

    public static void adjustPolylineOptions(PolylineOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5007082)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5007082);
            return;
        }
        options.level((int) MapUtils2.clampUnit(options.getLevel()));
        // Alpha keeps its fractional value; only the level is cast.
        options.alpha(MapUtils2.clampUnit(options.getAlpha()));
    }

    public static void adjustPolygonOptions(PolygonOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12965564)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12965564);
            return;
        }
        // Only the level is adjusted; no alpha field is touched.
        options.level((int) MapUtils2.clampUnit(options.getLevel()));
    }

    public static void adjustCircleOptions(CircleOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1883553)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1883553);
            return;
        }
        options.level((int) MapUtils2.clampUnit(options.getLevel()));
        // Fill alpha and stroke alpha are clamped separately, each through its own getter and
        // setter.
        options.circleAlpha(MapUtils2.clampUnit(options.getCircleAlpha()));
        options.circleStrokeAlpha(MapUtils2.clampUnit(options.getCircleStrokeAlpha()));
    }

    public static void adjustGroundOverlayOptions(GroundOverlayOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11566540)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11566540);
        } else {
            // Only transparency is clamped here; the level is left as given.
            options.transparency(MapUtils2.clampUnit(options.getTransparency()));
        }
    }

    public static void adjustArrowOptions(ArrowOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14254037)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14254037);
            return;
        }
        // Arrow options set the level through setLevel instead of level.
        options.setLevel((int) MapUtils2.clampUnit(options.getLevel()));
        // A negative width becomes 0F. Math.max returns NaN when either argument is NaN, so a NaN
        // width stays NaN.
        options.width(Math.max(0F, options.getWidth()));
    }

    public static void adjustArcOptions(ArcOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13909933)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13909933);
        } else {
            // Only the arc's level is normalized.
            options.level((int) MapUtils2.clampUnit(options.getLevel()));
        }
    }

    public static void adjustHeatOverlayOptions(HeatOverlayOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 164685)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 164685);
            return;
        }
        options.level((int) MapUtils2.clampUnit(options.getLevel()));
        // Heat overlay alpha is written back through setAlpha.
        options.setAlpha(MapUtils2.clampUnit(options.getAlpha()));
    }
}
