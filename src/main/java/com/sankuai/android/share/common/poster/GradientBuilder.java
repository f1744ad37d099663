/*
 * Builds a view background from one GradientDrawable through chained setters. The constructor, or
 * create, makes the drawable, each setter changes it and returns the same builder, and applyTo
 * installs it as a view's background. Because the builder keeps that single drawable, later setter
 * calls change a background that has already been applied. Applying the builder to several views
 * gives them all the same instance.
 */
package com.sankuai.android.share.common.poster;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GradientBuilder {
    /**
     * Static hook checked first in every method. When PatchProxy.isSupport accepts a call,
     * accessDispatch handles it and the method's own body is skipped, including the setters'
     * return of this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one drawable that every setter mutates and applyTo installs. It is created only in the
     * constructor body, so it stays unset if that body is skipped.
     */
    public GradientDrawable drawable;

    public GradientBuilder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5549110)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5549110);
            return;
        }
        this.drawable = new GradientDrawable();
    }

    public static GradientBuilder create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8655819)) {
            return (GradientBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8655819);
        }
        return new GradientBuilder();
    }

    public final GradientBuilder setColor(int color) {
        Object[] objArr = {color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11720051)) {
            return (GradientBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11720051);
        }
        // On GradientDrawable a solid color and a gradient color array replace each other, so
        // whichever of setColor or setGradientColors is called last decides the fill.
        this.drawable.setColor(color);
        return this;
    }

    public final GradientBuilder setCornerRadius(float radius) {
        Object[] objArr = {radius};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6912180)) {
            return (GradientBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6912180);
        }
        this.drawable.setCornerRadius(radius);
        return this;
    }

    public final GradientBuilder setGradientColors(int startColor, int endColor) {
        Object[] objArr = {startColor, endColor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10678499)) {
            return (GradientBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10678499);
        }
        // Always left to right with exactly two stops: startColor at the left edge and endColor at
        // the right.
        return applyGradientPair(GradientDrawable.Orientation.LEFT_RIGHT, startColor, endColor);
    }

    private GradientBuilder applyGradientPair(GradientDrawable.Orientation direction, int startColor, int endColor) {
        Object[] objArr = {direction, startColor, endColor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8213262)) {
            return (GradientBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8213262);
        }
        return applyGradient(direction, startColor, endColor);
    }

    /**
     * The orientation is set before the colors. The varargs array goes straight to setColors, so
     * two ints become a two-stop gradient.
     */
    private GradientBuilder applyGradient(GradientDrawable.Orientation direction, int... gradients) {
        Object[] objArr = {direction, gradients};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7376600)) {
            return (GradientBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7376600);
        }
        this.drawable.setOrientation(direction);
        this.drawable.setColors(gradients);
        return this;
    }

    public final void applyTo(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5542701)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5542701);
        } else if (view != null) {
            view.setBackground(this.drawable);
        }
    }
}
