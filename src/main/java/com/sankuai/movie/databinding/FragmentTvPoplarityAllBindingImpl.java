/*
 * Concrete binding for fragment_tv_poplarity_all. mapBindings collects the root LinearLayout, the
 * tab strip and the pager into an array, and the array constructor keeps them, clears the root tag
 * and requests a first pass. The layout declares no variables or expressions, so the only state is
 * mDirtyFlags, which invalidateAll sets to 1, hasPendingBindings tests and executeBindings resets
 * to 0, each under the instance lock.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class FragmentTvPoplarityAllBindingImpl extends FragmentTvPoplarityAllBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No included layouts to expand during mapping.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives page_tab slot 1 and view_pager slot 2; slot 0 is the root and needs no id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 during construction, 1 once invalidated, 0 after executeBindings.
     */
    public long mDirtyFlags;
    /**
     * The root LinearLayout, taken from slot 0; it is not exposed by the base class.
     */
    public LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.page_tab, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public FragmentTvPoplarityAllBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 3 slots: the root, page_tab and view_pager, in that order.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0110c6bbae2a4a3bd3d463be20a54f07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0110c6bbae2a4a3bd3d463be20a54f07");
        }
    }

    public FragmentTvPoplarityAllBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 1 becomes pageTab and slot 2 becomes viewPager, matching the id table.
        super(dataBindingComponent, view, 0, (PagerSlidingTabStrip) objArr[1], (ViewPagerFixed) objArr[2]);
        Object[] args = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a355a09ffe9b4d13334524773f98f60d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a355a09ffe9b4d13334524773f98f60d");
            return;
        }
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        // After mapping, the root drops the tag it carried from inflation.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the runtime can look it up from the view.
        setRootTag(view);
        // Turns the -1 into 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "eac468c1d4f7331bbb0f503b64399a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "eac468c1d4f7331bbb0f503b64399a4b");
            return;
        }
        synchronized (this) {
            // A nonzero value is what hasPendingBindings reports as pending; 1 is the one bit in
            // use.
            this.mDirtyFlags = 1;
        }
        // The rebind is deferred, and the flag stays set until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "33d91956bc2fab1867fc6e52c5eb68da", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "33d91956bc2fab1867fc6e52c5eb68da")).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // No variables exist, so any id is reported as handled and obj is ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6132abbc3a2b0ca7525ad380c7f70a6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6132abbc3a2b0ca7525ad380c7f70a6b");
            return;
        }
        synchronized (this) {
            // Nothing to bind; clearing the flags is the whole pass, and hasPendingBindings stays
            // false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
}
