/*
 * Text view that switches its text color and background between a normal look and a pressed look,
 * built from XML attributes or from a style resource. readAttributes fills the normal and pressed
 * fields, and each pressed value falls back to its normal value. applyStyle turns those fields
 * into a ColorStateList and a StateListDrawable of two GradientDrawables. The two-argument
 * constructor and setMovieStateStyle both read, recycle and then apply, so a later
 * setMovieStateStyle call re-derives every field and replaces both selectors. The one-argument
 * constructor reads no attributes and applies no style.
 */
package com.drarevel.android.cinema.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieStateTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Dimensions are pixel offsets and colors are ARGB ints, all filled by readAttributes.
     */
    public int normalStrokeWidth, pressedStrokeWidth;
    public int normalStrokeColor, pressedStrokeColor;
    public int normalSolidColor, pressedSolidColor;
    public int normalRadius, pressedRadius;

    public int normalTextColor, pressedTextColor;

    /**
     * When true, which is the attribute default, applyStyle centers the text.
     */
    public boolean defaultSettingsEnabled;

    public MovieStateTextView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3c487ebb472335837d8ea0c365198e46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3c487ebb472335837d8ea0c365198e46");
        }
    }

    public MovieStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f539199880234c167ec48e936e5f5023", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "f539199880234c167ec48e936e5f5023");
            return;
        }
        // The attributes are read before recycle, and applyStyle runs after it, because it only
        // uses the copied fields.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.MovieStateTextView);
        readAttributes(styles);
        styles.recycle();
        applyStyle();
    }

    private void readAttributes(TypedArray styles) {
        if (PatchProxy.isSupport(new Object[]{styles}, this, changeQuickRedirect, false, "adc082aabbc2ebad0058f15b6f81653b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{styles}, this, changeQuickRedirect, false, "adc082aabbc2ebad0058f15b6f81653b");
            return;
        }
        defaultSettingsEnabled = styles.getBoolean(R.styleable.MovieStateTextView_defaultSettingsEnable, true);
        // The shared values feed the normal defaults, which in turn feed the pressed defaults. For
        // example, with only movieRadius set to 8px, both radii are 8; adding pressedRadius 12px
        // gives pressed 12 and normal 8.
        int radius = styles.getDimensionPixelOffset(R.styleable.MovieStateTextView_movieRadius, 0);
        int strokeWidth = styles.getDimensionPixelOffset(R.styleable.MovieStateTextView_movieStrokeWidth, 0);
        int strokeColor = styles.getColor(R.styleable.MovieStateTextView_movieStrokeColor, Color.TRANSPARENT);

        normalRadius = styles.getDimensionPixelOffset(R.styleable.MovieStateTextView_normalRadius, radius);
        pressedRadius = styles.getDimensionPixelOffset(R.styleable.MovieStateTextView_pressedRadius, normalRadius);
        normalStrokeWidth = styles.getDimensionPixelOffset(R.styleable.MovieStateTextView_normalStrokeWidth, strokeWidth);
        pressedStrokeWidth = styles.getDimensionPixelOffset(R.styleable.MovieStateTextView_pressedStrokeWidth, normalStrokeWidth);
        normalStrokeColor = styles.getColor(R.styleable.MovieStateTextView_normalStrokeColor, strokeColor);
        pressedStrokeColor = styles.getColor(R.styleable.MovieStateTextView_pressedStrokeColor, normalStrokeColor);
        // Solid and text colors have no shared attribute; they default to transparent, which the
        // selector builders treat as unset.
        normalSolidColor = styles.getColor(R.styleable.MovieStateTextView_normalSolidColor, Color.TRANSPARENT);
        pressedSolidColor = styles.getColor(R.styleable.MovieStateTextView_pressedSolidColor, normalSolidColor);
        normalTextColor = styles.getColor(R.styleable.MovieStateTextView_normalTextColor, Color.TRANSPARENT);
        pressedTextColor = styles.getColor(R.styleable.MovieStateTextView_pressedTextColor, normalTextColor);
    }

    private void applyStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1123b0199d242c1945590f7efab0e299", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1123b0199d242c1945590f7efab0e299");
            return;
        }
        // Gravity is only ever set here, so a later style with the flag off leaves an earlier
        // centering in place.
        if (defaultSettingsEnabled) setGravity(Gravity.CENTER);
        setTextColor(getMovieTextColorSelector());
        // setBackground needs API 16; older versions go through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(getMovieDrawableSelector());
        } else {
            setBackgroundDrawable(getMovieDrawableSelector());
        }
    }

    public void setMovieStateStyle(int resid) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, "96e50e136d1631aa16c510449b6c4a0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, "96e50e136d1631aa16c510449b6c4a0c");
            return;
        }
        TypedArray styles = getContext().obtainStyledAttributes(resid, R.styleable.MovieStateTextView);
        readAttributes(styles);
        styles.recycle();
        applyStyle();
    }

    private ColorStateList getMovieTextColorSelector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4be4af03b5f528570a60cfbb83b935c", 4611686018427387904L)) {
            return (ColorStateList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4be4af03b5f528570a60cfbb83b935c");
        }
        // Transparent in both states counts as unset, so the colors already on the view are kept.
        if (normalTextColor == Color.TRANSPARENT && pressedTextColor == Color.TRANSPARENT) {
            return getTextColors();
        }
        // The pressed entry must come first because ColorStateList takes the first matching state
        // set, and the empty set matches every state.
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                new int[]{
                        pressedTextColor,
                        normalTextColor
                });
    }

    private Drawable getMovieDrawableSelector() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b1f37873eadbe3ba990bdae35f1a7d0", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b1f37873eadbe3ba990bdae35f1a7d0");
        }
        // Same rule as the text colors: transparent fills in both states keep the current
        // background.
        if (normalSolidColor == Color.TRANSPARENT && pressedSolidColor == Color.TRANSPARENT) {
            return getBackground();
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressed is added before the empty state set, since StateListDrawable also picks the
        // first match.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getPressedShapeDrawable());
        stateListDrawable.addState(new int[0], getNormalShapeDrawable());
        return stateListDrawable;
    }

    private Drawable getPressedShapeDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2372aa31444d3bb86642eb36cbfe9eb", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2372aa31444d3bb86642eb36cbfe9eb");
        }
        return createShapeDrawable(
                pressedStrokeWidth,
                pressedStrokeColor,
                pressedRadius,
                pressedSolidColor);
    }

    private Drawable getNormalShapeDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1ca1f443f79855a9d2c78c863895ff8", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1ca1f443f79855a9d2c78c863895ff8");
        }
        return createShapeDrawable(
                normalStrokeWidth,
                normalStrokeColor,
                normalRadius,
                normalSolidColor);
    }

    /**
     * A new GradientDrawable is built on each call, so the pressed and normal states never share
     * one drawable.
     */
    private Drawable createShapeDrawable(int strokeWidth, int strokeColor, int radius, int solidColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(strokeWidth), new Integer(strokeColor), new Integer(radius), new Integer(solidColor)}, this, changeQuickRedirect, false, "f20ae0bd9cf89b41de0db00a583fcb48", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{new Integer(strokeWidth), new Integer(strokeColor), new Integer(radius), new Integer(solidColor)}, this, changeQuickRedirect, false, "f20ae0bd9cf89b41de0db00a583fcb48");
        }
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setStroke(strokeWidth, strokeColor);
        shapeDrawable.setCornerRadius(radius);
        shapeDrawable.setColor(solidColor);
        return shapeDrawable;
    }
}
