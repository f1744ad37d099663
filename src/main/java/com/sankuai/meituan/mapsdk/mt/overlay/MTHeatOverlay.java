/*
 * Heat-map overlay built on MTOverlay that adds a static JNI mapping check, a guard that refuses
 * native setup without point data, and cached visibility and z-index. The constructor adjusts the
 * options and copies visibility and z-index into fields. initJNIInstance hands the pointer to the
 * superclass only after the mapping and data checks pass. Methods that touch native code first
 * check isUnavailable() and then do nothing or return null or 0. The setters update the cached
 * field, the options and the native object, while getPoints and getRadius read from native code on
 * each call.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.util.OptionsLevelAdjuster;

import java.util.ArrayList;
import java.util.List;

public class MTHeatOverlay extends MTOverlay<HeatOverlayOptions> implements IMTHeatOverlay {
    /**
     * PatchProxy redirect hook; when a redirect is supported, the method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so the mapping is built once for all heat overlays; a failure is retried on the next
     * initJNIInstance call.
     */
    public static boolean mappingInitialized;

    /**
     * Filled from options by resolveOptions and kept in step by the setters; the getters return
     * these without touching native code.
     */
    public boolean isVisible;
    public float zIndex;

    public MTHeatOverlay(HeatOverlayOptions heatOverlayOptions) {
        super(heatOverlayOptions);
        Object[] objArr = {heatOverlayOptions};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13149444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13149444);
            return;
        }
        // Options are adjusted before resolveOptions so the cached fields take the adjusted
        // values.
        OptionsLevelAdjuster.adjustHeatOverlayOptions(heatOverlayOptions);
        resolveOptions();
    }

    private void resolveOptions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12827373)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12827373);
            return;
        }
        HeatOverlayOptions options = getOptions();
        // A null options object leaves the fields at their defaults, false and 0.
        if (options == null) {
            return;
        }

        isVisible = options.isVisible();
        zIndex = options.getZIndex();
    }

    @Override
    public void initJNIInstance(long ptr) {
        Object[] objArr = {new Long(ptr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8219482)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8219482);
            return;
        }
        // build mapping between current instance and JNI instance
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTHeatOverlayMapping();
        }
        if (!mappingInitialized) {
            LogUtil.error("Failed to build MTHeatOverlay mapping.");
            return;
        }
        // check weight-related properties
        if (getOptions().getWeightedData() == null && getOptions().getData() == null) {
            LogUtil.error("Initialization of MTHeatOverlay failed: missing weightData|data properties.");
            return;
        }
        super.initJNIInstance(ptr);
    }

    @Override
    public List<LatLng> getPoints() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16296273)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16296273);
        } else if (isUnavailable()) {
            return null;
        } else {
            // Native code fills a fresh list; null rather than an empty list signals an unbound
            // overlay.
            ArrayList<LatLng> result = new ArrayList<>();
            nativeGetPoints(result);
            return result;
        }
    }

    @Override
    public int getRadius() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1976371)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1976371)).intValue();
        } else if (isUnavailable()) {
            return 0;
        } else {
            return nativeGetRadius();
        }
    }

    @Override
    public void updateHeatOverlay(HeatOverlayOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7331127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7331127);
        } else if (!isUnavailable() && options != null) {
            // Null options are ignored; otherwise the new options are adjusted, replace
            // this.options and are sent to native code as a whole.
            OptionsLevelAdjuster.adjustHeatOverlayOptions(options);
            resolveOptions();

            this.options = options;
            nativeUpdateOptions(options);
        }
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        Object[] objArr = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9592338)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9592338);
        } else if (!isUnavailable()) {
            this.isVisible = visible;
            // The field, the options and the native object are updated in that order.
            getOptions().visible(visible);
            nativeUpdateVisible(visible);
        }
    }

    @Override
    public float getZIndex() {
        return this.zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        Object[] objArr = {zIndex};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3433513)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3433513);
        } else if (!isUnavailable()) {
            this.zIndex = zIndex;
            getOptions().zIndex(zIndex);
            nativeUpdateZIndex(zIndex);
        }
    }

    private native void nativeGetPoints(List<LatLng> result);

    private native int nativeGetRadius();

    private native void nativeUpdateOptions(HeatOverlayOptions options);

    @Override
    public native void nativeDestroy();

    @Override
    public native String nativeGetId();

    @Override
    public native void nativeInitialize(HeatOverlayOptions options, long ptr);

    public native void nativeUpdateVisible(boolean visible);

    public native void nativeUpdateZIndex(float zIndex);
}
