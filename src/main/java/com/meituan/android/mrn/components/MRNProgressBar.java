/*
 * An ImageView that plays the AnimationDrawable found in its background while it is attached to a
 * window and not gone. The constructor captures that drawable once, and the attach, detach and
 * visibility callbacks then start or stop it. Each of those calls is guarded by a null check, so a
 * view with any other background does nothing. Every method first asks PatchProxy.isSupport
 * whether a handler is registered in changeQuickRedirect; if so, it hands its arguments to
 * PatchProxy.accessDispatch and skips its own body.
 */
package com.meituan.android.mrn.components;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNProgressBar extends ImageView {

    /**
     * Static, so one value covers every instance; each method passes it to PatchProxy before
     * running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private AnimationDrawable animationDrawable;
    /**
     * Delegates to the two-argument constructor with no attributes, so the background lookup there
     * still runs; the check after it can only dispatch, as nothing follows.
     */
    public MRNProgressBar(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2b7f45db1ca9b3ac704033a459b70317", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2b7f45db1ca9b3ac704033a459b70317", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MRNProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d22429135554d69757439212efec49aa", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d22429135554d69757439212efec49aa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The background comes from the attributes or default style applied by super and is read
        // only once here, so a background set later is never picked up and the field keeps the old
        // drawable or stays null.
        Drawable drawable = getBackground();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff3cf3e43d5f5407cf8feeaecd8543d2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff3cf3e43d5f5407cf8feeaecd8543d2", new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();
        // Each attach restarts the captured animation; a view whose background was not an
        // AnimationDrawable skips this.
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * @param changedView The view whose visibility has changed. Could be 'this' or
     *                    an ancestor view.
     * @param visibility  The new visibility of changedView: {@link android.view.View#VISIBLE},
     *                    {@link android.view.View#INVISIBLE} or {@link android.view.View#GONE}.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (PatchProxy.isSupport(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, "ab548fef4db25b8e8615f88f8ce7afd0", 4611686018427387904L, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, "ab548fef4db25b8e8615f88f8ce7afd0", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor rather than this view. INVISIBLE leaves the animation as
        // it was. Only GONE stops it and only VISIBLE starts it, and not while this view is gone.
        if (visibility == View.GONE && animationDrawable != null) {
            animationDrawable.stop();
        } else if (visibility == View.VISIBLE && getVisibility() != View.GONE && animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "293e61b4d4f8ffe33b5505f77560b077", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "293e61b4d4f8ffe33b5505f77560b077", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // Stopping on detach keeps the drawable from running frames for a view that is no longer
        // in a window; a later attach starts it again.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
