/*
 * An image view that paints its background layer as a rectangle whose four corners can each have
 * their own radius. setCorners stores the radii and invalidates the view. drawBackgroundLayer then
 * fills viewBounds with fillPaint through a rounded path built from those radii.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYCornerImageView extends RoundImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each radius sets both the horizontal and the vertical curve of its corner, and all four
     * start at 0 until setCorners is called.
     */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;

    public MYCornerImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5731594)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5731594);
        }
    }

    public final void setCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
        this.bottomLeftRadius = bottomLeft;
        // The int radii are stored as floats, and invalidate redraws the view with them.
        invalidate();
    }

    @Override
    public final void drawBackgroundLayer(final Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 15229274)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 15229274);
            return;
        }
        Path path = new Path();
        // addRoundRect takes eight values, an x and y radius for each corner, going clockwise from
        // top-left. Each corner's radius is given twice, so its curve is circular.
        path.addRoundRect(this.viewBounds, new float[]{this.topLeftRadius, this.topLeftRadius, this.topRightRadius, this.topRightRadius, this.bottomRightRadius, this.bottomRightRadius, this.bottomLeftRadius, this.bottomLeftRadius}, Path.Direction.CW);
        canvas.drawPath(path, this.fillPaint);
    }
}
