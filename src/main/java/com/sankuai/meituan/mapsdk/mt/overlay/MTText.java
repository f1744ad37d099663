/*
 * Represents a text label drawn by a native map engine, mirroring each property in Java fields
 * and, when present, in the TextOptions it was built from. Construction builds the shared JNI
 * mapping once and binds the native pointer. It then replays every option through the public
 * setters, so each value passes the same guards, clamping and normalizing as later calls, and
 * finally registers the label in the MapElementSet. The setters follow one pattern: Robust patch
 * check, isUnavailable guard, field update, native call, then options write-back. Typefaces reach
 * native by a generated name through TypefaceRegistry, and remove() tears down the native state,
 * the registration and that name.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.meituan.mtmap.support.TypefaceRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.core.util.MapUtils2;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.interfaces.IText;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.maps.support.MapElementSet;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.util.NameGenerator;

/**
 * 文字标注
 */
public class MTText implements IText {

    /**
     * Upper bound applied by setFontSize. Larger sizes are cut to 50; smaller ones pass unchanged,
     * including zero and negative values.
     */
    public static final int FONT_MAX_SIZE = 50;

    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The set this label joins at the end of construction and leaves in remove().
     */
    public MapElementSet overlayKeeper;
    /**
     * Read only by isUnavailable, where 0 means no native object is bound; the setters, getId and
     * remove all depend on it.
     */
    public long nativePtr;
    public LatLng position;
    public float anchorX;
    public float anchorY;
    public String text;
    public float rotateAngle;
    public Typeface typeface;
    /**
     * Registry key for the current typeface. Each setTypeface replaces it with a freshly generated
     * name, and the old name is used to unregister the previous entry.
     */
    public String typefaceName;
    public int fontSize;
    public int fontColor;
    public int backgroundColor;
    public boolean isVisible;
    public float zIndex;
    public Object object;

    /**
     * 文字标注的id
     */
    public String id;

    /**
     * jni初始化一次
     */
    public static boolean sMappingInitialized = false;
    /**
     * Stays null when the constructor returns early, which is why every setter checks it before
     * writing back.
     */
    public TextOptions options;

    public MTText(long ptr, TextOptions options, MapElementSet overlayKeeper) {
        Object[] args = {ptr, options, overlayKeeper};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1280235)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1280235);
            return;
        }
        // One-time mapping build shared by all labels. On failure the constructor logs and returns
        // with every field at its default, so the label is never registered.
        if (!sMappingInitialized) {
            sMappingInitialized = NativeEngine.initMTTextMapping();
        }
        if (!sMappingInitialized) {
            LogUtil.error("Failed to build MTText mapping.");
            return;
        }

        this.overlayKeeper = overlayKeeper;
        // overlayKeeper is kept even for a zero pointer, but in that case options stay null and no
        // property is applied or registered.
        if (ptr == 0) {
            return;
        }
        nativeInitialize(ptr);
        // Assigned before the setters run, so each setter writes its final value back into this
        // same options object; a font size of 72, for example, is stored back as 50.
        this.options = options;

        // 初始化属性
        setPosition(options.getPosition());
        // Properties go through the public setters rather than direct field writes. A null
        // position or empty text is therefore skipped, and the font clamp and angle normalization
        // apply exactly as on later updates.
        setZIndex(options.getZIndex());
        setVisible(options.isVisible());
        setAnchor(options.getAnchorX(), options.getAnchorY());
        setText(options.getText());
        setRotateAngle(options.getRotate());
        setTypeface(options.getTypeface());
        setFontSize(options.getFontSize());
        setFontColor(options.getFontColor());
        setBackgroundColor(options.getBackgroundColor());
        setObject(options.getObject());
        // Caches the native id right after binding, so later getId calls return the stored value.
        getId(); // 手动调用native方法

        // Registration comes last, after all properties are applied, so the set never holds a
        // half-configured label.
        overlayKeeper.addElement(this);
    }

    private native void nativeInitialize(long nativePtr);

    @Override
    public void setPosition(LatLng position) {
        Object[] args = {position};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5142750)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5142750);
            return;
        }
        // A null position is ignored and the previous position stays in place.
        if (isUnavailable() || position == null) {
            return;
        }
        this.position = position;
        nativeSetPosition(position);
        if (options != null) {
            options.position(position);
        }
    }

    private native void nativeSetPosition(LatLng position);

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setText(String text) {
        Object[] args = {text};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7546801)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7546801);
            return;
        }
        // Null or empty text is ignored and the previous text is kept, so this setter cannot blank
        // a label.
        if (isUnavailable() || TextUtils.isEmpty(text)) {
            return;
        }
        this.text = text;
        nativeSetText(text);
        if (options != null) {
            options.text(text);
        }
    }

    private native void nativeSetText(String text);

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setFontSize(int fontSize) {
        Object[] args = {fontSize};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2410365)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2410365);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        // Only the upper end is clamped: setFontSize(80) stores, sends and writes back 50, while
        // 12 passes untouched.
        if (fontSize > FONT_MAX_SIZE) {
            fontSize = FONT_MAX_SIZE;
        }
        this.fontSize = fontSize;
        nativeSetFontSize(fontSize);
        if (options != null) {
            options.fontSize(fontSize);
        }
    }

    private native void nativeSetFontSize(int fontSize);

    @Override
    public int getFontSize() {
        return fontSize;
    }

    @Override
    public void setFontColor(int fontColor) {
        Object[] args = {fontColor};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10324373)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10324373);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        this.fontColor = fontColor;
        nativeSetFontColor(fontColor);
        if (options != null) {
            options.fontColor(fontColor);
        }
    }

    private native void nativeSetFontColor(int fontColor);

    @Override
    public int getFontColor() {
        return fontColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        Object[] args = {backgroundColor};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1272096)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1272096);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        this.backgroundColor = backgroundColor;
        nativeSetBackgroundColor(backgroundColor);
        if (options != null) {
            options.backgroundColor(backgroundColor);
        }
    }

    private native void nativeSetBackgroundColor(int backgroundColor);

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        Object[] args = {typeface};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11061538)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11061538);
            return;
        }
        if (isUnavailable() || typeface == null) {
            return;
        }
        // 每次设置时，先清空之前的字体，再更新新的字体
        TypefaceRegistry.removeTypeface(typefaceName);
        this.typeface = typeface;
        // Each call draws a new name from NameGenerator rather than reusing the old one; the
        // native side receives only this name, never the Typeface object.
        typefaceName = NameGenerator.nextTypefaceName();
        // The typeface is registered before nativeSetTypeface, so the name already resolves in the
        // registry when native receives it.
        TypefaceRegistry.putTypeface(typefaceName, typeface);
        nativeSetTypeface(typefaceName);
        if (options != null) {
            options.typeface(typeface);
        }
    }

    private native void nativeSetTypeface(String typefaceName);

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void setAlign(float alignX, float alignY) {
        Object[] args = {alignX, alignY};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7612353)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7612353);
            return;
        }
        // 现在改用setAnchor(float, float)
        setAnchor(alignX, alignY);
    }

    /**
     * Private writer behind both setAlign and the constructor. It stores both values, then mirrors
     * them to native and to the options.
     */
    private void setAnchor(float anchorX, float anchorY) {
        Object[] args = {anchorX, anchorY};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11621988)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11621988);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        nativeSetAnchor(anchorX, anchorY);
        if (options != null) {
            options.anchor(anchorX, anchorY);
        }
    }

    private native void nativeSetAnchor(float alignX, float alignY);

    @Override
    public float getAlignXValue() {
        // The align getters return the anchor values, because setAlign stores through setAnchor.
        return anchorX;
    }

    @Override
    public float getAlignYValue() {
        return anchorY;
    }

    @Override
    public void setRotateAngle(float rotate) {
        Object[] args = {rotate};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5150077)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5150077);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        // The normalized angle, not the input, is what getRotateAngle returns and what native and
        // the options receive.
        this.rotateAngle = MapUtils2.normalizeAngle(rotate);
        nativeSetRotation(rotateAngle);
        if (options != null) {
            options.rotate(rotateAngle);
        }
    }

    private native void nativeSetRotation(float rotateAngle);

    @Override
    public float getRotateAngle() {
        return rotateAngle;
    }

    @Override
    public void setZIndex(float zIndex) {
        Object[] args = {zIndex};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14731597)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14731597);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        this.zIndex = zIndex;
        nativeSetZIndex(zIndex);
        if (options != null) {
            options.zIndex(zIndex);
        }
    }

    private native void nativeSetZIndex(float zIndex);

    @Override
    public float getZIndex() {
        return zIndex;
    }

    @Override
    public String getId() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8351712)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8351712);
        }
        // Fetches from native only while bound and while the cached id is null or empty. An
        // unbound label with no cached id returns null.
        if (!isUnavailable() && TextUtils.isEmpty(id)) {
            id = nativeGetId();
        }
        return id;
    }

    private native String nativeGetId();

    @Override
    public void setVisible(boolean isVisible) {
        Object[] args = {isVisible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8669969)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8669969);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        this.isVisible = isVisible;
        nativeSetVisible(isVisible);
        if (options != null) {
            options.visible(isVisible);
        }
    }

    private native void nativeSetVisible(boolean isVisible);

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void setObject(Object object) {
        Object[] args = {object};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9314606)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9314606);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        // Kept only in this field and in the options; no native call carries it.
        this.object = object;
        if (options != null) {
            options.setObject(object);
        }
    }

    @Override
    public Object getObject() {
        return object;
    }

    @Override
    public void remove() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3222851)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3222851);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        // The native object is destroyed first, then the label leaves overlayKeeper, and finally
        // its typeface name is dropped from the registry.
        nativeDestroy();
        overlayKeeper.removeElement(this);
        TypefaceRegistry.removeTypeface(typefaceName);
    }

    @Override
    @Deprecated
    public void destroy() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12281010)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12281010);
            return;
        }
        // Deprecated alias; all teardown happens in remove().
        remove();
    }

    /**
     * True while nativePtr is 0. It is the gate used by every setter, by getId and by remove.
     */
    private boolean isUnavailable() {
        return nativePtr == 0;
    }

    private native void nativeDestroy();

}
