/*
 * Pull-to-refresh container built on PullToRefreshBase with a GridView as its refreshable view,
 * which only pulls along the vertical axis. It stays abstract, so a concrete subclass must still
 * supply what PullToRefreshBase requires. Both constructors only pass their arguments to the base
 * view.
 */
package com.drarevel.android.component.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PullToRefreshGridview extends PullToRefreshBase<GridView> {
    /**
     * Static redirect read by both constructors; when PatchProxy.isSupport accepts it,
     * PatchProxy.accessDispatch receives the constructor arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PullToRefreshGridview(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The base constructor has already run by this point, so a dispatch here adds to the
        // normal setup rather than replacing it.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d04c9ef669cc6dae2f7f149d478b2131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d04c9ef669cc6dae2f7f149d478b2131");
        }
    }

    public PullToRefreshGridview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8d9199199fd82297d8dde6d926a6de0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8d9199199fd82297d8dde6d926a6de0c");
        }
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        // Returned unconditionally, so no attribute or state can switch this view to horizontal
        // pulling.
        return PullToRefreshBase.Orientation.VERTICAL;
    }
}
