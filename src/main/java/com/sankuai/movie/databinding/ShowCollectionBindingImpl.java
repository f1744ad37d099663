/*
 * Concrete data binding for activity_show_collection with no variables, so its only work is
 * tracking pending rebinds. The public constructor asks mapBindings() for the single bound view
 * and passes it to the private constructor. That constructor hands the view to
 * ShowCollectionBinding, tags the root and calls invalidateAll(). invalidateAll(),
 * hasPendingBindings() and executeBindings() read or write dirtyFlags under the instance monitor.
 * Every method except onFieldChange() checks PatchProxy for a redirect first.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowCollectionBindingImpl extends ShowCollectionBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is bound by id, which leaves mapBindings() one slot for the view at
     * index 0.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags;

    public ShowCollectionBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7325998)) {
            PatchProxy.accessDispatch(args, this, redirect, 7325998);
        }
    }

    private ShowCollectionBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[0] is cast to FrameLayout, so the bound view must be a FrameLayout. A redirect
        // cannot skip this call, because super() runs before the check.
        super(bindingComponent, view, 0, (FrameLayout) bindings[0]);
        Object[] args = {bindingComponent, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13800474)) {
            PatchProxy.accessDispatch(args, this, redirect, 13800474);
            return;
        }
        // All bits are set until invalidateAll() narrows them to 1 and executeBindings() clears them to 0.
        this.dirtyFlags = -1L;
        // Clearing the tag removes the marker that mapBindings() used, and setRootTag() then links
        // the root back to this binding.
        this.fragmentContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2478808)) {
            PatchProxy.accessDispatch(args, this, redirect, 2478808);
            return;
        }
        // hasPendingBindings() and executeBindings() use the same monitor, so a concurrent check sees either the old value or the
        // new one.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8690502)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 8690502)).booleanValue();
        }
        synchronized (this) {
            // True while any bit is set, for example 1 after invalidateAll() until
            // executeBindings() resets it.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10761234)) {
            PatchProxy.accessDispatch(args, this, redirect, 10761234);
            return;
        }
        synchronized (this) {
            // No expressions are evaluated, so executing the bindings only marks them clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
}
