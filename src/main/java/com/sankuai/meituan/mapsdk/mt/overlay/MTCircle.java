/*
 * Wraps a natively rendered circle overlay so that a copy of each property stays on the Java side.
 * The constructor adjusts the given CircleOptions and copies it into cached fields, and
 * initJNIInstance registers the native class mapping before handing off to the superclass. Each
 * setter then writes the cached field, the options object and the native object, in that order,
 * while each getter reads only the cached field. Every method with a PatchProxy check returns
 * early when a patch handles the call.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;

public class MTCircle extends MTOverlay<CircleOptions> implements IMTCircle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances: once NativeEngine.initMTCircleMapping returns true, later instances
     * skip the call; a false result leaves it unset, so the next initJNIInstance tries again.
     */
    public static boolean mappingInitialized = false;

    public double radius;
    public LatLng center;
    public boolean isMask;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public int level;
    public boolean isVisible;
    public float zIndex;

    public MTCircle(CircleOptions options) {
        super(options);
        // Hot-patch hook: a loaded patch may replace this method's body
        Object[] args = {options};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15810139)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15810139);
            return;
        }
        // Set before resolveOptions so the circle stays visible when getOptions() returns null and
        // resolveOptions exits early.
        isVisible = true;
        // Runs before resolveOptions so the cached fields copy the options after adjustment, not
        // as the caller passed them.
        com.sankuai.meituan.mapsdk.mt.util.OptionsLevelAdjuster.adjustCircleOptions(options);
        resolveOptions();
    }

    /**
     * Copies the options into the cached fields; on null options every field keeps its default,
     * apart from isVisible set by the constructor.
     */
    private void resolveOptions() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11869307)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11869307);
            return;
        }
        CircleOptions options = getOptions();
        if (options == null) {
            return;
        }

        radius = options.getRadius();
        center = options.getCenter();
        isMask = options.isMask();
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        // Normalized the same way setLevel does, so a level from options and one set later are
        // stored in the same form.
        level = MapUtils2.normalizeFlag(options.getLevel());
        isVisible = options.isVisible();
        zIndex = options.getZIndex();
    }

    @Override
    public void initJNIInstance(long nativeMapPtr) {
        Object[] args = {new Long(nativeMapPtr)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6337724)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6337724);
            return;
        }
        // Checked per call rather than in a static block, so a failed mapping does not disable
        // every later circle.
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTCircleMapping();
        }

        // Reads the center from the options, not the cached field; without a center the superclass
        // init is skipped and only an error is logged, so no native instance is created for this
        // circle.
        if (mappingInitialized && getOptions().getCenter() != null) {
            super.initJNIInstance(nativeMapPtr);
        } else {
            LogUtil.error("Failed to build MTCircle mapping. Initialization of MTCircle failed: missing center properties.");
        }
    }

    @Override
    public LatLng getCenter() {
        return center;
    }

    @Override
    public void setCenter(LatLng center) {
        Object[] args = {center};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6844545)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6844545);
            return;
        }
        // A null center is ignored, so the previous center stays on the Java side and on the
        // native side alike.
        if (isUnavailable() || center == null) {
            return;
        }

        this.center = center;
        getOptions().center(center);
        nativeUpdateCenter(center);
    }

    @Override
    public double getRadius() {
        return radius;
    }

    @Override
    public void setRadius(double radius) {
        Object[] args = {radius};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2200537)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2200537);
            return;
        }
        if (isUnavailable()) {
            return;
        }

        // Negative radii are clamped, e.g. -5 becomes 0 and 120 stays 120, and the clamped value
        // is what gets cached, stored in options and sent to native.
        radius = Math.max(0, radius);
        this.radius = radius;
        getOptions().radius(radius);
        nativeUpdateRadius(radius);
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setStrokeWidth(float width) {
        Object[] args = {width};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5979988)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5979988);
            return;
        }
        if (isUnavailable()) {
            return;
        }

        strokeWidth = width;
        getOptions().strokeWidth(width);
        nativeUpdateStrokeWidth(width);
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        Object[] args = {strokeColor};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12015862)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12015862);
            return;
        }
        if (isUnavailable()) {
            return;
        }

        this.strokeColor = strokeColor;
        getOptions().strokeColor(strokeColor);
        // The native call takes the alpha separately, read back from the options' circle stroke
        // alpha, not derived here from strokeColor.
        nativeUpdateStrokeColor(strokeColor, getOptions().getCircleStrokeAlpha());
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public void setFillColor(int fillColor) {
        Object[] args = {fillColor};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4720303)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4720303);
            return;
        }
        if (isUnavailable()) {
            return;
        }

        this.fillColor = fillColor;
        getOptions().fillColor(fillColor);
        // As with the stroke, the fill alpha comes from the options' circle alpha and is passed
        // next to the color.
        nativeUpdateFillColor(fillColor, getOptions().getCircleAlpha());
    }

    @Override
    public void setMask(boolean mask) {
        // The boolean is passed to the patch as a byte, 1 for true and 0 for false; setVisible
        // does the same.
        Object[] args = {mask ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5954146)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5954146);
            return;
        }
        if (isUnavailable()) {
            return;
        }

        isMask = mask;
        getOptions().mask(mask);
        nativeUpdateIsMask(mask);
    }

    @Override
    public boolean isMask() {
        return isMask;
    }

    @Override
    public boolean contains(LatLng point) {
        Object[] args = {point};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5957133)) {
            // A patched result is cast to Boolean and returned directly, skipping the checks
            // below.
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5957133);
        }
        // A null point or an unavailable overlay answers false without calling native; otherwise
        // the native side decides whether the point lies inside.
        if (isUnavailable() || point == null) {
            return false;
        }

        return nativeContains(point);
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        Object[] args = {level};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3356987)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3356987);
            return;
        }
        if (isUnavailable()) {
            return;
        }

        // The parameter is reassigned before use, so the cache, options and native side all
        // receive the normalized level, never the raw argument.
        level = MapUtils2.normalizeFlag(level);
        this.level = level;
        getOptions().level(level);
        nativeUpdateLevel(level);
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void setVisible(boolean isVisible) {
        Object[] args = {isVisible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6305299)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6305299);
            return;
        }
        if (isUnavailable()) {
            return;
        }

        this.isVisible = isVisible;
        getOptions().visible(isVisible);
        nativeUpdateVisible(isVisible);
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        Object[] args = {zIndex};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14107854)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14107854);
            return;
        }
        if (isUnavailable()) {
            return;
        }

        this.zIndex = zIndex;
        getOptions().zIndex(zIndex);
        nativeUpdateZIndex(zIndex);
    }

    /**
     * These three override the superclass hooks and are implemented in native code;
     * nativeInitialize receives the options object and the map pointer.
     */
    @Override
    public native void nativeInitialize(CircleOptions options, long nativeMapPtr);
    @Override
    public native String nativeGetId();
    @Override
    public native void nativeDestroy();

    /**
     * Called only by the setters in this class, and only after the cached field and options have
     * been updated.
     */
    private native void nativeUpdateCenter(LatLng point);
    private native void nativeUpdateRadius(double radius);
    private native void nativeUpdateStrokeWidth(float width);
    private native void nativeUpdateFillColor(int fillColor, float alpha);
    private native void nativeUpdateStrokeColor(int strokeColor, float alpha);
    private native void nativeUpdateIsMask(boolean isMask);
    private native boolean nativeContains(LatLng point);
    /**
     * Unlike the private updates, these are public; a direct call changes only the native side and
     * leaves the cached field and options as they were.
     */
    public native void nativeUpdateLevel(int level);
    public native void nativeUpdateVisible(boolean visible);
    public native void nativeUpdateZIndex(float zIndex);
}
