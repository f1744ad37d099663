/*
 * Computes a scale and offset for a carousel item from its offset f. Within one unit of center the
 * scale falls linearly from 1.0 to 0.87, and beyond that it stays at 0.87.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CenterScaleTransformer implements CarouselLayoutManager.Transformer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public float minScale;

    public CenterScaleTransformer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6466794)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6466794);
            return;
        }
        this.minScale = 0.87f;
    }

    @Override
    public final TransformInfo transform(View view, float f, int i) {
        Object[] objArr = {view, new Float(f), new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6793329)) {
            return (TransformInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6793329);
        }
        float f2;
        if (Math.abs(f) > 1.0f) {
            f2 = 0.87f;
        } else {
            f2 = 1.0f - (Math.abs(f) * 0.13f);
        }
        // Example: f = -0.5 gives scale 1 - 0.5*0.13 = 0.935. For a view 200 px wide and 100 px
        // tall, the x shift is 200*0.065*(-1)/2 = -6.5 px and the y shift is 100*0.065/2 = 3.25
        // px. The x shift takes the sign of f, while the y shift is never negative.
        return TransformInfo.obtain(f2, f2, (((float) view.getMeasuredWidth()) * (1.0f - f2) * Math.signum(f)) / 2.0f, (((float) view.getMeasuredHeight()) * (1.0f - f2)) / 2.0f);
    }
}
