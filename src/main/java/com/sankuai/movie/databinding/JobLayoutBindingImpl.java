/*
 * Concrete binding for job_layout that finds its four views by slot and has no variables or
 * observed fields to apply. The static table gives wheel_job, wheel_detail and job_ok slots 1 to
 * 3, mapBindings fills a four-element array, and the three-argument constructor hands those views
 * to the parent with slot 0 kept as the root LinearLayout. mDirtyFlags is the only mutable state.
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it, each under
 * the instance lock.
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
import com.sankuai.common.wheelview.WheelView;
import com.sankuai.movie.R;

public class JobLayoutBindingImpl extends JobLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout includes no other layouts; mapBindings receives it as such.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the array that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending.
     */
    public long mDirtyFlags;
    public LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 0 is left for the root, which the constructor reads back as a LinearLayout.
        sparseIntArray.put(R.id.wheel_job, 1);
        sViewsWithIds.put(R.id.wheel_detail, 2);
        sViewsWithIds.put(R.id.job_ok, 3);
    }

    public JobLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 4 is the array size, one entry for each index 0 to 3.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4cae19ff02bdb1f4eb0b2266595ebf00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4cae19ff02bdb1f4eb0b2266595ebf00");
        }
    }

    public JobLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Indexes follow the id table: 3 is the TextView, 2 is wheelDetail and 1 is wheelJob,
        // reordered to match the parent's parameter order.
        super(dataBindingComponent, view, 0, (TextView) objArr[3], (WheelView) objArr[2], (WheelView) objArr[1]);
        Object[] args = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e4299c2f88b3b5fa47bc3a67c70dce91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e4299c2f88b3b5fa47bc3a67c70dce91");
            return;
        }
        // -1 sets every bit until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        // Records this binding on the root view so later lookups on that view find it.
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ad20bf5c6bb5520dca5b02606a119b57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ad20bf5c6bb5520dca5b02606a119b57");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set before requestRebind so hasPendingBindings reports true until
        // executeBindings runs.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "dcf9fdade5b75177dcd0dd6cbeef2d9e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "dcf9fdade5b75177dcd0dd6cbeef2d9e")).booleanValue();
        }
        synchronized (this) {
            // After invalidateAll the flags are 1, so this returns true; after executeBindings
            // they are 0, so it returns false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bb3cadb20e95a631bfce980c1bd4d3ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bb3cadb20e95a631bfce980c1bd4d3ab");
            return;
        }
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }
}
