/*
 * Shows an image with a placeholder and exposes two drawing hooks that let subclasses shape the
 * image and add a border. The constructor reads border color, border thickness and placeholder
 * from the BezelImageView attributes, builds the stroke paint and shows the placeholder. Each
 * layout through setFrame rebuilds view-local bounds, plus a border rectangle when the thickness
 * is positive. onDraw runs clipCanvas before the image and drawBorder after it; both are empty
 * here, and subclasses work from the shared bounds, borderBounds and strokePaint.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BorderImageView extends AppCompatImageView {

    /**
     * Passed to every PatchProxy call; when PatchProxy.isSupport returns true, the method hands
     * its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stroke width in whole pixels from border_thickness, default 0; when it is 0 or less, no
     * border rectangle is built and onDraw never calls drawBorder.
     */
    public int borderWidth;
    /**
     * Rebuilt on every setFrame in view-local coordinates; it stays null until the first layout,
     * which subclass clip code checks for.
     */
    public RectF bounds;
    /**
     * Assigned only when borderWidth is positive, so it stays null for borderless views.
     */
    public RectF borderBounds;
    public Paint fillPaint;
    public Paint maskPaint;
    public Paint strokePaint;
    public int placeholderResId = 0;
    public int state = 0;
    public boolean hasCache = false;

    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 11899463)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 11899463);
            return;
        }
        // Inside the layout editor construction stops here: no attributes are read, no paints are
        // built and no placeholder is set, and borderWidth keeps 0, so no border is drawn.
        if (isInEditMode()) {
            return;
        }

        // The TypedArray must be released after the reads below, which recycle() does once the
        // last value has been taken.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BezelImageView, defStyle, 0);
        int borderColor = typedArray.getColor(R.styleable.BezelImageView_borderColor,
                Color.BLACK);
        // getDimensionPixelOffset truncates to whole pixels, for example 1.5 px becomes 1.
        borderWidth = typedArray.getDimensionPixelOffset(
                R.styleable.BezelImageView_border_thickness, 0);
        // Falls back to movie_shape_rect_eeeeee when the placeholder attribute is absent.
        placeholderResId = typedArray.getResourceId(R.styleable.BezelImageView_placeholder, R.drawable.movie_shape_rect_eeeeee);
        typedArray.recycle();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // A STROKE paint is centred on the path it draws, so half of borderWidth lies on each side
        // of the outline.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidth);

        setImageResource(placeholderResId);


    }

    public BorderImageView(Context context) {
        // Goes through the two-argument constructor to the three-argument one with defStyle 0, so
        // the PatchProxy check here runs only after full construction.
        this(context, null);
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4641495)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4641495);
            return;
        }
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8298457)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8298457);
            return;
        }
    }

    public void setHasCache(boolean hasCache) {
        this.hasCache = hasCache;
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        if(PatchProxy.isSupport(new Object[]{l, t, r, b}, this, changeQuickRedirect, 12653528)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{l, t, r, b}, this, changeQuickRedirect, 12653528);
        }
        // super.setFrame runs first so the new frame is in place; bounds then takes only width and
        // height, e.g. l=10, t=20, r=110, b=70 gives 0,0,100,50.
        boolean changed = super.setFrame(l, t, r, b);
        bounds = new RectF(new Rect(0, 0, r - l, b - t));

        if (borderWidth > 0) {
            borderBounds = new RectF(0, 0, bounds.right, bounds.bottom);
        }
        return changed;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 1183888)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 1183888);
            return;
        }
        // Clipping before super.onDraw keeps the image inside the clip, and since the canvas is
        // not restored, drawBorder below is clipped as well.
        clipCanvas(canvas);
        super.onDraw(canvas);
        if (borderWidth > 0) {
            drawBorder(canvas);
        }
    }

    /**
     * Empty hook, called only when borderWidth is positive and only after the image has been
     * drawn.
     */
    public void drawBorder(Canvas canvas) {

    }

    /**
     * Empty hook, called on every draw before the image so any clip it sets applies to the image.
     */
    public void clipCanvas(Canvas canvas) {

    }

}
