/*
 * Concrete data binding for the news list layout. The public constructor lets mapBindings collect
 * the root and two id-bearing views into a three-slot array, then the private constructor passes
 * them up and marks the binding dirty. A single long holds the dirty state under
 * synchronized(this). invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports
 * whether it is nonzero, and executeBindings clears it. The layout binds no expressions, so
 * executeBindings updates no views, and onFieldChange returns false for every change.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FragmentNewsListBindingImpl extends FragmentNewsListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot: refresh_layout goes to slot 1, recycler_view to slot 2. Slot 0,
     * absent here, becomes stateView in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. All reads and writes happen under this object's
     * lock.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FragmentNewsListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The array has 3 slots, indices 0 to 2, which matches the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This check runs after the private constructor has finished. Nothing follows it, so a
        // dispatch adds work instead of skipping any.
        if (PatchProxy.isSupport(args, this, redirect, 11712153)) {
            PatchProxy.accessDispatch(args, this, redirect, 11712153);
        }
    }

    private FragmentNewsListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are cast by position: 2 to RecyclerView, 1 to CommonRefreshLayout, 0 to
        // CommonStateLayout. A mismatch throws ClassCastException.
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (CommonRefreshLayout) bindings[1], (CommonStateLayout) bindings[0]);
        Object[] args = {bindingComponent, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3732950)) {
            // Intercepting here leaves mDirtyFlags at its default of 0 and requests no rebind.
            PatchProxy.accessDispatch(args, this, redirect, 3732950);
            return;
        }
        // Starts with all bits set. invalidateAll() below overwrites it with 1 unless the patch hook handles
        // invalidateAll().
        this.mDirtyFlags = -1L;
        // stateView comes from bindings[0]. A null there fails here with a NullPointerException.
        this.stateView.setTag(null);
        // Links the root view to this binding, so the library can look the binding up from that
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1671267)) {
            PatchProxy.accessDispatch(args, this, redirect, 1671267);
            return;
        }
        synchronized (this) {
            // Clears every flag under the same lock that hasPendingBindings() and invalidateAll() use.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4524249)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 4524249)).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6820421)) {
            PatchProxy.accessDispatch(args, this, redirect, 6820421);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never marks this binding dirty.
        return false;
    }
}
