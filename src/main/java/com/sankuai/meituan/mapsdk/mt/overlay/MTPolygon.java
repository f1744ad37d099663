/*
 * Keeps a Java-side copy of a polygon overlay's settings and mirrors each change into a native map
 * object through JNI. The constructor adjusts the PolygonOptions and copies them into public
 * fields, and initJNIInstance then builds the native counterpart once a shared class mapping
 * exists and at least three points are held. Each setter returns early when isUnavailable() is
 * true, and otherwise writes the field, then the options, then the native side. Getters read only
 * the cached fields, so they make no native call.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.util.OptionsLevelAdjuster;

import java.util.ArrayList;
import java.util.List;

public final class MTPolygon extends MTOverlay<PolygonOptions> implements IMTPolygon {
    /**
     * Shared by every instance: once initMTPolygonMapping succeeds it is not called again, but a
     * false result is retried on the next initJNIInstance.
     */
    public static boolean mappingInitialized = false;
    /**
     * Fewest vertices accepted; resolveOptions, initJNIInstance and setPoints all reject shorter
     * lists.
     */
    public static final int POLYGON_MINIMUM_POINTS = 3;

    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public boolean clickable;
    public BitmapDescriptor fillTexture;
    public boolean isVisible;
    public Object tag;
    public int level;
    public float zIndex;
    public List<LatLng> points;

    public MTPolygon(PolygonOptions options) {
        super(options);
        // Must be created before resolveOptions, which clears and refills this list and would
        // otherwise dereference null.
        points = new ArrayList<>();
        // Runs before resolveOptions, which reads the options back through getOptions().
        OptionsLevelAdjuster.adjustPolygonOptions(options);
        resolveOptions();
    }

    @Override
    public final void initJNIInstance(long nativePtr) {
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTPolygonMapping();
        }

        // Options with only two points leave the points list empty, because resolveOptions
        // returned early, so its size is 0 and no native object is built.
        if (!mappingInitialized || getPoints() == null || getPoints().size() < POLYGON_MINIMUM_POINTS) {
            LogUtil.error("Failed to build MTPolygon mapping. Initialization MTPolygon are incorrect.");
            return;
        }

        // The native object must exist before getId() is read and the listener is told the id.
        if (!checkNativePtrValid(nativePtr)) return;
        nativeInitialize(this, options, nativePtr);

        String polygonId = getId();
        // 通知behaviorListener
        behaviorListener.onIdReady(polygonId);
    }

    @Override
    public final native String nativeGetId();

    @Override
    public final native void nativeDestroy();

    private native void nativeInitialize(MTPolygon polygon, PolygonOptions options, long nativePtr);

    /**
     * 解析配置相关属性
     */
    private void resolveOptions() {
        PolygonOptions options = getOptions();

        // On this early return every field keeps its Java default: widths and colors 0, isVisible
        // false, level 0, tag and fillTexture null.
        if (options == null || options.getPoints() == null || options.getPoints().size() < POLYGON_MINIMUM_POINTS) {
            return;
        }

        // 设置属性
        if (points != options.getPoints()) {
            // This runs only when the options hold a different list object, because clearing a
            // list and then copying from itself would leave it empty.
            points.clear();
            points.addAll(options.getPoints());
        }
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
        fillTexture = options.getFillTexture();
        clickable = options.isClickable();
        isVisible = options.isVisible();
        tag = options.getTag();
        // Stored in the same normalized form that setLevel applies.
        level = MapUtils2.normalizeFlag(options.getLevel());
        zIndex = options.getZIndex();
    }

    @Override
    public final List<LatLng> getPoints() {
        return points;
    }

    @Override
    public final void setPoints(List<LatLng> points) {
        if (isUnavailable()) {
            return;
        }

        // Short or null lists are only logged, and neither the options nor the native side
        // changes.
        if (points == null || points.size() < POLYGON_MINIMUM_POINTS) {
            LogUtil.d("points == null or points.size < 3");
            return;
        }

        // The same identity guard protects against self-copying, and the options' own point list
        // is refilled to match.
        if (points != getPoints()) {
            this.points.clear();
            this.points.addAll(points);
            this.getOptions().getPoints().clear();
            this.getOptions().addAll(points);
        }
        // Runs even when the caller passed this same list, so the native side is refreshed after
        // the list was edited in place.
        nativeUpdatePoint(getPoints());
    }

    private native void nativeUpdatePoint(List<LatLng> points);

    @Override
    public final float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public final void setStrokeWidth(float width) {
        if (isUnavailable()) {
            return;
        }
        // The options are updated too, so they keep describing the current state after
        // construction.
        strokeWidth = width;
        this.getOptions().strokeWidth(width);
        nativeUpdateStrokeWidth(width);
    }

    private native void nativeUpdateStrokeWidth(float width);

    @Override
    public final int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public final void setStrokeColor(int color) {
        if (isUnavailable()) {
            return;
        }
        strokeColor = color;
        this.getOptions().strokeColor(color);
        nativeUpdateStrokeColor(color);
    }

    private native void nativeUpdateStrokeColor(int color);

    @Override
    public final int getFillColor() {
        return fillColor;
    }

    @Override
    public final void setFillColor(int color) {
        if (isUnavailable()) {
            return;
        }
        fillColor = color;
        this.getOptions().fillColor(color);
        nativeUpdateFillColor(color);
    }

    private native void nativeUpdateFillColor(int color);

    @Override
    public final void setClickable(boolean clickable) {
        if (isUnavailable()) {
            return;
        }
        this.clickable = clickable;
        this.getOptions().clickable(clickable);
        nativeUpdateClickable(clickable);
    }
    private native void nativeUpdateClickable(boolean clickable);

    @Override
    public final boolean isClickable() {
        return clickable;
    }

    @Override
    public final boolean contains(LatLng latLng) {
        // Null input or an unavailable overlay yields false without reaching native code.
        if (isUnavailable() || (latLng == null)) {
            return false;
        }
        return nativeContains(latLng);
    }
    private native boolean nativeContains(LatLng latLng);

    @Override
    public final void setFillTexture(BitmapDescriptor texture) {
        if (isUnavailable()) {
            return;
        }
        this.fillTexture = texture;
        this.getOptions().fillTexture(texture);
        nativeUpdateNativeFillTexture(texture);
    }

    private native void nativeUpdateNativeFillTexture(BitmapDescriptor texture);

    @Override
    public final BitmapDescriptor getFillTexture() {
        return fillTexture;
    }

    @Override
    public final Object getTag() {
        return tag;
    }

    @Override
    public final void setTag(Object tag) {
        // Unlike the other setters, there is no availability check and no native call: the tag
        // lives only in Java and in the options.
        this.tag = tag;
        this.getOptions().tag(tag);
    }

    public final int getLevel() {
        return level;
    }

    @Override
    public final void setLevel(int level) {
        if (isUnavailable()) {
            return;
        }
        // Normalizing before storing keeps the field, the options and the native level identical.
        level = MapUtils2.normalizeFlag(level);
        this.level = level;
        this.getOptions().level(level);
        nativeUpdateLevel(level);
    }

    public final native void nativeUpdateLevel(int level);

    @Override
    public final boolean isVisible() {
        return isVisible;
    }

    @Override
    public final void setVisible(boolean visible) {
        if (isUnavailable()) {
            return;
        }
        this.isVisible = visible;
        this.getOptions().visible(visible);
        nativeUpdateVisible(visible);
    }

    public final native void nativeUpdateVisible(boolean visible);

    @Override
    public final float getZIndex() {
        return zIndex;
    }

    @Override
    public final void setZIndex(float zIndex) {
        if (isUnavailable()) {
            return;
        }
        // The same field, options, native order as the other setters.
        this.zIndex = zIndex;
        this.getOptions().zIndex(zIndex);
        nativeUpdateZIndex(zIndex);
    }

    public final native void nativeUpdateZIndex(float zIndex);
}
