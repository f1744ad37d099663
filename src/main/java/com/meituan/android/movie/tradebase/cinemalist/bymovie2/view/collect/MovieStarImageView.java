/*
 * An image view that can be placed with a single PointF, so ObjectAnimator can move it along a
 * two-dimensional path through a "pointF" property, as BaseMovieDetailFragment does with its back
 * star.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieStarImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructors only call the superclass and the PatchProxy check; they add no state.
     */
    public MovieStarImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15116267)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15116267);
        }
    }

    public MovieStarImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15597100)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15597100);
        }
    }

    public MovieStarImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8328204)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8328204);
        }
    }

    /**
     * Moves the view so its x and y equal the point; View applies this by adjusting translation
     * relative to the layout position. The point must be non-null. The evaluator reuses one
     * PointF, so the values are read at once and not kept.
     */
    public void setPointF(PointF pointF) {
        Object[] objArr = {pointF};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4637455)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4637455);
            return;
        }
        setX(pointF.x);
        setY(pointF.y);
    }
}
