/*
 * Java side of a native arc overlay: it caches the arc's stroke, gradient, level, visibility and
 * z-index from an ArcOptions and forwards each change to the native engine. The constructor lets
 * OptionsLevelAdjuster adjust the options, then resolveOptions copies them into fields.
 * initJNIInstance builds the class-wide JNI mapping on demand and checks that the options describe
 * a complete arc before handing over to the base class. Each setter stops while isUnavailable
 * reports true; otherwise it updates the field, then the options object, then the native side.
 * Getters read the cached fields, except getBounds, which asks the native side.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.model.ArcOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.util.OptionsLevelAdjuster;

import java.util.Arrays;

public class MTArc extends MTOverlay<ArcOptions> implements IMTArc {

    /**
     * Patch hook consulted by every PatchProxy.isSupport check in this class; when a patch claims
     * a call, accessDispatch runs the patch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标记MTArc的JNI映射是否已初始化。
     * true表示已初始化，false表示未初始化。
     */
    public static boolean mappingInitialized;

    /**
     * 弧线颜色
     */
    public int strokeColor;

    /**
     * 弧线宽度
     */
    public float strokeWidth;

    /**
     * 渐变颜色百分比
     */
    public float[] mGradientColorPercentage;

    /**
     * 渐变颜色数组
     */
    public int[] mGradientColors;

    /**
     * Holds the level after MapUtils2.normalizeFlag, both when read from the options and when set
     * through setLevel.
     */
    public int level;

    /**
     * {@code true} 表示弧线可见，{@code false} 表示不可见。
     */
    public boolean isVisible;

    /**
     * 弧线的zIndex
     */
    public float zIndex;

    /**
     * Arc构造函数。
     *
     * @param options options对象
     */
    public MTArc(ArcOptions options) {
        super(options);
        // A patched constructor returns here, so none of the defaults below are set and isVisible
        // keeps the Java default false.
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 12634343)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 12634343);
            return;
        }

        // Default only: resolveOptions overwrites it from the options, so it survives only when
        // getOptions returns null.
        isVisible = true;
        // Adjusts the options before any field is read from them, so the fields and the options
        // later given to native hold the adjusted values.
        OptionsLevelAdjuster.adjustArcOptions(options);
        resolveOptions();
    }

    @Override
    public void initJNIInstance(long jniInstance) {
        if (PatchProxy.isSupport(new Object[]{new Long(jniInstance)}, this, changeQuickRedirect, 13122006)) {
            PatchProxy.accessDispatch(new Object[]{new Long(jniInstance)}, this, changeQuickRedirect, 13122006);
            return;
        }
        // mappingInitialized is static, so one successful NativeEngine.initMTArcMapping serves
        // every arc; while it stays false, each call tries again.
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTArcMapping();
        }

        // Without the mapping the method returns before super.initJNIInstance, so no native arc is
        // set up for this instance.
        if (!mappingInitialized) {
            LogUtil.error("Failed to build MTArc mapping.");
            return;
        }

        // A NaN chord tangent angle means none was given; any other value selects the angle-based
        // construction, which needs both endpoints.
        final boolean hasChordTangentialAngle = !Float.isNaN(options.getChordTanAngle());
        final boolean hasStartPoint = options.getStartPoint() != null;
        final boolean hasEndPoint = options.getEndPoint() != null;
        final boolean hasCenter = options.getCenter() != null;
        //当选择外切角构造时， 必须同时传入 起点 和 终点
        boolean missingWhenConstructedWithTangAngle = hasChordTangentialAngle && !(hasStartPoint && hasEndPoint);
        //未使用外切角构造时，必须传入 起点 和 终点 或 中心点
        boolean missingWhenConstructedWithPointCenter = !hasChordTangentialAngle && !hasCenter && !(hasStartPoint && hasEndPoint);

        // Example: an angle of 30 with only a start point fails the first test; no angle, a center
        // and no endpoints passes; no angle, no center and only an end point fails the second.
        if (missingWhenConstructedWithTangAngle || missingWhenConstructedWithPointCenter) {
            LogUtil.error("Initialization of MTArc failed: missing startPoint|endPoint properties.");
            return;
        }

        // Reached only when the mapping exists and the geometry is complete.
        super.initJNIInstance(jniInstance);
    }

    /**
     * 更新弧线属性。
     */
    private void resolveOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9061784)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9061784);
            return;
        }

        final ArcOptions arcOptions = getOptions();
        // With no options every field keeps its default, and the constructor's isVisible true
        // remains.
        if (arcOptions == null) {
            return;
        }

        strokeColor = arcOptions.getStrokeColor();
        strokeWidth = arcOptions.getStrokeWidth();

        float[] colorPercentage = arcOptions.getGradientColorPercentage();
        int[] colors = arcOptions.getGradientColors();

        // 合法的渐变颜色数组至少为2
        // 即至少有两段渐变 颜色百分比数组与颜色数组长度一致
        final boolean validArgument = colorPercentage != null && colorPercentage.length >= 2 && colors != null &&
                colors.length >= 2 && colorPercentage.length == colors.length;

        // Example: three stops with three colors are copied; two stops with three colors, or a
        // single stop and color, leave both gradient fields unchanged, which is null on
        // construction.
        if (validArgument) {
            // Copies are stored so later writes to the caller's arrays do not reach the cached
            // gradient.
            mGradientColorPercentage = Arrays.copyOf(colorPercentage, colorPercentage.length);
            mGradientColors = Arrays.copyOf(colors, colors.length);
        }

        // setLevel applies the same normalization, so the field holds a normalized value whichever
        // way it was set.
        level = MapUtils2.normalizeFlag(arcOptions.getLevel());
        isVisible = arcOptions.isVisible();
        zIndex = arcOptions.getZIndex();
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        if (PatchProxy.isSupport(new Object[]{strokeColor}, this, changeQuickRedirect, 12986254)) {
            PatchProxy.accessDispatch(new Object[]{strokeColor}, this, changeQuickRedirect, 12986254);
            return;
        }

        // Calls made while isUnavailable reports true are dropped without touching the field, the
        // options or the native side.
        if (isUnavailable()) {
            return;
        }
        // Writing the field, the options and native together keeps getStrokeColor, the options
        // object and the rendered arc in agreement.
        this.strokeColor = strokeColor;
        getOptions().strokeColor(strokeColor);
        nativeUpdateStrokeColor(strokeColor);
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.isSupport(new Object[]{strokeWidth}, this, changeQuickRedirect, 14661570)) {
            PatchProxy.accessDispatch(new Object[]{strokeWidth}, this, changeQuickRedirect, 14661570);
            return;
        }

        if (isUnavailable()) {
            return;
        }
        this.strokeWidth = strokeWidth;
        getOptions().strokeWidth(strokeWidth);
        nativeUpdateStrokeWidth(strokeWidth);
    }

    @Override
    public float[] getGradientColorPercentage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10811142)) {
            return (float[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10811142);
        }

        if (mGradientColorPercentage == null) {
            return null;
        }
        // Returns a copy so callers cannot alter the cached stops; null means no valid gradient
        // has been stored.
        return Arrays.copyOf(mGradientColorPercentage, mGradientColorPercentage.length);
    }

    @Override
    public int[] getGradientColors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1458393)) {
            return (int[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1458393);
        }

        if (mGradientColors == null) {
            return null;
        }
        // Returns a copy for the same reason as getGradientColorPercentage; null means no valid
        // gradient has been stored.
        return Arrays.copyOf(mGradientColors, mGradientColors.length);
    }

    @Override
    public void setGradientColors(float[] gradientColorPercentage, int[] gradientColors) {
        if (PatchProxy.isSupport(new Object[]{gradientColorPercentage, gradientColors}, this, changeQuickRedirect, 8130730)) {
            PatchProxy.accessDispatch(new Object[]{gradientColorPercentage, gradientColors}, this, changeQuickRedirect, 8130730);
            return;
        }

        if (isUnavailable()) {
            return;
        }

        // 长度判空
        // 合法的渐变颜色数组至少为2
        // 即至少有两段渐变 颜色百分比数组与颜色数组长度一致
        if (gradientColorPercentage == null || gradientColors == null ||
                gradientColorPercentage.length < 2 || gradientColors.length < 2 ||
                gradientColorPercentage.length != gradientColors.length) {
            // Invalid input is ignored silently and the previous gradient stays; for example two
            // stops with three colors are rejected because the lengths differ.
            return;
        }

        // The copies, not the caller's arrays, go to both the options and native, so all three
        // stay identical even if the caller later reuses its arrays.
        mGradientColorPercentage = Arrays.copyOf(gradientColorPercentage, gradientColorPercentage.length);
        mGradientColors = Arrays.copyOf(gradientColors, gradientColors.length);

        getOptions().gradientColors(mGradientColorPercentage, mGradientColors);
        nativeUpdateGradientColors(mGradientColorPercentage, mGradientColors);
    }

    @Override
    public LatLngBounds getBounds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10253910)) {
            return (LatLngBounds) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10253910);
        }

        // Returns null while unavailable; otherwise the bounds are computed on the native side, as
        // no field caches them.
        if (isUnavailable()) {
            return null;
        }
        return nativeGetBounds();
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, 15217801)) {
            PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, 15217801);
            return;
        }

        if (isUnavailable()) {
            return;
        }
        // Normalized before storing, so the options, native and getLevel all see the same
        // normalized value.
        this.level = MapUtils2.normalizeFlag(level);
        getOptions().level(this.level);
        nativeUpdateLevel(this.level);
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        // The boolean is handed to the patch hook as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9011677)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9011677);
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
        if (PatchProxy.isSupport(new Object[]{zIndex}, this, changeQuickRedirect, 2804403)) {
            PatchProxy.accessDispatch(new Object[]{zIndex}, this, changeQuickRedirect, 2804403);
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
     * The private updaters are called only from setters that check isUnavailable first.
     */
    private native void nativeUpdateStrokeColor(final int strokeColor);

    private native void nativeUpdateStrokeWidth(final float strokeWidth);

    private native void nativeUpdateGradientColors(final float[] colorPercentage, final int[] colors);

    /**
     * Public, so unlike the private updaters these can be called from outside the class without
     * the isUnavailable check.
     */
    public native void nativeUpdateLevel(final int level);

    public native void nativeUpdateVisible(final boolean visible);

    public native void nativeUpdateZIndex(final float zIndex);

    @Override
    public native void nativeInitialize(final ArcOptions options, long jniInstance);

    @Override
    public native void nativeDestroy();

    @Override
    public native String nativeGetId();

    private native LatLngBounds nativeGetBounds();
}
