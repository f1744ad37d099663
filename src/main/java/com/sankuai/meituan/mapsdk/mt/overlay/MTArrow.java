/*
 * Java side of a native arrow overlay built from ArrowOptions, drawn either flat or as a 3D model
 * with height, unit, color and minimum pitch. The constructor sets defaults for alpha and the zoom
 * range, lets OptionsLevelAdjuster adjust the options, then resolveOptions copies the rest into
 * fields. initJNIInstance builds the class-wide JNI mapping on demand and requires points before
 * handing over to the base class. Native-backed setters drop calls while isUnavailable reports
 * true; most mirror the new value into the options and the native side, but alpha and the zoom
 * range go only to native, and the attached object stays in Java.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.model.ArrowOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.util.OptionsLevelAdjuster;

import java.util.List;

/**
 * 箭头覆盖物类，实现IMTArrow接口。根据ArrowOptions创建箭头实例。
 */
public class MTArrow extends MTOverlay<ArrowOptions> implements IMTArrow {
    /**
     * Patch hook for this class's PatchProxy checks, separate from the one in MTArc.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all arrows; after a failed NativeEngine.initMTArrowMapping it stays false and the
     * next initJNIInstance retries.
     */
    public static boolean mappingInitialized;
    /**
     * Default zoom range applied by the constructor; resolveOptions never reads zoom from the
     * options, so only setMaxZoomLevel and setMinZoomLevel change it.
     */
    public static final float DEFAULT_OVERLAY_MAX_ZOOM = 20f;
    public static final float DEFAULT_OVERLAY_MIN_ZOOM = 0f;
    /**
     * Keeps the list reference taken from the options or from setPoints; this class makes no copy,
     * so later edits to that list show through getPoints.
     */
    public List<LatLng> latLngs;
    public int topSurfaceColor;
    public int outlineColor;
    public float outlineWidth;
    /**
     * Starts at 1.0 and is kept only here and on the native side; it is never written into the
     * options.
     */
    public float alpha;
    public float maxZoom;
    public float minZoom;
    public boolean isVisible;
    public float zIndex;
    /**
     * Caller-attached value; it is never sent to native and can be set even while the overlay is
     * unavailable.
     */
    public Object object;
    /**
     * 是否为平面箭头（非3D模型）
     */
    public boolean flat;
    /**
     * 绘制箭头高度
     */
    public float height;
    /**
     * 模型绘制颜色
     */
    public int color;
    /**
     * 3D模型箭头的最小俯仰角
     */
    public float minPitch;

    /**
     * Like height, color and minPitch, assigned only for 3D arrows; for flat ones it keeps the
     * default null.
     */
    public ArrowOptions.HeightUnit heightUnit;

    /**
     * MTArrow构造函数。
     *
     * @param options options对象
     */
    public MTArrow(ArrowOptions options) {
        super(options);
        // A patched constructor returns here, leaving alpha, maxZoom and minZoom at 0 and
        // isVisible false.
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 4115659)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 4115659);
            return;
        }
        this.isVisible = true;
        // alpha and the zoom range are not taken from the options, so these defaults last until
        // the matching setters run.
        this.alpha = 1.0f;
        this.maxZoom = DEFAULT_OVERLAY_MAX_ZOOM;
        this.minZoom = DEFAULT_OVERLAY_MIN_ZOOM;

        // Adjusted before resolveOptions reads the options, so the fields hold the adjusted
        // values.
        OptionsLevelAdjuster.adjustArrowOptions(options);

        resolveOptions();
    }


    /**
     * 更新箭头属性。
     */
    private void resolveOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5114952)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5114952);
            return;
        }
        ArrowOptions arrowOptions = getOptions();
        // Without options every field keeps the constructor's defaults.
        if (arrowOptions == null) {
            return;
        }
        this.latLngs = arrowOptions.getPoints();
        this.topSurfaceColor = arrowOptions.getTopSurfaceColor();
        this.outlineColor = arrowOptions.getOutlineColor();
        this.outlineWidth = arrowOptions.getOutlineWidth();
        // flat is the negation of is3DModel; for flat arrows the 3D-only fields below are skipped.
        this.flat = !arrowOptions.is3DModel();
        if (!this.flat) {
            // Negative heights are clamped to zero: -5 becomes 0, while 12 stays 12.
            this.height = Math.max(0, arrowOptions.getHeight());
            this.heightUnit = arrowOptions.getUnit();
            this.color = arrowOptions.getColor();
            this.minPitch = arrowOptions.getMinPitch();
        }
        this.isVisible = arrowOptions.isVisible();
        this.zIndex = arrowOptions.getZIndex();

    }

    @Override
    public void initJNIInstance(long nativeOverlayManagerInstance) {
        if (PatchProxy.isSupport(new Object[]{new Long(nativeOverlayManagerInstance)}, this, changeQuickRedirect, 13859223)) {
            PatchProxy.accessDispatch(new Object[]{new Long(nativeOverlayManagerInstance)}, this, changeQuickRedirect, 13859223);
            return;
        }
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTArrowMapping();
        }

        // Either a missing mapping or missing points stops initialization before
        // super.initJNIInstance, so no native arrow is set up; the points checked are the options'
        // points, not the latLngs field.
        if (!mappingInitialized || getOptions().getPoints() == null) {
            LogUtil.error("Failed to build MTArrow mapping. Initialization of MTArrow failed: missing points properties.");
            return;
        }

        super.initJNIInstance(nativeOverlayManagerInstance);
    }


    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, changeQuickRedirect, 1493802)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, changeQuickRedirect, 1493802);
            return;
        }

        if (isUnavailable()) {
            return;
        }

        // MapUtils2.clampUnit is applied before storing and sending, so getAlpha returns the
        // clamped value rather than the argument.
        this.alpha = MapUtils2.clampUnit(alpha);
        nativeUpdateAlpha(this.alpha);
    }

    @Override
    public void setPoints(List<LatLng> latLngs, float width) {
        if (PatchProxy.isSupport(new Object[]{latLngs, width}, this, changeQuickRedirect, 2596295)) {
            PatchProxy.accessDispatch(new Object[]{latLngs, width}, this, changeQuickRedirect, 2596295);
            return;
        }

        // A null list is ignored just like an unavailable overlay; an empty list is passed on
        // unchanged.
        if (isUnavailable() || latLngs == null) {
            return;
        }

        this.latLngs = latLngs;
        // Negative widths become 0, for example -2 becomes 0; the width goes to the options and
        // native but has no field of its own.
        width = Math.max(0, width);
        getOptions().points(latLngs);
        getOptions().width(width);

        nativeUpdatePoints(latLngs, width);
    }

    @Override
    public List<LatLng> getPoints() {
        return latLngs;
    }

    @Override
    public int getTopSurfaceColor() {
        return this.topSurfaceColor;
    }

    @Override
    public void setTopSurfaceColor(int topSurfaceColor) {
        if (PatchProxy.isSupport(new Object[]{topSurfaceColor}, this, changeQuickRedirect, 12137449)) {
            PatchProxy.accessDispatch(new Object[]{topSurfaceColor}, this, changeQuickRedirect, 12137449);
            return;
        }

        if (isUnavailable()) {
            return;
        }

        this.topSurfaceColor = topSurfaceColor;
        getOptions().topSurfaceColor(this.topSurfaceColor);
        nativeUpdateTopSurfaceColor(this.topSurfaceColor);
    }

    @Override
    public int getOutlineColor() {
        return this.outlineColor;
    }

    @Override
    public void setOutlineColor(int outlineColor) {
        if (PatchProxy.isSupport(new Object[]{outlineColor}, this, changeQuickRedirect, 5467265)) {
            PatchProxy.accessDispatch(new Object[]{outlineColor}, this, changeQuickRedirect, 5467265);
            return;
        }

        if (isUnavailable()) {
            return;
        }
        this.outlineColor = outlineColor;
        getOptions().outlineColor(this.outlineColor);
        nativeUpdateOutlineColor(this.outlineColor);
    }

    @Override
    public float getOutlineWidth() {
        return this.outlineWidth;
    }

    @Override
    public void setOutlineWidth(float outlineWidth) {
        if (PatchProxy.isSupport(new Object[]{outlineWidth}, this, changeQuickRedirect, 4926270)) {
            PatchProxy.accessDispatch(new Object[]{outlineWidth}, this, changeQuickRedirect, 4926270);
            return;
        }

        if (isUnavailable()) {
            return;
        }
        this.outlineWidth = outlineWidth;
        getOptions().outlineWidth(this.outlineWidth);
        nativeUpdateOutlineWidth(this.outlineWidth);
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public float getMaxZoomLevel() {
        return maxZoom;
    }

    @Override
    public float getMinZoomLevel() {
        return minZoom;
    }

    @Override
    public float getOpacity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6604243)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6604243);
        }

        // Opacity is an alias for alpha, and both names share the one field.
        return getAlpha();
    }

    @Override
    public void setOpacity(float opacity) {
        if (PatchProxy.isSupport(new Object[]{opacity}, this, changeQuickRedirect, 16159508)) {
            PatchProxy.accessDispatch(new Object[]{opacity}, this, changeQuickRedirect, 16159508);
            return;
        }

        if (isUnavailable()) {
            return;
        }

        // setAlpha repeats the availability check and performs the clamping and the native update.
        setAlpha(opacity);
    }

    @Override
    public void setMaxZoomLevel(float z) {
        if (PatchProxy.isSupport(new Object[]{z}, this, changeQuickRedirect, 4830613)) {
            PatchProxy.accessDispatch(new Object[]{z}, this, changeQuickRedirect, 4830613);
            return;
        }

        if(isUnavailable()) {
            return;
        }

        // Stored and sent as given, with no clamping; unlike most setters, the options are not
        // updated.
        this.maxZoom = z;
        nativeUpdateMaxZoomLevel(this.maxZoom);
    }

    @Override
    public void setMinZoomLevel(float z) {
        if (PatchProxy.isSupport(new Object[]{z}, this, changeQuickRedirect, 1468028)) {
            PatchProxy.accessDispatch(new Object[]{z}, this, changeQuickRedirect, 1468028);
            return;
        }

        if(isUnavailable()) {
            return;
        }

        // Same handling as setMaxZoomLevel: no clamping and no update of the options.
        this.minZoom = z;
        nativeUpdateMinZoomLevel(this.minZoom);
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11972155)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11972155);
            return;
        }

        if (isUnavailable()) {
            return;
        }
        isVisible = visible;
        getOptions().visible(isVisible);
        nativeUpdateVisible(visible);
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{zIndex}, this, changeQuickRedirect, 6216918)) {
            PatchProxy.accessDispatch(new Object[]{zIndex}, this, changeQuickRedirect, 6216918);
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
     * The private updaters are reached only through setters that check isUnavailable first.
     */
    private native void nativeUpdatePoints(final List<LatLng> latLngs, final float width);

    private native void nativeUpdateAlpha(final float alpha);

    private native void nativeUpdateMaxZoomLevel(final float maxZoom);

    private native void nativeUpdateMinZoomLevel(final float minZoom);

    /**
     * Public, so unlike the private updaters these can be called from outside the class without
     * the isUnavailable check.
     */
    public native void nativeUpdateVisible(final boolean visible);

    public native void nativeUpdateZIndex(final float zIndex);

    private native void nativeUpdateTopSurfaceColor(int topSurfaceColor);

    private native void nativeUpdateOutlineColor(int outlineColor);

    private native void nativeUpdateOutlineWidth(float outlineWidth);


    @Override
    public native void nativeInitialize(final ArrowOptions options, long jniInstance);

    @Override
    public native void nativeDestroy();

    @Override
    public native String nativeGetId();
}
