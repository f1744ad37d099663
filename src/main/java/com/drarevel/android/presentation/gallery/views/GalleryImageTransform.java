/*
 * Value holder for one image transition: four rectangles, an origin point, a scale, a ratio and an
 * ImageView scale type, all kept in public mutable fields. The constructor copies the given
 * rectangles and point into new objects the instance owns, so later changes to the caller's
 * instances are not seen here.
 */
package com.drarevel.android.presentation.gallery.views;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GalleryImageTransform {

    public static ChangeQuickRedirect changeQuickRedirect;
    public RectF initialRect, finalRect, sourceRect, targetRect;
    public PointF origin;
    public float scale, ratio;
    public ImageView.ScaleType scaleType;

    public GalleryImageTransform(RectF sourceRect,
                                 RectF targetRect,
                                 RectF initialRect,
                                 RectF finalRect,
                                 PointF origin,
                                 float scale,
                                 float ratio,
                                 ImageView.ScaleType scaleType) {
        Object[] objArr = {sourceRect, targetRect, initialRect, finalRect, origin, new Float(scale), new Float(ratio), scaleType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a redirect for this constructor, the call goes to the patch and
        // returns early, so the rect and point fields stay null and scale and ratio stay zero.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2927067)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2927067);
            return;
        }
        // New RectF and PointF objects are created first because set() copies values into an
        // existing object and would throw on a null field.
        this.sourceRect = new RectF();
        this.targetRect = new RectF();
        this.initialRect = new RectF();
        this.finalRect = new RectF();
        this.origin = new PointF();
        this.sourceRect.set(sourceRect);
        this.targetRect.set(targetRect);
        this.initialRect.set(initialRect);
        this.scale = scale;
        this.scaleType = scaleType;
        this.ratio = ratio;
        this.finalRect.set(finalRect);
        this.origin.set(origin);
    }
}
