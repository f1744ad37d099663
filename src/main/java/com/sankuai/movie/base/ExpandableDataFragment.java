/*
 * Generic abstract base over ExpandableListFragment whose only own behaviour is onActivityCreated,
 * which passes straight to the parent.
 */
package com.sankuai.movie.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ExpandableDataFragment<D, I> extends ExpandableListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is registered for this method id, it takes the whole call and super is
        // not invoked.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13502833)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13502833);
            return;
        }
        super.onActivityCreated(bundle);
    }
}
