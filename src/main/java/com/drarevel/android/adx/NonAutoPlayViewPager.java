/*
 * Pager variant whose constructor clears the inherited playOnAttach flag.
 */
package com.drarevel.android.adx;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NonAutoPlayViewPager extends AutoPlayViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NonAutoPlayViewPager(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5488289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5488289);
        } else {
            // Assigned after super(context) so that it overrides whatever the parent constructor
            // set. When the PatchProxy dispatch handles the call, this assignment is skipped.
            this.playOnAttach = false;
        }
    }
}
