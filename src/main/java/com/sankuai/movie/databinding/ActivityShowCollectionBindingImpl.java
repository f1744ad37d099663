/*
 * Concrete binding for activity_show_collection, which has no bound variables or expressions. The
 * two-argument constructor lets mapBindings gather one view and passes it to the three-argument
 * constructor, which gives element 0 to the base class as fragmentContainer. mDirtyFlags records
 * pending work. The constructor and invalidateAll make it non-zero and request a rebind,
 * hasPendingBindings reports whether it is non-zero, and executeBindings sets it back to zero.
 * Methods follow the same PatchProxy check as the base class.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShowCollectionBindingImpl extends ActivityShowCollectionBinding {
    /**
     * Hides the base class field of the same name, so methods in this class check this field and
     * not the parent's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as null to mapBindings together with sViewsWithIds below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit set of pending bindings; every write and read in this class happens inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    public ActivityShowCollectionBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // An array of size 1 is requested because the three-argument constructor reads only
        // element 0. The PatchProxy check runs after the delegated constructor has finished, and
        // nothing follows it.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d84692eac4e5766524d47be17cd682d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d84692eac4e5766524d47be17cd682d");
        }
    }

    public ActivityShowCollectionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[0]);
        Object[] args = {dataBindingComponent, view, objArr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93854295d538c81f411158c5e6193f26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "93854295d538c81f411158c5e6193f26");
            return;
        }
        // Starts with every bit set, then invalidateAll below narrows it to 1; either way it is
        // non-zero, so the new binding reports pending work.
        this.mDirtyFlags = -1;
        this.fragmentContainer.setTag(null);
        // Links the root view to this binding so later lookups on that view can find it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bf1ac9e7153d85ef9ac8113b0edcef6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bf1ac9e7153d85ef9ac8113b0edcef6f");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, so the rebind request is not made while the flags are
        // held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ebbca4eabf73582a6f27e29f465abd08", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "ebbca4eabf73582a6f27e29f465abd08")).booleanValue();
        }
        synchronized (this) {
            // For example, it is true at 1 right after invalidateAll and false at 0 after
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // The layout declares no variables, so any id is accepted and true is returned without
        // storing obj.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "fb044da3bf16f6155f305f2138ed3935", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "fb044da3bf16f6155f305f2138ed3935");
            return;
        }
        synchronized (this) {
            // Only the flags are cleared, because there are no expressions to push into the views.
            this.mDirtyFlags = 0;
        }
    }
}
