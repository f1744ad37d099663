package com.sankuai.common.views.bannerloop;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Pager that differs from AutoPlayViewPager only by clearing playOnAttach once construction is done.
 * When a patch takes over a constructor, the early return skips that assignment.
 */
public class AutoPlayViewBrabeVelPager extends AutoPlayViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoPlayViewBrabeVelPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "48d95ea14fcda4a9ed1eeaab028bea7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "48d95ea14fcda4a9ed1eeaab028bea7d");
            return;
        }
        // Set after super() so it overrides whatever the superclass constructor left in
        // playOnAttach.
        playOnAttach = false;
    }

    public AutoPlayViewBrabeVelPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b4dff73128100c655ccd11724c15fc7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b4dff73128100c655ccd11724c15fc7e");
            return;
        }

        playOnAttach = false;
    }

}
