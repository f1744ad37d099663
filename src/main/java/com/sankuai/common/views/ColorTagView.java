/*
 * A TextView whose tag look rests on one GradientDrawable. The three-argument constructor captures
 * the background inflated from XML, and setBackground(GradientDrawable) swaps it. The color and
 * radius setters then change that same drawable in place rather than installing a new background.
 * Every method first asks PatchProxy whether a replacement is registered on the static
 * changeQuickRedirect; if one is, it dispatches to it and skips its own body. A GradientDrawable
 * background must be present before any color or radius setter runs, since each one dereferences
 * backgroundDrawable.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ColorTagView extends TextView {
    /**
     * Shared by all instances; every method passes it to PatchProxy.isSupport to decide whether
     * the body below is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared between what the view draws and the setters below. It stays null if the view was
     * built with no background, and the getBackground cast in the three-argument constructor
     * throws ClassCastException if the background is any other Drawable type.
     */
    public GradientDrawable backgroundDrawable;

    public ColorTagView(Context context) {
        // Delegates through the two-argument constructor to the three-argument one, so the
        // background capture happens there; the patch check here runs only after that chain
        // completes.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ColorTagView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52b74f8179a543518cc9b1978491914b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52b74f8179a543518cc9b1978491914b");
        }
    }

    public ColorTagView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = ColorTagView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d209de0122d8305f91d3521c5b6a44db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d209de0122d8305f91d3521c5b6a44db");
        }
    }

    public ColorTagView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = ColorTagView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86bca9288e05e3252767cfcf3e17cb7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86bca9288e05e3252767cfcf3e17cb7a");
            return;
        }
        // Runs after super has applied the XML attributes, so getBackground already holds the
        // android:background drawable.
        this.backgroundDrawable = (GradientDrawable) getBackground();
    }

    /**
     * This overloads rather than overrides View.setBackground(Drawable), so only calls whose
     * argument is statically a GradientDrawable land here and keep backgroundDrawable in step with
     * what is drawn.
     */
    public void setBackground(GradientDrawable gradientDrawable) {
        Object[] objArr = {gradientDrawable};
        ChangeQuickRedirect changeQuickRedirect = ColorTagView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35bacb5e065254a493761079b497ec23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35bacb5e065254a493761079b497ec23");
            return;
        }
        super.setBackground(gradientDrawable);
        // Stored after super so later color and radius setters edit the drawable actually shown.
        this.backgroundDrawable = gradientDrawable;
    }

    /**
     * Colors the text and a 1-pixel border with the same ARGB value; the fill set through
     * setBackgroundColor is left unchanged.
     */
    public void setTextAndBackgroundColor(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = ColorTagView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "592d7739cf19036df7e805f8a9052215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "592d7739cf19036df7e805f8a9052215");
            return;
        }
        setTextColor(i);
        this.backgroundDrawable.setStroke(1, i);
    }

    /**
     * Recolors the fill of the shared GradientDrawable instead of replacing the background with a
     * ColorDrawable, so the stroke and corner radii survive.
     */
    @Override
    public void setBackgroundColor(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = ColorTagView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "038840936cf421d4a132184bbd465232", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "038840936cf421d4a132184bbd465232");
        } else {
            this.backgroundDrawable.setColor(i);
        }
    }

    /**
     * Takes per-corner radii in pixels as eight values, an x/y pair for each corner starting
     * top-left and going clockwise, as GradientDrawable.setCornerRadii expects.
     */
    public void setBackgroundRadius(float[] fArr) {
        Object[] objArr = {fArr};
        ChangeQuickRedirect changeQuickRedirect = ColorTagView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5ec74a93563a0614183de2c68268fef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5ec74a93563a0614183de2c68268fef");
        } else {
            this.backgroundDrawable.setCornerRadii(fArr);
        }
    }

    /**
     * Sets one radius in pixels for all four corners through GradientDrawable.setCornerRadius.
     */
    public void setBackgroundRadius(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect = ColorTagView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1968b6a48d4dd8c64c84d68912cba55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1968b6a48d4dd8c64c84d68912cba55");
        } else {
            this.backgroundDrawable.setCornerRadius(f);
        }
    }
}
