/*
 * Scroll container that smooth-scrolls toward its bottom edge when its height shrinks, and stops
 * taking touch gestures from its children, unless a ResizeCallback is set, in which case it
 * behaves like a plain ScrollView. Every constructor and override first asks PatchProxy whether a
 * replacement is registered under the shared changeQuickRedirect. The overrides then skip their
 * own body, while the constructors have already run super.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResizeScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only checked for null here: any non-null value turns off the auto-scroll on shrink and
     * restores normal touch interception.
     */
    public ResizeCallback resizeCallback;

    /**
     * Declares no methods, so this class never calls into it; only whether one is set matters.
     */
    public interface ResizeCallback {
    }

    public ResizeScrollView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean patched = true;
        if (!PatchProxy.isSupport(args, this, redirect, false, "fe6b8f591d536be288d415ea8468a20b", 4611686018427387904L)) {
            patched = false;
        }
        if (patched) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fe6b8f591d536be288d415ea8468a20b");
        }
    }

    public ResizeScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean patched = true;
        if (!PatchProxy.isSupport(args, this, redirect, false, "b3aada9abea8945e315ffc359647c82c", 4611686018427387904L)) {
            patched = false;
        }
        if (patched) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b3aada9abea8945e315ffc359647c82c");
        }
    }

    public ResizeScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean patched = true;
        if (!PatchProxy.isSupport(args, this, redirect, false, "8fa051d75c237ce2f6e6ec8d522ebdd1", 4611686018427387904L)) {
            patched = false;
        }
        if (patched) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8fa051d75c237ce2f6e6ec8d522ebdd1");
        }
    }

    /**
     * Passing null brings back the auto-scroll on shrink and the non-intercepting touch handling.
     */
    public void setResizeCallback(ResizeCallback resizeCallback2) {
        this.resizeCallback = resizeCallback2;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] args = {Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean shouldScroll = true;
        if (PatchProxy.isSupport(args, this, redirect, false, "8f72fe05ef57309a7a002a452e236ff8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8f72fe05ef57309a7a002a452e236ff8");
            return;
        }
        // super runs before the scroll decision, so ScrollView already knows the new size when
        // smoothScrollTo is called.
        super.onSizeChanged(w, h, oldw, oldh);
        // Scroll to the bottom when the view got shorter and no callback is set
        if (h >= oldh || this.resizeCallback != null) {
            shouldScroll = false;
        }
        // Example: h 700 and oldh 1200 with no callback scrolls, while equal heights or growth do
        // nothing. getBottom() is the view's bottom edge in its parent, and ScrollView clamps the
        // target to its scroll range.
        if (shouldScroll) {
            smoothScrollTo(0, getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] args = {motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3b4f0ffba923ed0605bfa587e49da36e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3b4f0ffba923ed0605bfa587e49da36e")).booleanValue();
        }
        // With a callback set, the usual ScrollView interception decides.
        if (this.resizeCallback != null) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        // Without a callback, super still sees the event so its gesture tracking stays current,
        // but false is returned, so touches always go on to the children.
        super.onInterceptTouchEvent(motionEvent);
        return false;
    }
}
