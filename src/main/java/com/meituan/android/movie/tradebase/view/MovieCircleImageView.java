/*
 * Circular variant of BezelImageView: it overrides the two drawing hooks so that the background
 * fill and the border are both drawn as circles. It uses the fillPaint, borderPaint and
 * borderThickness it inherits. Both hooks take every measure from the view's width alone.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCircleImageView extends BezelImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieCircleImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12330538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12330538);
        }
    }

    public MovieCircleImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9147123)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9147123);
        }
    }

    public MovieCircleImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1083720)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1083720);
        }
    }

    @Override
    public final void drawBorder(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1617259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1617259);
            return;
        }
        // Integer division happens before the cast, so a width of 101 gives 50. Center x, center y
        // and radius all come from width and height is never read, so the circle's vertical extent
        // follows the width whatever the height is.
        float width = (float) (getWidth() / 2);
        // The radius is pulled in by half the border thickness, so a stroke of that width centered
        // on the circle stays inside the view. For example, width 100 and thickness 4 give center
        // 50 and radius 48, and the stroke's outer edge lands 50 from the center.
        canvas.drawCircle(width, width, width - (this.borderThickness / 2.0f), this.borderPaint);
    }

    @Override
    public final void drawBackground(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11689307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11689307);
            return;
        }
        float width = (float) (getWidth() / 2);
        // The fill uses the full half-width radius, reaching out to where the border's outer edge
        // lies.
        canvas.drawCircle(width, width, width, this.fillPaint);
    }
}
