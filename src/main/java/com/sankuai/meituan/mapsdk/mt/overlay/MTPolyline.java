/*
 * A map polyline overlay on the Java side: it keeps plain fields that mirror its PolylineOptions
 * and passes each change to a native object through JNI methods. The constructor and setOptions
 * adjust the options, turn legacy dotted, multicolor or single color settings into a pattern, then
 * copy option values into the fields that most getters return. initJNIInstance must run before
 * native updates take effect. It lazily builds a mapping shared by all instances, held in a static
 * flag, then initializes the native object and reports its id. Most setters return early when the
 * overlay is unavailable; otherwise they update the field, the options and the native side, in
 * that order.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.animation.Animator;
import android.content.Context;

import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineStyleOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.sankuai.meituan.mapsdk.mt.animator.AnimatorFactory;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.util.OptionsLevelAdjuster;

import java.util.ArrayList;
import java.util.List;

public class MTPolyline extends MTOverlay<PolylineOptions> implements IMTPolyline {

    /**
     * Shared by every instance. It becomes true only when NativeEngine reports success, so a
     * failed attempt is retried on the next initJNIInstance call.
     */
    public static boolean mappingInitialized;
    public Object object;//记录传递的对应的额外标签
    public Animator animator;//记录animator
    public boolean clickable;
    public float zIndex;//记录zIndex
    public boolean isVisible;
    public int level;//记录level
    public boolean isDottedLine;
    /**
     * Created once in the constructor and never replaced, so a reference obtained from getPoints
     * stays tied to this polyline; new points are copied into it, never swapped in.
     */
    public List<LatLng> points;//记录点
    public float width;
    public float alpha;
    public boolean avoidable;

    /**
     * The points list must exist before resolveOptions copies into it. The level adjustment and
     * the pattern rewrite run before the fields are read, so the fields reflect the adjusted
     * options.
     */
    public MTPolyline(PolylineOptions options) {
        super(options);
        points = new ArrayList<>();
        OptionsLevelAdjuster.adjustPolylineOptions(options);
        rewriteOldConfigToPattern();
        resolveOptions();
    }

    /**
     * Copies option values back into the mirrored fields. It does nothing when no options are set.
     */
    private void resolveOptions() {
        PolylineOptions options = getOptions();
        if (options == null) {
            return;
        }
        List<LatLng> latLngList = options.getPoints();
        // The identity check stops clear() from emptying the very list that addAll would then copy
        // from.
        if (latLngList != points) {
            points.clear();
            points.addAll(options.getPoints());
        }
        isDottedLine = options.isDottedLine();
        width = options.getWidth();
        clickable = options.isClickable();
        avoidable = options.isAvoidable();
        isVisible = options.isVisible();
        alpha = MapUtils2.clampUnit(options.getAlpha());
        object = options.getTag();
        level = MapUtils2.normalizeFlag(options.getLevel());
        zIndex = options.getZIndex();
    }

    @Override
    public void initJNIInstance(long nativeObj) {
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTPolylineMapping();
        }

        // A failed mapping leaves the flag false and skips native setup entirely, so no id is
        // reported for this polyline.
        if (!mappingInitialized || getPoints() == null) {
            LogUtil.error("Failed to build MTPolyline mapping. Initialization of MTPolyline are incorrect.");
            return;
        }

        // Native initialization and id reporting happen only for a pointer that passes
        // checkNativePtrValid; otherwise the call does nothing.
        if (checkNativePtrValid(nativeObj)) {
            nativeInitialize(MTPolyline.this, options, nativeObj);
            String id = getId();
            behaviorListener.onIdReady(id);
        }
    }

    @Override
    public native String nativeGetId();

    @Override
    public native void nativeDestroy();

    @Override
    public void remove() {
        // The animator is cancelled before the base removal so it stops driving a removed overlay.
        // Nulling it makes startAnimation() return false afterwards.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.remove();
    }


    @Override
    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        if (isUnavailable()) {
            return;
        }

        // Null or empty input is ignored, so this method cannot clear a polyline to zero points;
        // the previous points stay.
        if (points == null || points.isEmpty()) {
            LogUtil.d("points == null or points is empty");
            return;
        }

        // If the caller edited the list returned by getPoints and passes it back, the copy is
        // skipped, because clearing and refilling a list from itself would empty it. The edited
        // list goes straight to native.
        if (points != getPoints()) {
            this.points.clear();
            this.points.addAll(points);
            getOptions().getPoints().clear();
            getOptions().addAll(points);
        }
        nativeUpdatePoint(getPoints());
    }

    private boolean isDottedLine() {
        return isDottedLine;
    }

    @Override
    public void setDashPattern(int[] dashPattern) {
        if (isUnavailable() || dashPattern == null) {
            return;
        }

        // A dash array counts as dotted only with at least two entries. For example, {10} gives
        // false and {10, 5} gives true.
        boolean _isDottedLine = dashPattern != null && dashPattern.length > 1;
        // The dotted flag changes only while no pattern is set, but the dash array itself is
        // always sent to native.
        if (getPattern() == null) {
            isDottedLine = _isDottedLine;
            getOptions().setDottedLine(_isDottedLine);
        }

        nativeUpdateDashPattern(dashPattern);
    }

    private native void nativeUpdateDashPattern(int[] dashPattern);

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float width) {
        if (isUnavailable()) {
            return;
        }
        this.width = width;
        getOptions().width(width);
        nativeUpdateWidth(width);
    }

    private native void nativeUpdateWidth(float width);

    @Override
    public void setMixable3D(boolean mixable3D) {
        if (isUnavailable()) {
            return;
        }
        getOptions().mixable3D(mixable3D);
        nativeUpdateMixable3D(mixable3D);
    }

    private native void nativeUpdateMixable3D(boolean mixable3D);

    @Override
    public void setColors(int[] mainColors, int[] indices) {
    }

    @Override
    public void setColor(int color) {
    }

    @Override
    public void setCustomTextureIndex(List<Integer> textureIndices) {
    }

    @Override
    public void setCustomTextureList(List<BitmapDescriptor> customTextureList) {
    }

    @Override
    public void setStandardStyleJSON(String json) {
        if (isUnavailable()) {
            return;
        }
        getOptions().standardStyleJSON(json);
        nativeUpdateStandardStyleJSON(json);
    }

    @Override
    public void setStandardStyleOptions(PolylineStyleOptions options) {
        if (isUnavailable()) {
            return;
        }
        getOptions().standardStyleOptions(options);
        nativeUpdateStandardStyleOptions(options);
    }

    @Override
    public int getColor() {
        return getOptions().getColor();
    }

    @Override
    public void insertPoint(int index, LatLng latLng) {
        // The index may equal the size, which appends. With 3 points, index 3 adds at the end and
        // index 4 is ignored.
        if (isUnavailable() || index < 0 || index > getPoints().size()) {
            return;
        }
        // Building a fresh copy makes setPoints see a different list, so it replaces both the
        // stored points and the options' points.
        List<LatLng> newPoints = new ArrayList<>(getPoints());
        newPoints.add(index, latLng);
        setPoints(newPoints);
    }

    @Override
    public void eraseTo(int index, LatLng latLng) {
        eraseTo(index, latLng, false);
    }

    @Override
    public void eraseTo(int index, LatLng latLng, boolean dottedLine) {
        if (isUnavailable()) {
            return;
        }
        // Unlike insertPoint, the index must name an existing point, from 0 to size minus 1. The
        // Java point list is left unchanged; only the native side is told.
        if (index < 0 || index >= getPoints().size()) {
            return;
        }

        nativeEraseTo(index, latLng, dottedLine);
    }

    private native void nativeEraseTo(int index, LatLng latLng, boolean dottedLine);

    @Override
    public void setOptions(PolylineOptions polylineOptions) {
        if (isUnavailable() || polylineOptions == null) {
            return;
        }

        // Order matters here. The level is adjusted and the pattern rewritten before native
        // receives the options, and the fields are refreshed last, from the options as sent.
        OptionsLevelAdjuster.adjustPolylineOptions(polylineOptions);
        this.options = polylineOptions;
        rewriteOldConfigToPattern();
        nativeUpdateOptions(polylineOptions);
        resolveOptions();
    }

    @Override
    public PolylineOptions getOptions() {
        return options;
    }

    @Override
    public PolylineOptions getOptions(Context context) {
        return getOptions();
    }

    @Override
    public void setText(PolylineOptions.Text text) {
        if (isUnavailable() || text == null) {
            return;
        }

        getOptions().text(text);
        nativeUpdateText(text);
    }

    @Override
    public PolylineOptions.Text getText() {
        return getOptions().getText();
    }

    /**
     * Reports whether an animator existed to start; it never creates one.
     */
    public boolean startAnimation() {
        if (animator != null) {
            animator.start();
            return true;
        }
        return false;
    }

    @Override
    public void startAnimation(Animation animation, LatLng latLng) {
        if (checkRemoved()) {
            return;
        }

        setAnimation(animation);
        startAnimation();
    }

    private void setAnimation(Animation animation) {
        if (isUnavailable() || animation == null) {
            return;
        }
        // Any previous animator is cancelled before it is replaced, so the old one does not keep
        // running alongside the new one.
        if (animator != null) {
            animator.cancel();
        }
        animator = AnimatorFactory.create(this, animation);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        if (isUnavailable()) {
            return;
        }
        this.clickable = clickable;
        getOptions().clickable(clickable);
        nativeUpdateClickable(clickable);
    }

    @Override
    public void setAvoidable(boolean avoidable) {
        if (isUnavailable()) {
            return;
        }
        this.avoidable = avoidable;
        getOptions().avoidable(avoidable);
        nativeUpdateAvoidable(avoidable);
    }

    @Override
    public boolean isAvoidable() {
        return avoidable;
    }

    @Override
    public PolylineOptions.PatternItem getPattern() {
        return getOptions().getPattern();
    }

    @Override
    public void setPattern(PolylineOptions.PatternItem patternItem) {
        if (isUnavailable() || patternItem == null) {
            return;
        }

        PolylineOptions.PatternItem current = getPattern();
        // With no current pattern, any type is accepted. Otherwise a pattern of a different class
        // is silently rejected, for example a single color pattern replacing a multicolor one.
        if (null != current) {
            // 只允许替换为同类型的 pattern
            if (current.getClass() != patternItem.getClass()) {
                return;
            }
        }
        getOptions().pattern(patternItem);
        nativeUpdatePattern(patternItem);
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float alpha) {
        if (isUnavailable()) {
            return;
        }

        // The clamped value, not the argument, is what gets stored, written to the options and
        // sent to native, so getAlpha returns the clamped value.
        this.alpha = MapUtils2.clampUnit(alpha);
        getOptions().alpha(this.alpha);
        nativeUpdateAlpha(this.alpha);
    }

    @Override
    public Object getTag() {
        return object;
    }

    @Override
    public void setTag(Object object) {
        // The tag lives only on the Java side. There is no availability check and no native call.
        this.object = object;
        getOptions().tag(object);
    }

    @Override
    public void setDisplayPart(float ratio, boolean toRight) {
        if (isUnavailable()) {
            return;
        }

        nativeSetDisplayPart(ratio, toRight);
    }

    @Override
    public void setTextVisibility(boolean visible) {
        if (isUnavailable()) {
            return;
        }

        nativeSetTextVisibility(visible);
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        if (isUnavailable()) {
            return;
        }

        // As with alpha, the normalized level is what gets stored, written to the options and sent
        // to native.
        this.level = MapUtils2.normalizeFlag(level);
        getOptions().level(this.level);
        nativeUpdateLevel(this.level);
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void setVisible(boolean isVisible) {
        if (isUnavailable()) {
            return;
        }
        this.isVisible = isVisible;
        getOptions().visible(this.isVisible);
        nativeUpdateVisible(this.isVisible);
    }

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(float zIndex) {
        if (isUnavailable()) {
            return;
        }
        this.zIndex = zIndex;
        getOptions().zIndex(this.zIndex);
        nativeUpdateZIndex(this.zIndex);
    }

    /**
     * 检查是否有使用旧模式配置虚线、彩虹色，如果有，则自动转换为新模式的配置
     */
    private void rewriteOldConfigToPattern() {
        // Precedence: an existing pattern is kept unchanged. Otherwise the dotted flag wins, then
        // a multicolor list, and a single color pattern is the fallback.
        PolylineOptions options = getOptions();
        if (options.getPattern() != null) {
            return;
        }

        if (options.isDottedLine()) {
            if (options.getCustomTexture() != null) {
                PolylineOptions.DotLinePattern pattern = new PolylineOptions.DotLinePattern();
                pattern.texture(options.getCustomTexture());
                // The dot spacing is the stored arrow spacing minus 32; for example, 100 gives 68.
                pattern.spacing(options.getArrowSpacing() - 32);
                options.pattern(pattern);

            } else {
                // A dotted line without a custom texture becomes a color dot pattern that takes
                // the line's single color.
                PolylineOptions.DotColorLinePattern pattern = new PolylineOptions.DotColorLinePattern();
                pattern.color(options.getColor());
                options.pattern(pattern);
            }
            return;
        }

        List<Integer> multiColors = options.getColorValues();
        if (multiColors != null) {
            // The arrow spacing set on the next line is the stored value minus 8, so 40 gives 32,
            // whereas the single color pattern uses the stored value unchanged.
            PolylineOptions.MultiColorPattern multiColorPattern = new PolylineOptions.MultiColorPattern();
            // Arrow spacing.
            multiColorPattern.arrowSpacing(options.getArrowSpacing() - 8);
            // Colors with their indices.
            int[] colors = new int[multiColors.size()];
            // Each color is paired with its own position as index. For example, three colors get
            // indices 0, 1 and 2, so every color covers exactly one index.
            int[] indices = new int[multiColors.size()];
            for (int i = 0; i < multiColors.size(); ++i) {
                colors[i] = multiColors.get(i);
                indices[i] = i;
            }
            multiColorPattern.colors(colors, indices);
            // Custom arrow texture.
            if (options.getCustomTexture() != null) {
                multiColorPattern.arrowTexture(options.getCustomTexture());
            }
            // Polyline border color and width
            multiColorPattern.borderColor(options.getBorderColor());
            List<Integer> borderColors = options.getBorderColors();
            if (borderColors != null) {
                // Reassigning colors to a new array leaves the array already passed to colors()
                // untouched.
                colors = new int[borderColors.size()];
                for (int i = 0; i < borderColors.size(); i++) {
                    int color = borderColors.get(i);
                    colors[i] = color;
                }
                multiColorPattern.borderColors(colors);
            }
            // The border width is passed as it is here, while the single color branch truncates it
            // to an int.
            multiColorPattern.borderWidth(options.getBorderWidth());
            options.pattern(multiColorPattern);
            return;
        }

        PolylineOptions.SingleColorPattern colorPattern = new PolylineOptions.SingleColorPattern();
        colorPattern.color(options.getColor());
        colorPattern.borderColor(options.getBorderColor());
        colorPattern.arrowSpacing(options.getArrowSpacing());
        // The cast truncates, so a border width of 2.7 becomes 2.
        colorPattern.borderWidth((int) options.getBorderWidth());
        if (options.getCustomTexture() != null) {
            colorPattern.arrowTexture(options.getCustomTexture());
        }
        options.pattern(colorPattern);
    }

    /**
     * Called only from initJNIInstance, after the mapping is built and the pointer check passes.
     * It receives this instance, the current options and the native handle.
     */
    private native void nativeInitialize(MTPolyline polyline, PolylineOptions options, long nativePolyline);

    /**
     * It receives the internal points list itself, not a copy.
     */
    private native void nativeUpdatePoint(List<LatLng> points);

    private native void nativeUpdateText(PolylineOptions.Text text);

    private native void nativeUpdateOptions(PolylineOptions latLngs);

    public native void nativeUpdateVisible(boolean visible);

    public native void nativeUpdateZIndex(float zIndex);

    public native void nativeUpdateLevel(int level);

    private native void nativeSetDisplayPart(float ratio, boolean toRight);

    private native void nativeUpdateAlpha(float alpha);

    private native void nativeUpdateClickable(boolean clickable);

    private native void nativeSetTextVisibility(boolean visible);

    private native void nativeUpdateAvoidable(boolean avoidable);

    private native void nativeUpdateStandardStyleJSON(String json);

    private native void nativeUpdateStandardStyleOptions(PolylineStyleOptions options);

    /**
     * Reached only from setPattern, after the same class check.
     */
    private native void nativeUpdatePattern(PolylineOptions.PatternItem patternItem);
}
