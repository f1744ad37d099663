/*
 * Base for items that build their own view: createView inflates the layout id supplied by
 * getLayoutId and passes the inflated root to bindViews, where subclasses look up child views. The
 * attachToRoot argument is not used.
 */
package com.sankuai.common.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ViewInflatingItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void bindViews(View view);

    public abstract int getLayoutId();

    public final View createView(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, parent, new Byte((byte) 0)}, this, changeQuickRedirect, 6223780)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, parent, new Byte((byte) 0)}, this, changeQuickRedirect, 6223780);
        }
        // Always inflated detached from the parent.
        View view = layoutInflater.inflate(getLayoutId(), parent, false);
        // bindViews is skipped when inflation yields null, and that null is returned to the
        // caller.
        if (view != null) {
            bindViews(view);
        }
        return view;
    }
}
