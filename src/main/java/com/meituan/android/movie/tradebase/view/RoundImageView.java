/*
 * Rounds the image of BorderImageView by filling its clipCanvas and drawBorder hooks with one
 * rounded rectangle. A single radius, from the BezelImageView radius attribute or from setRadius,
 * is copied into all eight entries of radii on each draw. clipCanvas then zeroes the corners
 * switched off by the four corner flags, clips to that shape and leaves radii holding it.
 * drawBorder runs later in the same onDraw and strokes borderBounds with those radii, so border
 * and clip share their corners. With fitTop set, each layout also scales the image so its width
 * matches the view, pinned at the top-left.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundImageView extends BorderImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Corner radius in pixels; the constructor falls back to 3 when the attribute is missing.
     */
    public float radius;
    public Path clipPath;
    public Path strokePath;
    /**
     * Eight values as x/y pairs for top-left, top-right, bottom-right and bottom-left, the order
     * Path.addRoundRect reads them in.
     */
    public float[] radii;
    public boolean radiusTopLeft;
    public boolean radiusTopRight;
    public boolean radiusBottomRight;
    public boolean radiusBottomLeft;
    public boolean fitTop;

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2439140)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2439140);
            return;
        }
        radius = 0;
        radii = new float[8];
        radiusTopLeft =true;
        radiusTopRight =true;
        radiusBottomRight =true;
        radiusBottomLeft =true;
        fitTop = false;
        // Reads the same BezelImageView styleable as the parent; getDimension keeps fractional
        // pixels, unlike the parent's border thickness.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyleAttr, 0);
        radius = typedArray.getDimension(R.styleable.BezelImageView_radius, 3);
        typedArray.recycle();
        // The two paths are built once and reset on each draw rather than allocated per frame.
        initPaths();
    }

    public RoundImageView(Context context) {
        this(context, null);
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11004420)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11004420);
            return;
        }
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5486445)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5486445);
            return;
        }
    }

    //控制四个角的圆角显示,默认显示全部圆角
    public void setNeedRadiusAll(boolean need){
        // The flags are read only in clipCanvas, so the change shows at the next draw; nothing
        // here requests one.
        if(PatchProxy.isSupport(new Object[]{need ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10134359)) {
            PatchProxy.accessDispatch(new Object[]{need ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10134359);
            return;
        }
        radiusTopLeft = need;
        radiusTopRight = need;
        radiusBottomRight = need;
        radiusBottomLeft = need;
    }


    private void initPaths() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6749231)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6749231);
            return;
        }
            clipPath = new Path();
            strokePath = new Path();
    }

    public void setFitTop(boolean fitTop) {
        // Read only in setFrame, so a change applies from the next layout.
        this.fitTop = fitTop;
    }

    public void setRadiusTopLeft(boolean radiusTopLeft) {
        // Like the other corner setters, this sets a flag that clipCanvas reads on the next draw.
        this.radiusTopLeft = radiusTopLeft;
    }

    public void setRadiusTopRight(boolean radiusTopRight) {
        this.radiusTopRight = radiusTopRight;
    }

    public void setRadiusBottomRight(boolean radiusBottomRight) {
        this.radiusBottomRight = radiusBottomRight;
    }

    public void setRadiusBottomLeft(boolean radiusBottomLeft) {
        this.radiusBottomLeft = radiusBottomLeft;
    }

    public final RoundImageView setRadius(float radius) {
        if(PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 8734645)) {
            return (RoundImageView) PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 8734645);
        }
        // The radius is given in dp and stored in pixels.
        this.radius = DimensionUtils.getDensity() * radius;
        // Unlike the attribute value, the argument is multiplied by the density, e.g. with a
        // density of 3, setRadius(4) stores 12; returning this allows chained calls.
        return this;
    }


    private void updateRadii() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10849330)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10849330);
            return;
        }
            // All eight entries are refilled from radius so that a corner zeroed on an earlier
            // draw comes back once its flag is turned on again.
            radii[0] = radius;
            radii[1] = radius;
            radii[2] = radius;
            radii[3] = radius;
            radii[4] = radius;
            radii[5] = radius;
            radii[6] = radius;
            radii[7] = radius;
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        if(PatchProxy.isSupport(new Object[]{l, t, r, b}, this, changeQuickRedirect, 8484457)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{l, t, r, b}, this, changeQuickRedirect, 8484457);
        }
        // super.setFrame runs first so getWidth reflects the new frame before scaleImageMatrix
        // reads it.
        boolean changed = super.setFrame(l, t, r, b);
        // A drawable is required because the scale is computed from its intrinsic width.
        if (fitTop && getDrawable() != null) {
            scaleImageMatrix();
        }
        return changed;
    }

    private void scaleImageMatrix() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1986467)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1986467);
            return;
        }
        Matrix matrix = getImageMatrix();
        // Resetting discards the previous scale so repeated layouts do not compound it.
        matrix.reset();
        // For example, a view width of 300 and an intrinsic width of 150 give 2.0; height scales
        // the same, so a taller image runs past the bottom and is clipped there.
        float scale = (float) getWidth() / getDrawable().getIntrinsicWidth();
        // Pivoting at 0,0 keeps the image's top-left corner fixed at the view's top-left.
        matrix.postScale(scale, scale, 0, 0);
        setImageMatrix(matrix);
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        if(PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 10968517)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 10968517);
            return;
        }
        // Null before the first layout and whenever borderWidth is not positive.
        if (borderBounds == null) {
            return;
        }

            strokePath.reset();
            // Uses radii as clipCanvas left them earlier in the same onDraw, so corners turned off
            // are square on the border too.
            strokePath.addRoundRect(borderBounds,radii, Path.Direction.CW);
            // The clip from clipCanvas is still active, so the outer half of the centred stroke is
            // cut off, e.g. borderWidth 4 leaves 2 px showing inside the edge.
            canvas.drawPath(strokePath, strokePaint);


    }

    @Override
    public final void clipCanvas(Canvas canvas) {
        if(PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 8160514)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 8160514);
            return;
        }
        // Before the first layout no clip is set and the image draws unclipped.
        if(bounds == null) {
            return;
        }

            // Radii are refilled before any corner is zeroed; with radius 12 and only top-left
            // off, the result is {0,0,12,12,12,12,12,12}.
            updateRadii();
            if (!radiusTopLeft) {
                radii[0] = 0f;
                radii[1] = 0f;
            }

            if (!radiusTopRight) {
                radii[2] = 0f;
                radii[3] = 0f;
            }

            if (!radiusBottomRight) {
                radii[4] = 0f;
                radii[5] = 0f;
            }

            if (!radiusBottomLeft) {
                radii[6] = 0f;
                radii[7] = 0f;
            }

            clipPath.reset();
            clipPath.addRoundRect(bounds,radii, Path.Direction.CW);
            // The clip stays on the canvas for the image and the border drawn after it in onDraw.
            canvas.clipPath(clipPath);
         }
    }
