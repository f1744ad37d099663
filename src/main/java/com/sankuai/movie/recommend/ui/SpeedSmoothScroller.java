/*
 * Supplies a RecyclerView smooth scroller that moves faster than the stock LinearSmoothScroller
 * and stops with the target item at the top of the list.
 */
package com.sankuai.movie.recommend.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpeedSmoothScroller extends LinearSmoothScroller {

    public static final float MILLISECONDS_PER_INCH = 10f;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpeedSmoothScroller(Context context) {
        super(context);

        // When PatchProxy reports a redirect for this constructor, the dispatched code runs and
        // the rest of the body is skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4840a65f1cf5d86cc20798381d1007ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4840a65f1cf5d86cc20798381d1007ea");
            return;
        }

    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics metrics) {

        if (PatchProxy.isSupport(new Object[]{metrics}, this, changeQuickRedirect, false, "f904bf62e37dd51a67d55792684cc047", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{metrics}, this, changeQuickRedirect, false, "f904bf62e37dd51a67d55792684cc047");
        }

        // Milliseconds per pixel: at 480 dpi, 10 / 480 ≈ 0.021 ms, so a 1000-pixel scroll takes
        // about 21 ms.
        return MILLISECONDS_PER_INCH / metrics.densityDpi;
    }

    @Override
    public int getVerticalSnapPreference() {
        // Aligns the target view's top edge with the list's top edge.
        return SNAP_TO_START;
    }
}
