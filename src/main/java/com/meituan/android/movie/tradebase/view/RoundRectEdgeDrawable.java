/*
 * Fills a rounded rectangle with a triangular pointer standing out from one edge, both held in one
 * Path. The constructor only stores colour and geometry. The path is rebuilt from the current
 * bounds whenever they change, and draw only fills the cached path, so nothing shows until bounds
 * are set and field changes take effect only at the next bounds change. buildPath adds the body,
 * shrunk by arrowHeight on the pointer's edge, then adds the pointer as a second closed subpath
 * whose base sits on that shrunk edge and whose tip reaches the original bound. The pointer's
 * place along the edge comes from layoutArrowHorizontally or layoutArrowVertically, depending on
 * which edge carries it.
 */
package com.meituan.android.movie.tradebase.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Rounded rectangle with an optional arrow on one of its edges.
 */
public final class RoundRectEdgeDrawable extends Drawable {
    /**
     * Every constructor and method except getOpacity checks this first; when PatchProxy.isSupport
     * accepts, accessDispatch runs instead of the rest of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public float cornerRadius;

    /**
     * Extent of the pointer along its edge, which is the base of the triangle.
     */
    public float arrowWidth;

    /**
     * Distance from base to tip, across the edge; the body is also inset by this amount on that
     * edge.
     */
    public float arrowHeight;

    /** Edge carrying the arrow: 1 left, 2 top, 3 right, 4 bottom. */
    public int arrowEdge;

    /** Arrow position along its edge: 2 end, 3 center, otherwise start. */
    public int arrowGravity;

    /**
     * Moves the pointer inward from the chosen end, or is added to the centred position.
     */
    public float arrowOffset;

    /** Depth of the rounded arrow tip; 0 draws a sharp tip. */
    public float arrowTipDepth;

    public Paint paint;

    public Path path;

    public RoundRectEdgeDrawable(int color, float radius, int edge, int gravity, float width, float height, float offset, float tipDepth) {
        Object[] args = {Integer.valueOf(color), Float.valueOf(radius), Integer.valueOf(edge), Integer.valueOf(gravity), Float.valueOf(width), Float.valueOf(height), Float.valueOf(offset), Float.valueOf(tipDepth)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4869377)) {
            PatchProxy.accessDispatch(args, this, redirect, 4869377);
            return;
        }
        this.path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;
        paint.setColor(color);
        // The radius is truncated toward zero, so 6.8 becomes 6.0.
        this.cornerRadius = (float) ((int) radius);
        this.arrowWidth = width;
        this.arrowHeight = height;
        this.arrowEdge = edge;
        this.arrowGravity = gravity;
        this.arrowOffset = offset;
        this.arrowTipDepth = tipDepth;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        Object[] args = {rect};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8521267)) {
            PatchProxy.accessDispatch(args, this, redirect, 8521267);
            return;
        }
        // reset is needed because buildPath only appends to the path.
        this.path.reset();
        buildPath(this.path);
    }

    @Override
    public final void draw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10398251)) {
            PatchProxy.accessDispatch(args, this, redirect, 10398251);
            return;
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        Object[] args = {Integer.valueOf(alpha)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9913399)) {
            PatchProxy.accessDispatch(args, this, redirect, 9913399);
            return;
        }
        // Alpha and colour filter act on the single paint, so they apply to body and pointer
        // alike.
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Object[] args = {colorFilter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9868932)) {
            PatchProxy.accessDispatch(args, this, redirect, 9868932);
            return;
        }
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    private void buildPath(Path path) {
        Object[] args = {path};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4858570)) {
            PatchProxy.accessDispatch(args, this, redirect, 4858570);
            return;
        }
        Rect bounds = getBounds();
        // On the edges 1 to 4 the two shapes meet only along the shrunk edge, so filling the path
        // paints their union.
        addBody(path, bounds);
        addArrow(path, bounds);
    }

    /** Adds the rounded body, leaving room for the arrow on its edge. */
    private void addBody(Path path, Rect rect) {
        Object[] args = {path, rect};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11118237)) {
            PatchProxy.accessDispatch(args, this, redirect, 11118237);
            return;
        }
        // Only the coordinate on the pointer's edge moves: bounds (0, 0, 200, 100) with edge 2 and
        // arrowHeight 10 give a body of (0, 10, 200, 100). Any edge value outside 1 to 4 leaves
        // the body at full bounds.
        float left = this.arrowEdge == 1 ? ((float) rect.left) + this.arrowHeight : (float) rect.left;
        float top = this.arrowEdge == 2 ? ((float) rect.top) + this.arrowHeight : (float) rect.top;
        float right = this.arrowEdge == 3 ? ((float) rect.right) - this.arrowHeight : (float) rect.right;
        float bottom = this.arrowEdge == 4 ? ((float) rect.bottom) - this.arrowHeight : (float) rect.bottom;
        RectF rectF = new RectF(left, top, right, bottom);
        float radius = this.cornerRadius;
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
    }

    private void addArrow(Path path, Rect rect) {
        Object[] args = {path, rect};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1418345)) {
            PatchProxy.accessDispatch(args, this, redirect, 1418345);
            return;
        }
        // A zero width or height adds no pointer, leaving only the body.
        if (Float.compare(this.arrowWidth, 0.0f) != 0) {
            if (Float.compare(this.arrowHeight, 0.0f) != 0) {
                RectF arrowBounds = new RectF();
                float[] start = new float[2];
                float[] tip = new float[2];
                float[] end = new float[2];
                float[] curveStart = new float[2];
                float[] curveEnd = new float[2];
                // width of the arrow at the depth where the rounded tip begins
                float tipSpan = Float.compare(this.arrowTipDepth, 0.0f) == 0 ? 0.0f : (this.arrowTipDepth * this.arrowWidth) / this.arrowHeight;
                // By similar triangles, width 20, height 10 and depth 2 give a tipSpan of 4, so
                // the curve joins the sides 2 units from the tip and 2 either side of its centre
                // line.
                int edge = this.arrowEdge;
                // Edge 2 takes this top branch, 3 the right branch and 4 the bottom branch; any
                // other value, 1 included, ends in the left-edge branch.
                if (edge == 2) {
                    arrowBounds.top = (float) rect.top;
                    // The triangle spans from the outer bound to the body's shrunk top, so its
                    // base lies on the body edge.
                    arrowBounds.bottom = ((float) rect.top) + this.arrowHeight;
                    layoutArrowHorizontally(rect, arrowBounds);
                    start[0] = arrowBounds.left;
                    start[1] = arrowBounds.bottom;
                    // The tip is at the middle of the base, on the outer bound.
                    tip[0] = (arrowBounds.right + arrowBounds.left) / 2.0f;
                    tip[1] = arrowBounds.top;
                    end[0] = arrowBounds.right;
                    end[1] = arrowBounds.bottom;
                    // The curve endpoints sit arrowTipDepth back from the tip toward the base: tip
                    // (100, 0), depth 2 and tipSpan 4 give (98, 2) and (102, 2).
                    if (this.arrowTipDepth > 0.0f) {
                        curveStart[0] = tip[0] - (tipSpan / 2.0f);
                        curveStart[1] = tip[1] + this.arrowTipDepth;
                        curveEnd[0] = tip[0] + (tipSpan / 2.0f);
                        curveEnd[1] = curveStart[1];
                    }
                } else if (edge != 3) {
                    if (edge != 4) {
                        // For the left edge, the base is the vertical line at rect.left +
                        // arrowHeight and the tip lies on rect.left, midway along the base.
                        arrowBounds.left = (float) rect.left;
                        arrowBounds.right = ((float) rect.left) + this.arrowHeight;
                        layoutArrowVertically(rect, arrowBounds);
                        start[0] = arrowBounds.right;
                        start[1] = arrowBounds.top;
                        tip[0] = arrowBounds.left;
                        tip[1] = (arrowBounds.top + arrowBounds.bottom) / 2.0f;
                        end[0] = arrowBounds.right;
                        end[1] = arrowBounds.bottom;
                        if (this.arrowTipDepth > 0.0f) {
                            curveStart[0] = tip[0] + this.arrowTipDepth;
                            curveStart[1] = tip[1] - (tipSpan / 2.0f);
                            curveEnd[0] = curveStart[0];
                            curveEnd[1] = tip[1] + (tipSpan / 2.0f);
                        }
                    } else {
                        // The bottom edge mirrors the top: the base sits at the body's shrunk
                        // bottom, the tip is on rect.bottom and the curve points are raised by the
                        // depth.
                        arrowBounds.top = ((float) rect.bottom) - this.arrowHeight;
                        arrowBounds.bottom = (float) rect.bottom;
                        layoutArrowHorizontally(rect, arrowBounds);
                        start[0] = arrowBounds.left;
                        start[1] = arrowBounds.top;
                        tip[0] = (arrowBounds.right + arrowBounds.left) / 2.0f;
                        tip[1] = arrowBounds.bottom;
                        end[0] = arrowBounds.right;
                        end[1] = arrowBounds.top;
                        if (this.arrowTipDepth > 0.0f) {
                            curveStart[0] = tip[0] - (tipSpan / 2.0f);
                            curveStart[1] = tip[1] - this.arrowTipDepth;
                            curveEnd[0] = tip[0] + (tipSpan / 2.0f);
                            curveEnd[1] = curveStart[1];
                        }
                    }
                } else {
                    // The right edge mirrors the left: the tip is on rect.right and the curve
                    // points move left by the depth.
                    arrowBounds.left = ((float) rect.right) - this.arrowHeight;
                    arrowBounds.right = (float) rect.right;
                    layoutArrowVertically(rect, arrowBounds);
                    start[0] = arrowBounds.left;
                    start[1] = arrowBounds.top;
                    tip[0] = arrowBounds.right;
                    tip[1] = (arrowBounds.bottom + arrowBounds.top) / 2.0f;
                    end[0] = arrowBounds.left;
                    end[1] = arrowBounds.bottom;
                    if (this.arrowTipDepth > 0.0f) {
                        curveStart[0] = tip[0] - this.arrowTipDepth;
                        curveStart[1] = tip[1] - (tipSpan / 2.0f);
                        curveEnd[0] = curveStart[0];
                        curveEnd[1] = tip[1] + (tipSpan / 2.0f);
                    }
                }
                // The outline runs from the base start to the tip or its rounded cap, then to the
                // base end; close then draws the base back along the body edge.
                path.moveTo(start[0], start[1]);
                // Only a positive depth rounds the tip, while zero or a negative depth gives
                // straight lines to a sharp point. The quad uses the tip as its control point, so
                // the curve stays short of it.
                if (this.arrowTipDepth > 0.0f) {
                    path.lineTo(curveStart[0], curveStart[1]);
                    path.quadTo(tip[0], tip[1], curveEnd[0], curveEnd[1]);
                } else {
                    path.lineTo(tip[0], tip[1]);
                }
                path.lineTo(end[0], end[1]);
                path.close();
            }
        }
    }

    /** Places the arrow along a vertical edge by setting its top and bottom. */
    private void layoutArrowVertically(Rect rect, RectF rectF) {
        Object[] args = {rect, rectF};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7316255)) {
            PatchProxy.accessDispatch(args, this, redirect, 7316255);
            return;
        }
        // Gravity 2 measures up from the bottom, 3 centres on the edge, and anything else measures
        // down from the top. The offset pulls an end-anchored pointer inward, but a positive
        // offset moves a centred one down.
        int gravity = this.arrowGravity;
        if (gravity == 2) {
            rectF.top = (((float) rect.bottom) - this.arrowOffset) - this.arrowWidth;
            rectF.bottom = ((float) rect.bottom) - this.arrowOffset;
        } else if (gravity != 3) {
            rectF.top = ((float) rect.top) + this.arrowOffset;
            rectF.bottom = (((float) rect.top) + this.arrowOffset) + this.arrowWidth;
        } else {
            // Centred example: top 0, bottom 100, width 20 and offset 0 give 40 to 60.
            rectF.top = (rect.top + rect.bottom - this.arrowWidth) / 2.0f + this.arrowOffset;
            rectF.bottom = (rect.top + rect.bottom + this.arrowWidth) / 2.0f + this.arrowOffset;
        }
    }

    /** Places the arrow along a horizontal edge by setting its left and right. */
    private void layoutArrowHorizontally(Rect rect, RectF rectF) {
        Object[] args = {rect, rectF};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1329236)) {
            PatchProxy.accessDispatch(args, this, redirect, 1329236);
            return;
        }
        int gravity = this.arrowGravity;
        if (gravity == 2) {
            // With right 200, offset 15 and width 20, the pointer spans 165 to 185.
            rectF.left = (((float) rect.right) - this.arrowOffset) - this.arrowWidth;
            rectF.right = ((float) rect.right) - this.arrowOffset;
        } else if (gravity != 3) {
            rectF.left = ((float) rect.left) + this.arrowOffset;
            rectF.right = (((float) rect.left) + this.arrowOffset) + this.arrowWidth;
        } else {
            // Centred example: left 0, right 200, width 20 and offset 5 give 95 to 115.
            rectF.left = (rect.right + rect.left - this.arrowWidth) / 2.0f + this.arrowOffset;
            rectF.right = (rect.right + rect.left + this.arrowWidth) / 2.0f + this.arrowOffset;
        }
    }
}
