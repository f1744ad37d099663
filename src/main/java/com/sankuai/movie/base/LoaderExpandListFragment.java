/*
 * Declares what a subclass must supply for an expandable list: getList to pull items out of a
 * result, and createExpandAdapter to build the adapter. This class never calls either one itself.
 * LOADER_ID and TAG_REFRESH repeat ListFragment's values, and onActivityCreated only forwards to
 * the parent unless a PatchProxy patch replaces it.
 */
package com.sankuai.movie.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class LoaderExpandListFragment<D, I> extends DrareVelBaseExpandListFragment {
    public static final int LOADER_ID = 100;
    public static final String TAG_REFRESH = "refresh";
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract List<I> getList(D d);

    public abstract ExpandableItemAdapter<I> createExpandAdapter();

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fdfe0b12d4957a7f1d691b465665730", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fdfe0b12d4957a7f1d691b465665730");
            return;
        }
        super.onActivityCreated(bundle);
    }
}
