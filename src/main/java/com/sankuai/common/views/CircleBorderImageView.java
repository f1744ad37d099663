/*
 * Overrides the two drawing hooks of BezelImageView so that both the border and the background
 * fill are circles with the same centre and radius, using the superclass fields borderWidth,
 * borderPaint and fillPaint.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleBorderImageView extends com.drarevel.android.common.view.BezelImageView {
    public static ChangeQuickRedirect patchRedirect;

    public CircleBorderImageView(Context context) {
        this(context, null);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Width 100 with borderWidth 4 gives centre x 50 and radius 48. The y of the centre comes
     * from the height, as for the fill.
     */
    @Override
    public final void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 16095, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 16095, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // The radius depends on width only, so in a non-square view the circle does not follow
            // the height.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - borderWidth) / 2, borderPaint);
        }
    }

    @Override
    public final void drawBackgroundLayer(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, 16096, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, 16096, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Same circle as drawBorder, so the fill sits exactly under the border stroke; keep
            // the two formulas in step.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() - borderWidth) / 2, fillPaint);
        }
    }

}
