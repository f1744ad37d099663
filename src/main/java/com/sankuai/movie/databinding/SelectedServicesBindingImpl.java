/*
 * Binds a two-view layout, a TextView at slot 0 and a RecyclerView at slot 1, with no variables or
 * observables. The public constructor has mapBindings collect both views into a two-entry array
 * with no id map. The private constructor hands them to the superclass, clears their tags and
 * calls invalidateAll, which sets mDirtyFlags to 1 and requests a rebind. executeBindings then
 * only clears the flag, so hasPendingBindings reads true only between an invalidation and the next
 * execution. Each method except onFieldChange lets PatchProxy take the call when isSupport reports
 * a match.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectedServicesBindingImpl extends MineCenterSelectedServicesBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings locates both views by their binding tags rather than by id.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public SelectedServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // 2 is the array length, and it must cover index 1, the highest slot the private
        // constructor reads.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, roots};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3760982)) {
            PatchProxy.accessDispatch(args, this, redirect, 3760982);
        }
    }

    private SelectedServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 1 goes to the first parameter, the RecyclerView, and slot 0 to the TextView,
        // following the superclass parameter order.
        super(bindingComponent, root[0], 0, (RecyclerView) bindings[1], (TextView) bindings[0]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8890254)) {
            PatchProxy.accessDispatch(args, this, redirect, 8890254);
            return;
        }
        // All bits set, reduced to 1 by invalidateAll().
        this.mDirtyFlags = -1L;
        // Both tags are reset to null once mapBindings has used them to fill the array.
        this.recyclerSelected.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10953874)) {
            PatchProxy.accessDispatch(args, this, redirect, 10953874);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requested after the lock is released, so the rebind is scheduled without holding this
        // monitor.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8984735)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 8984735)).booleanValue();
        }
        synchronized (this) {
            // Stays true until executeBindings() resets the flags to zero.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10257025)) {
            PatchProxy.accessDispatch(args, this, redirect, 10257025);
            return;
        }
        synchronized (this) {
            // Only the flag is cleared, because no values are pushed into the RecyclerView or the
            // TextView.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observables were registered, so every notification returns false.
        return false;
    }
}
