/*
 * Interpolates between two PointF values along a quadratic Bezier curve bent toward a fixed
 * control point, for use as an animator's TypeEvaluator.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NullOnErrorFunc implements TypeEvaluator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PointF controlPoint;
    /**
     * The same instance is returned by every evaluate call, so a caller that keeps a returned
     * point sees it change on the next frame.
     */
    public PointF result;

    public NullOnErrorFunc(final PointF controlPoint) {
        if (PatchProxy.isSupport(new Object[]{controlPoint}, this, changeQuickRedirect, 5657546)) {
            PatchProxy.accessDispatch(new Object[]{controlPoint}, this, changeQuickRedirect, 5657546);
            return;
        }
        this.result = new PointF();
        this.controlPoint = controlPoint;
    }

    /**
     * Passes the start and end points, with the stored control point, to bezier.
     */
    private PointF evaluatePoint(final float n, final PointF pointF, final PointF pointF2) {
        if (PatchProxy.isSupport(new Object[]{n, pointF, pointF2}, this, NullOnErrorFunc.changeQuickRedirect, 13133821)) {
            return (PointF) PatchProxy.accessDispatch(new Object[]{n, pointF, pointF2}, this, NullOnErrorFunc.changeQuickRedirect, 13133821);
        }
        return this.bezier(pointF, pointF2, this.controlPoint, n);
    }

    // Quadratic Bezier from s to e with control point c; reuses the result instance.
    private PointF bezier(PointF s, PointF e, PointF c, float t) {
        if (PatchProxy.isSupport(new Object[]{s, e, c, t}, this, NullOnErrorFunc.changeQuickRedirect, 4364310)) {
            return (PointF) PatchProxy.accessDispatch(new Object[]{s, e, c, t}, this, NullOnErrorFunc.changeQuickRedirect, 4364310);
        }
        PointF out = result;
        float oneMinusT = 1.0f - t;
        float oneMinusT2 = oneMinusT * oneMinusT;
        float twoT1MT = 2 * t * oneMinusT;
        float t2 = t * t;
        // The weights (1-t)^2, 2t(1-t) and t^2 add up to 1. Example: s (100, 500), c (790, 40), e
        // (990, 40) and t 0.5 give weights 0.25, 0.5 and 0.25, so x = 25 + 395 + 247.5 = 667.5 and
        // y = 125 + 20 + 10 = 155.
        out.x = oneMinusT2 * s.x + twoT1MT * c.x + t2 * e.x;
        out.y = oneMinusT2 * s.y + twoT1MT * c.y + t2 * e.y;
        return result;
    }

    /**
     * Both values must be PointF. t 0 returns the start and t 1 the end.
     */
    public final Object evaluate(final float n, final Object o, final Object o2) {
        return this.evaluatePoint(n, (PointF) o, (PointF) o2);
    }
}
