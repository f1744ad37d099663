/*
 * Fills one corner piece of a radius-by-radius square: the area between a square corner and the
 * quarter circle that would round it off. The radius is fixed by the constructor, setColor sets
 * the fill and setShape picks the corner, working out the arc's bounding oval and start angle from
 * the radius at that moment. onDraw then rebuilds a closed path from these fields on every draw
 * and fills it. setShape must run before the first draw, because cornerBounds is only assigned
 * there.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RadiusCornerCustomView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bounding oval of the circle whose quarter arc is drawn; its centre sits at the corner of the
     * square diagonally opposite the filled one.
     */
    public RectF cornerBounds;
    public Paint fillPaint;
    public Path path;
    public float radius;
    public int shape;
    /**
     * Degrees where the arc begins: 0 points right and angles grow clockwise, so 180 is the oval's
     * leftmost point and 270 its top.
     */
    public int startAngle;

    /**
     * The attribute set and style argument are dropped, since super gets null and 0, so XML
     * attributes have no effect; i2 is the radius in canvas units.
     */
    private RadiusCornerCustomView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, null, 0);
        Object[] objArr = {context, null, 0, Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55807d533bdeba37dbaa9f7e9d0125ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55807d533bdeba37dbaa9f7e9d0125ed");
            return;
        }
        this.fillPaint = new Paint();
        this.path = new Path();
        this.radius = 0;
        this.shape = 0;
        this.startAngle = 180;
        // The int radius widens to a float here, and it has to be stored before setShape reads it
        // to size cornerBounds.
        applyRadius(i2);
    }

    public RadiusCornerCustomView(Context context, int i) {
        this(context, null, 0, i);
        Object[] objArr = {context, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb924d49dcaf48e063a355c61e9b3ea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb924d49dcaf48e063a355c61e9b3ea0");
        }
    }

    private void applyRadius(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7defcb0d9162e954877d4239b81b54e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7defcb0d9162e954877d4239b81b54e");
            return;
        }
        this.radius = f;
        this.fillPaint.setStyle(android.graphics.Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
    }

    /**
     * Changes only the colour; the fill style and antialiasing were set once in applyRadius.
     */
    public void setColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e9aa704315fb5f94de533889dae4278", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e9aa704315fb5f94de533889dae4278");
            return;
        }
        this.fillPaint.setColor(i);
    }

    // The shape picks the corner whose quarter arc is drawn, and thus the arc bounds and start angle.
    public void setShape(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c91736bf2fb822758edba15407ec26fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c91736bf2fb822758edba15407ec26fd");
            return;
        }
        this.shape = i;
        // Shape 0 and any value outside 1 to 3 give the top-left piece. With radius 20, shape 0
        // gives bounds (0,0,40,40) and start 180, so the arc runs from (0,20) to (20,0). Shape 1
        // (top-right) centres the circle at (0,20), shape 2 (bottom-left) at (20,0) and shape 3
        // (bottom-right) at (0,0).
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        this.cornerBounds = new RectF(0.0f, 0.0f, this.radius * 2.0f, this.radius * 2.0f);
                        this.startAngle = 180;
                        return;
                    }
                    float f = this.radius;
                    this.cornerBounds = new RectF(-f, -f, f, f);
                    this.startAngle = 0;
                    return;
                }
                this.cornerBounds = new RectF(0, -this.radius, this.radius * 2.0f, this.radius);
                this.startAngle = 90;
                return;
            }
            float f2 = this.radius;
            this.cornerBounds = new RectF(-f2, 0.0f, f2, f2 * 2.0f);
            this.startAngle = 270;
        } else {
            this.cornerBounds = new RectF(0.0f, 0.0f, this.radius * 2.0f, this.radius * 2.0f);
            this.startAngle = 180;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "819338911fb5472fca51efd657ae2a40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "819338911fb5472fca51efd657ae2a40");
            return;
        }
        super.onDraw(canvas);
        // The path is rebuilt on every draw from the current shape, radius and cornerBounds. Each
        // branch puts the current point at the arc's start, so arcTo adds no connecting line, and
        // close() returns to that start.
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        int i = this.shape;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Fallback top-left piece: down the left edge to (0,r), along the arc to
                        // (r,0), then back to the origin, enclosing the area outside the curve.
                        this.path.lineTo(0.0f, this.radius);
                        this.path.arcTo(this.cornerBounds, (float) this.startAngle, 90.0f);
                        this.path.lineTo(0.0f, 0.0f);
                    } else {
                        // Bottom-right: this moveTo replaces the origin start, and the arc runs
                        // from (r,0) around the origin-centred circle to (0,r), then the path goes
                        // to (r,r) and back to (r,0).
                        this.path.moveTo(this.radius, 0.0f);
                        this.path.arcTo(this.cornerBounds, (float) this.startAngle, 90.0f);
                        this.path.lineTo(this.radius, this.radius);
                        this.path.lineTo(this.radius, 0.0f);
                    }
                } else {
                    // Bottom-left: starts at (r,r), arcs to (0,0) around centre (r,0), then goes
                    // to (0,r) and back to (r,r).
                    this.path.moveTo(this.radius, this.radius);
                    this.path.arcTo(this.cornerBounds, (float) this.startAngle, 90.0f);
                    this.path.lineTo(0.0f, this.radius);
                    this.path.lineTo(this.radius, this.radius);
                }
            } else {
                // Top-right: arcs from the origin to (r,r) around centre (0,r), then goes to (r,0)
                // and back to the origin.
                this.path.arcTo(this.cornerBounds, (float) this.startAngle, 90.0f);
                this.path.lineTo(this.radius, 0.0f);
                this.path.lineTo(0.0f, 0.0f);
            }
        } else {
            // Same path as the fallback branch above.
            this.path.lineTo(0.0f, this.radius);
            this.path.arcTo(this.cornerBounds, (float) this.startAngle, 90.0f);
            this.path.lineTo(0.0f, 0.0f);
        }
        this.path.close();
        // Only the r-by-r square at the view's top-left is painted; any larger area of the view is
        // left to its background.
        canvas.drawPath(this.path, this.fillPaint);
    }
}
