/*
 * Deprecated BezelImageView subclass that paints its fill and its border on the same circle,
 * centred in the view and inset by borderWidth. The constructors only chain to the superclass. The
 * two draw overrides read fillPaint, borderPaint and borderWidth from BezelImageView.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class CircleBorderImageView extends BezelImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chains with null attributes and defStyleAttr 0.
     */
    public CircleBorderImageView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2801553)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2801553);
        }
    }

    public CircleBorderImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 3575442)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 3575442);
        }
    }

    public CircleBorderImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 10737746)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, 10737746);
        }
    }

    @Override
    public final void drawBackgroundLayer(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 14563857)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 14563857);
        } else {
            // The radius depends on width only. Example: for a view 100 wide and 80 high with
            // borderWidth 4, the centre is (50,40) and the radius 48, which exceeds the
            // half-height of 40.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - this.borderWidth) / 2, this.fillPaint);
        }
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 10270148)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 10270148);
        } else {
            // Uses exactly the circle of drawBackgroundLayer, so fill and border differ only in
            // paint.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - this.borderWidth) / 2, this.borderPaint);
        }
    }
}
