/*
 * Smooth scroller for a RecyclerView that sets its own scroll speed and aligns the target item
 * with the start of the list.
 */
package com.sankuai.movie.recommend.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SlowSmoothScroller extends LinearSmoothScroller {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SlowSmoothScroller(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9062206)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9062206);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        if (PatchProxy.isSupport(new Object[]{displayMetrics}, this, changeQuickRedirect, 10408424)) {
            return (float) PatchProxy.accessDispatch(new Object[]{displayMetrics}, this, changeQuickRedirect, 10408424);
        }

        // The milliseconds per pixel shrink as screen density grows: at 480 dpi this gives 10/480,
        // about 0.021 ms, so a 1000-pixel scroll takes about 21 ms.
        return 10f / displayMetrics.densityDpi;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
