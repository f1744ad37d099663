/*
 * Lays out children like a LinearLayout but cuts any of its four corners into a round shape. Radii
 * come from XML attributes in the three-argument constructor, or from setCornerRadius at runtime.
 * On each draw, dispatchDraw opens an offscreen layer and lets the children paint into it. It then
 * fills the sliver outside each quarter circle with an erasing paint and composites the layer
 * back. The four radius fields are the only state shared between setup, the setter and the
 * drawing.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RounderLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 统一的圆角半径
     */
    public float cornerRadius;

    /**
     * 四个角各自的半径，可独立设置。
     */
    public float topLeftRadius;
    /**
     * Each corner radius is in pixels, and a value that is not positive leaves that corner square.
     */
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    /**
     * Fill paint with DST_OUT transfer mode: wherever it paints, it removes pixels already drawn
     * in the layer instead of adding color.
     */
    public Paint cornerPaint;
    /**
     * Anti-aliased paint with no transfer mode, passed to saveLayer so the layer is composited
     * normally on restore.
     */
    public Paint clearPaint;

    public RounderLinearLayout(Context context) {
        // Delegates to the three-argument constructor, which reads attributes and creates the
        // paints before the PatchProxy check below runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
                "f39568e687c6d8f36ee5380738b96a2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
                    "f39568e687c6d8f36ee5380738b96a2b");
        }
    }

    public RounderLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false,
                "4f583e70f425337f06e3a97bf8278047", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false,
                    "4f583e70f425337f06e3a97bf8278047");
        }
    }

    public RounderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false,
                "96930a0977fbe8e5937f469e2cfd3ea9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false,
                    "96930a0977fbe8e5937f469e2cfd3ea9");
            return;
        }
        // getDimension returns pixels already converted from the attribute's unit, with 0 as the
        // fallback when an attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RounderLinearLayout);
        // 可以同一设置四角圆角，也可以分别设置四角的圆角
        cornerRadius = typedArray.getDimension(R.styleable.RounderLinearLayout_rounder_radius, 0);
        // A positive uniform radius overrides every per-corner attribute: rounder_radius 8dp with
        // top_left_radius 20dp still yields 8dp for the top-left corner. Per-corner attributes are
        // read only when the uniform radius is 0 or less.
        topLeftRadius = cornerRadius > 0 ? cornerRadius : typedArray.getDimension(R.styleable.RounderLinearLayout_top_left_radius, 0);
        topRightRadius = cornerRadius > 0 ? cornerRadius : typedArray.getDimension(R.styleable.RounderLinearLayout_top_right_radius, 0);
        bottomLeftRadius = cornerRadius > 0 ? cornerRadius : typedArray.getDimension(R.styleable.RounderLinearLayout_bottom_left_radius, 0);
        bottomRightRadius = cornerRadius > 0 ? cornerRadius : typedArray.getDimension(R.styleable.RounderLinearLayout_bottom_right_radius, 0);
        // The TypedArray must be recycled after its values are read and must not be used
        // afterwards.
        typedArray.recycle();

        // The paints must exist before the first dispatchDraw, which uses both of them.
        initPaints();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false,
                "44fad2bee2ba13816d0ff0b38449e71f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false,
                    "44fad2bee2ba13816d0ff0b38449e71f");
            return;
        }
        // An offscreen layer keeps DST_OUT confined to this view's own pixels. Drawing straight
        // onto the shared canvas would also erase whatever the parent drew beneath the corners.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), clearPaint, Canvas.ALL_SAVE_FLAG);
        // Children have to be drawn first so the corner cuts below have content to erase; cutting
        // before this call would remove nothing.
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        // Restores the saveLayer call, which composites the layer with its cut corners back onto
        // the real canvas.
        canvas.restore();
    }

    private void initPaints() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "23c7c9f8e2e760aa6872b490a076afdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "23c7c9f8e2e760aa6872b490a076afdc");
            return;
        }
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clearPaint.setXfermode(null);
    }

    /**
     * Replaces all four corners with the same radius, discarding any per-corner values read from
     * XML. Passing 0 turns every corner square, because each corner method skips radii that are
     * not positive.
     */
    public void setCornerRadius(float radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, false,
                "e1f557e8bc51d1f812d24dd09f91240a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, false,
                    "e1f557e8bc51d1f812d24dd09f91240a");
            return;
        }
        cornerRadius = radius;
        topLeftRadius = cornerRadius;
        topRightRadius = cornerRadius;
        bottomLeftRadius = cornerRadius;
        bottomRightRadius = cornerRadius;
        // Requests a redraw so dispatchDraw runs again with the new radii.
        invalidate();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false,
                "821c0f5a466ec11e4408e9b77bbd3afd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false,
                    "821c0f5a466ec11e4408e9b77bbd3afd");
            return;
        }
        // The negated comparison also skips NaN, which fails the greater-than test.
        if (!(topLeftRadius > 0)) return;

        // With radius 10 the path runs (0,10) to (0,0) to (10,0), then along the oval (0,0,20,20)
        // from -90° (top point 10,0), sweeping -90° back to 180° (left point 0,10). Closing it
        // gives the sliver between the square corner and the quarter circle, which is then erased.
        Path path = new Path();
        path.moveTo(0, topLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(topLeftRadius, 0);
        path.arcTo(new RectF(0, 0, 2 * topLeftRadius, 2 * topLeftRadius), -90, -90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false,
                "fb7ee408cc0a8816f9a9273c2265f3da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false,
                    "fb7ee408cc0a8816f9a9273c2265f3da");
            return;
        }
        if (!(topRightRadius > 0)) return;

        int width = getWidth();
        Path path = new Path();
        path.moveTo(width - topRightRadius, 0);
        path.lineTo(width, 0);
        path.lineTo(width, topRightRadius);
        // The oval hugs the right edge: the arc starts at 0° (point width,r), where the last line
        // ended, and sweeps -90° to the top point (width-r,0).
        path.arcTo(new RectF(width - 2 * topRightRadius, 0, width, 2 * topRightRadius), 0, -90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false,
                "9bb09ba3868a280e1abe374d750acbbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false,
                    "9bb09ba3868a280e1abe374d750acbbd");
            return;
        }
        if (!(bottomLeftRadius > 0)) return;

        int height = getHeight();
        Path path = new Path();
        path.moveTo(0, height - bottomLeftRadius);
        path.lineTo(0, height);
        path.lineTo(bottomLeftRadius, height);
        // The arc starts at 90° (point r,height), where the last line ended, and sweeps +90° to
        // the left point (0,height-r).
        path.arcTo(new RectF(0, height - 2 * bottomLeftRadius, 2 * bottomLeftRadius, height), 90, 90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false,
                "7ada5fd33fe52ce3ec6f5435233e0956", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false,
                    "7ada5fd33fe52ce3ec6f5435233e0956");
            return;
        }
        if (!(bottomRightRadius > 0)) return;

        int height = getHeight();
        int width = getWidth();
        Path path = new Path();
        path.moveTo(width - bottomRightRadius, height);
        path.lineTo(width, height);
        path.lineTo(width, height - bottomRightRadius);
        // The arc starts at 0° (point width,height-r), where the last line ended, and sweeps +90°
        // to the bottom point (width-r,height).
        path.arcTo(new RectF(width - 2 * bottomRightRadius, height - 2 * bottomRightRadius, width, height), 0, 90);
        path.close();

        canvas.drawPath(path, cornerPaint);
    }
}
