/*
 * Wraps a screen-fixed location point whose state lives in a native map engine, and keeps a
 * Java-side ScreenLocationPointOptions copy alongside it. Each setter first offers the call to the
 * Robust patch dispatcher. It then returns if isUnavailable reports the overlay unusable;
 * otherwise it writes the value into getOptions() and forwards the same value to the matching
 * native update. initJNIInstance binds the object: it builds the class-wide JNI mapping, validates
 * the pointer, hands this object and its options to native, and only then reports the id to
 * behaviorListener. The tag is the one property kept purely on the Java side.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.maps.model.ScreenLocationPointOptions;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;

/**
 * 类说明<p>
 * Android平台绘制固定位置点标标注
 */
public final class MTScreenLocationPoint extends MTOverlay<ScreenLocationPointOptions> implements IMTScreenLocationPoint {

    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance. It becomes true once NativeEngine reports the mapping built, so
     * the build is not repeated after it succeeds; while it stays false, each initJNIInstance call
     * tries again.
     */
    public static boolean mappingInitialized;
    /**
     * Float z-order as last passed to setZIndex; the options keep only a truncated int form of it.
     */
    public float zIndex;

    /**
     * The options reach the superclass first, as Java requires, so a patch that runs afterwards
     * cannot bypass that step.
     */
    public MTScreenLocationPoint(ScreenLocationPointOptions initOptions) {
        super(initOptions);
        Object[] args = {initOptions};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8980665)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8980665);
        }
    }

    @Override
    public final void setZIndex(float zIndex) {
        Object[] args = {zIndex};
        // When the patch dispatcher reports a replacement for this method, the replacement runs
        // and the normal body is skipped. The same guard opens every patched method below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15386493)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15386493);
            return;
        }
        // While isUnavailable holds, both the options write and the native call are skipped, so a
        // value set then is recorded nowhere.
        if (isUnavailable()) {
            return;
        }
        this.zIndex = zIndex;
        // The options store an int, so the fraction is dropped toward zero: setZIndex(2.7f) leaves
        // the options at 2, while this field and the native side keep 2.7.
        getOptions().zIndex((int) this.zIndex);
        nativeUpdateZIndex(this.zIndex);
    }

    @Override
    public final float getZIndex() {
        // Returns the float from setZIndex, not the options' integer, so the two can disagree
        // after a fractional value.
        return zIndex;
    }

    @Override
    public final void setFixedScreenPoint(PointD fixedScreenPoint) {
        Object[] args = {fixedScreenPoint};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15652919)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15652919);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        // The same two steps as every setter here: record the value in the options, then push the
        // identical value to the native object.
        getOptions().fixedScreenPoint(fixedScreenPoint);
        nativeUpdateFixedScreenPoint(fixedScreenPoint);
    }

    @Override
    public final void setTitle(String title) {
        Object[] args = {title};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3457195)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3457195);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().title(title);
        nativeUpdateTitle(title);
    }

    @Override
    public final void setTitleArrow(boolean visible) {
        // The boolean reaches the patch dispatcher boxed as a byte, 1 for true and 0 for false;
        // setClickable does the same.
        Object[] args = {visible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14873585)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14873585);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().titleArrow(visible);
        nativeUpdateTitleArrow(visible);
    }

    @Override
    public final void setSubTitle(String subTitle) {
        Object[] args = {subTitle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3476117)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3476117);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().subTitle(subTitle);
        nativeUpdateSubTitle(subTitle);
    }

    @Override
    public final void setStyleJSON(String styleJSON) {
        Object[] args = {styleJSON};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13836951)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13836951);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().styleJSON(styleJSON);
        nativeUpdateStyleJSON(styleJSON);
    }

    @Override
    public final void setColor(int color) {
        Object[] args = {color};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13573609)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13573609);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().color(color);
        nativeUpdateColor(color);
    }

    @Override
    public final void setHintColor(int hintColor) {
        Object[] args = {hintColor};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5789820)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5789820);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().hintColor(hintColor);
        nativeUpdateHintColor(hintColor);
    }

    @Override
    public final void setHintTitle(String hintTitle) {
        Object[] args = {hintTitle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4351131)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4351131);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().hintTitle(hintTitle);
        nativeUpdateHintTitle(hintTitle);
    }

    @Override
    public final void setErrorType(ScreenLocationPointOptions.ScreenLocationPointErrorType errorType) {
        Object[] args = {errorType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15200708)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15200708);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().errorType(errorType);
        // The enum constant itself is handed to native, not its ordinal or name.
        nativeUpdateErrorType(errorType);
    }

    @Override
    public final void setClickable(boolean clickable) {
        Object[] args = {clickable ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7720489)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7720489);
            return;
        }
        if (isUnavailable()) {
            return;
        }
        getOptions().clickable(clickable);
        nativeUpdateClickable(clickable);
    }

    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final Object getTag() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16570552)) {
            // A patch may supply the tag itself, and its result is returned unchanged.
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16570552);
        }
        // The tag exists only in the options; nothing reads it from the native side or sends it
        // there.
        return getOptions().getTag();
    }

    @Override
    public final void setTag(Object Tag) {
        Object[] args = {Tag};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6673237)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6673237);
            return;
        }
        // Unlike the other setters, this has no availability check, so a tag can be set before or
        // without a native binding.
        getOptions().tag(Tag);
    }

    @Override
    public final void initJNIInstance(long ptr) {
        Object[] args = {ptr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10296846)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10296846);
            return;
        }
        // Builds the mapping lazily. A failed attempt leaves the flag false, so a later call
        // retries it.
        if (!mappingInitialized) {
            mappingInitialized = NativeEngine.initMTScreenLocationPointMapping();
        }
        // Without the mapping, native binding is abandoned and behaviorListener never hears of
        // this point's id.
        if (!mappingInitialized) {
            LogUtil.error("Failed to build MTScreenLocationPoint mapping. Initialization of MTScreenLocationPoint failed: missing center properties.");
            return;
        }
        // If checkNativePtrValid rejects ptr, initialization ends silently, also without notifying
        // the listener.
        if (!checkNativePtrValid(ptr)) return;
        // Passes the options as they stand at binding time, so values recorded there earlier reach
        // the native object in this call.
        nativeInitialize(this, options, ptr);
        // This is the last step, after nativeInitialize, so the listener is never told an id for a
        // point whose native binding failed an earlier check.
        behaviorListener.onIdReady(getId());
    }

    private native void nativeInitialize(MTScreenLocationPoint center, ScreenLocationPointOptions options, long ptr);

    public final native void nativeUpdateZIndex(float zIndex);

    private native void nativeUpdateFixedScreenPoint(PointD fixedScreenPoint);

    private native void nativeUpdateTitle(String title);

    private native void nativeUpdateTitleArrow(boolean visible);

    private native void nativeUpdateSubTitle(String subTitle);

    private native void nativeUpdateStyleJSON(String styleJSON);

    private native void nativeUpdateColor(int color);

    private native void nativeUpdateHintColor(int hintColor);

    private native void nativeUpdateHintTitle(String hintTitle);

    private native void nativeUpdateErrorType(ScreenLocationPointOptions.ScreenLocationPointErrorType errorType);

    private native void nativeUpdateClickable(boolean clickable);

    @Override
    public final native void nativeDestroy();

    @Override
    public final native String nativeGetId();
}
