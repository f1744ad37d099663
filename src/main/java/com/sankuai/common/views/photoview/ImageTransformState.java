/*
 * Holds one snapshot of an image transition: start and end rectangles, the image and clip
 * rectangles, a pivot, start and end scales and a scale type. The constructor allocates new RectF
 * and PointF objects and copies the arguments into them with set, so later changes to the caller's
 * objects leave this state untouched, and a null rectangle or pivot throws when set reads it. The
 * fields stay public and mutable after construction.
 */
package com.sankuai.common.views.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageTransformState {

    public static ChangeQuickRedirect changeQuickRedirect;
    public RectF clipRect;
    public RectF endRect;
    public float endScale;
    public RectF imageRect;
    public PointF pivot;
    public ImageView.ScaleType scaleType;
    public RectF startRect;
    public float startScale;

    public ImageTransformState(RectF start, RectF end, RectF image, RectF clip, PointF pivotPoint, float startScale, float endScale, ImageView.ScaleType scaleType) {
        Object[] objArr = {start, end, image, clip, pivotPoint, Float.valueOf(startScale), Float.valueOf(endScale), scaleType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5085884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5085884);
            // Returning here leaves every field null or zero.
            return;
        }
        this.startRect = new RectF();
        this.endRect = new RectF();
        this.imageRect = new RectF();
        this.clipRect = new RectF();
        this.pivot = new PointF();
        this.startRect.set(start);
        this.endRect.set(end);
        this.imageRect.set(image);
        this.startScale = startScale;
        this.scaleType = scaleType;
        this.endScale = endScale;
        this.clipRect.set(clip);
        this.pivot.set(pivotPoint);
    }
}
