/*
 * Supplies the rounded-rectangle shape for BezelImageView: the filled rectangle is the mask the
 * image is composited into, and the same rectangle is stroked as the border. Both hooks read
 * viewBounds and cornerRadius, so they draw nothing until the first setFrame.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class RoundImageView extends BezelImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 911105)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 911105);
        }
    }

    public final RoundImageView setRadiusDp(float radiusDp) {
        Object[] objArr = {Float.valueOf(radiusDp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13915702)) {
            return (RoundImageView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13915702);
        }
        // Converts dp to pixels with the display density: 4 dp at density 3 gives 12 px; nothing
        // is redrawn here, so the new radius shows at the next draw.
        cornerRadius = radiusDp * getContext().getResources().getDisplayMetrics().density;
        return this;
    }

    @Override // com.drarevel.android.common.view.BezelImageView
    public void drawBackgroundLayer(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13206318)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13206318);
        } else if (viewBounds != null) {
            // Painted with fillPaint into the outer layer; its opaque area is where the image will
            // be kept.
            canvas.drawRoundRect(viewBounds, cornerRadius, cornerRadius, fillPaint);
        }
    }

    @Override // com.drarevel.android.common.view.BezelImageView
    public final void drawBorder(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14795307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14795307);
        } else if (viewBounds != null) {
            // A stroke is centred on the rectangle's edge, so about half of borderWidth falls
            // outside viewBounds.
            canvas.drawRoundRect(viewBounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
