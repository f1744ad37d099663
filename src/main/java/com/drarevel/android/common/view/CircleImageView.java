/*
 * Deprecated BezelImageView subclass that draws a circular fill and border whose centre and radius
 * both come from the width alone. The constructors only chain to the superclass. The draw
 * overrides use fillPaint, borderPaint and borderWidth from BezelImageView.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class CircleImageView extends BezelImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chains with null attributes and defStyleAttr 0.
     */
    public CircleImageView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8356184)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8356184);
        }
    }

    public CircleImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 16106121)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 16106121);
        }
    }

    public CircleImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 11266986)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 11266986);
        }
    }

    @Override
    public final void drawBackgroundLayer(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 16364091)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 16364091);
            return;
        }
        // getWidth() / 2 is integer division before widening, so a width of 101 gives 50.0. Using
        // it for both coordinates centres the circle at (50,50) on a 100x140 view rather than at
        // its vertical middle.
        float width = getWidth() / 2;
        canvas.drawCircle(width, width, width, this.fillPaint);
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 8444884)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 8444884);
            return;
        }
        // The border radius is pulled in by half of borderWidth. Example: width 100 and
        // borderWidth 6 give radius 47, so a stroke of width 6 reaches exactly to 50, the view
        // edge.
        float width = getWidth() / 2;
        canvas.drawCircle(width, width, width - (this.borderWidth / 2.0f), this.borderPaint);
    }
}
