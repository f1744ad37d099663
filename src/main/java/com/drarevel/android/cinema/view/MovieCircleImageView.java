/*
 * Shows the image as a circle with an optional round border, by filling the parent's mask layer
 * with a circle and stroking a circle with the same centre. Both hooks use half the view width as
 * centre and radius, and both are final, so further subclasses cannot change the shape.
 */
package com.drarevel.android.cinema.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCircleImageView extends MovieBezelImageView {
    /**
     * Redirect slot consulted by this subclass's own PatchProxy checks; the parent's
     * changeRedirect serves the inherited code.
     */
    public static ChangeQuickRedirect changeRedirect2;

    public MovieCircleImageView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect2, false, "c24c2b942e19f9606f96851a40f32aad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect2, false, "c24c2b942e19f9606f96851a40f32aad");
        }
    }

    public MovieCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect2, false, "adc933e8ca164ac50e1d9181f7b46be9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect2, false, "adc933e8ca164ac50e1d9181f7b46be9");
        }
    }

    public MovieCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeRedirect2, false, "8c8c88e46d73c2e00d7a3609f65e06be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeRedirect2, false, "8c8c88e46d73c2e00d7a3609f65e06be");
        }
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeRedirect2, false, "3ac8e43fc60860dffa8cc4d25ec9588c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeRedirect2, false, "3ac8e43fc60860dffa8cc4d25ec9588c");
            return;
        }
        // Integer division happens before the float conversion: width 101 gives half 50.
        float half = getWidth() / 2;
        // The stroke is centred on the path, so the radius is pulled in by half the thickness to
        // keep it inside the view: width 100 and thickness 4 give radius 48, the stroke spanning
        // 46 to 50.
        canvas.drawCircle(half, half, half - borderThickness / 2f, borderPaint);
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeRedirect2, false, "42ee717dfcd60d37735d9900b5fa83a9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeRedirect2, false, "42ee717dfcd60d37735d9900b5fa83a9");
            return;
        }
        // The circle touches the view's edges; image pixels outside it are dropped by the SRC_IN
        // mask.
        float half = getWidth() / 2;
        canvas.drawCircle(half, half, half, fillPaint);
    }
}
