/*
 * Binds the search rank container layout to its views with a minimal binding cycle that sets no
 * values. The constructor maps the inflated tree into three slots, passes slots 1 and 2 to the
 * superclass, keeps slot 0 as the root LinearLayout, and then marks the binding dirty. mDirtyFlags
 * is the only state: invalidateAll sets it to 1 and schedules a rebind, hasPendingBindings reports
 * whether it is nonzero, and executeBindings clears it.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchRankContainerBindingImpl extends SearchRankContainerBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null since this layout declares no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * ll_content goes to slot 1 and tv_info to slot 2; slot 0 is the root and needs no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The layout root from slot 0; the abstract class has no field for it.
     */
    public LinearLayout rootLayout;
    /**
     * Pending-work flags, only ever 0 or 1 after construction, and guarded by the lock on this.
     */
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.tv_info, 2);
    }

    public SearchRankContainerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root plus the two mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1506187)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1506187);
        }
    }

    private SearchRankContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr[1] becomes llContent and objArr[2] becomes tvInfo, matching the slot table in the
        // static block.
        super(bindingComponent, view, 0, (LinearLayout) objArr[1], (TextView) objArr[2]);
        Object[] objArr2 = {bindingComponent, view, objArr};
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, 4483257)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, 4483257);
            return;
        }
        // Every bit is set, but only briefly. The invalidateAll() call below replaces this value with 1.
        this.mDirtyFlags = -1;
        // The cast assumes the root of layout_search_rank_container is a LinearLayout.
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        // After the plain tag is cleared, setRootTag attaches this binding to the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16294052)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16294052);
            return;
        }
        synchronized (this) {
            // Replaces any earlier value with 1, the single bit this class uses.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13008800)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13008800)).booleanValue();
        }
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchRankContainerBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13467099)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13467099);
            return;
        }
        synchronized (this) {
            // Clearing the flags is all that happens; no view is updated here.
            this.mDirtyFlags = 0;
        }
    }
}
