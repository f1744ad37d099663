/*
 * Draws the image through a layer mask. Each draw opens an offscreen layer the size of the view
 * and runs drawBackground into it, then opens a second layer that is merged back with SRC_IN, so
 * the superclass's image survives only where the first layer has pixels. setFrame builds the
 * rectangle both layers use, so layout must come before the first draw. Border colour, thickness
 * and radius are read once from XML attributes in the constructor, and a border pass follows the
 * layers only when the thickness is positive.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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

public class BezelImageView extends AppCompatImageView {
    /**
     * The constructors, setFrame and onDraw first pass their arguments to PatchProxy.isSupport
     * with this field; when it accepts, PatchProxy.accessDispatch handles the call and the rest of
     * the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public float radius;

    public RectF frameRect;

    public int borderColor;

    public int borderThickness;

    public int layerFlags;

    public Paint fillPaint;

    public Paint maskPaint;

    public Paint borderPaint;

    public BezelImageView(Context context) {
        // The chained constructor runs fully, attribute reads included, before this check, because
        // this(...) must be the first statement.
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16006116)) {
            PatchProxy.accessDispatch(args, this, redirect, 16006116);
        }
    }

    public BezelImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14946036)) {
            PatchProxy.accessDispatch(args, this, redirect, 14946036);
        }
    }

    public BezelImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8884616)) {
            PatchProxy.accessDispatch(args, this, redirect, 8884616);
            return;
        }
        this.layerFlags = 31;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieBezelImageView, defStyleAttr, 0);
        this.borderColor = obtainStyledAttributes.getColor(R.styleable.MovieBezelImageView_movie_common_view_borderColor, -16777216);
        this.borderThickness = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MovieBezelImageView_movie_common_view_border_thickness, 0);
        // The default radius is 3 dp cut to whole pixels: at density 2.75, 3 × 2.75 = 8.25 becomes
        // 8, stored as 8.0.
        this.radius = obtainStyledAttributes.getDimension(R.styleable.MovieBezelImageView_movie_common_view_radius, (float) ((int) (3.0f * context.getResources().getDisplayMetrics().density)));
        obtainStyledAttributes.recycle();
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.maskPaint = new Paint();
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // Colour and stroke width are copied into the paint only here, so later writes to
        // borderColor or borderThickness do not change it.
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStrokeWidth((float) this.borderThickness);
        this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        Object[] args = {Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 689377)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 689377)).booleanValue();
        }
        boolean frame = super.setFrame(left, top, right, bottom);
        // The rectangle is in local coordinates from 0,0, so setFrame(10, 20, 110, 70) yields a
        // 100 by 50 rectangle. It is replaced on each call and stays null until the first call.
        this.frameRect = new RectF(new Rect(0, 0, right - left, bottom - top));
        return frame;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5862710)) {
            PatchProxy.accessDispatch(args, this, redirect, 5862710);
            return;
        }
        // The outer layer takes the background, and its save count lets a single restore pop both
        // layers.
        int saveLayer = canvas.saveLayer(this.frameRect, null, this.layerFlags);
        drawBackground(canvas);
        // the image is composited onto the background with SRC_IN
        canvas.saveLayer(this.frameRect, this.maskPaint, this.layerFlags);
        super.onDraw(canvas);
        // Restoring to the outer count first merges the inner layer down through maskPaint's
        // SRC_IN, then merges the outer layer onto the view's canvas.
        canvas.restoreToCount(saveLayer);
        // The border is drawn after both layers are merged, so it is not masked.
        if (this.borderThickness > 0) {
            drawBorder(canvas);
        }
    }

    public void drawBackground(Canvas canvas) {
    }

    public void drawBorder(Canvas canvas) {
    }
}
