/*
 * Data binding for a layout with a CommonStateLayout at slot 0 and a FrameLayout with id
 * fragment_container at slot 1. It binds no variables, so its only state is dirtyFlags. The public
 * constructor maps the views and passes them to the private one, which hands them to the
 * superclass, tags the root and calls invalidateAll(). invalidateAll() sets dirtyFlags,
 * hasPendingBindings() reads it and executeBindings() clears it, all under the instance monitor.
 * Each method first lets PatchProxy run a redirect in place of its body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class FragmentStateBindingImpl extends RealNameCertBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to a slot in the array that mapBindings() returns, which is why the private
     * constructor reads bindings[1] as the FrameLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    public FragmentStateBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count 2 covers slots 0 and 1, so it must stay above the highest index in
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12360010)) {
            PatchProxy.accessDispatch(args, this, redirect, 12360010);
        }
    }

    private FragmentStateBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Java requires super() to run first, so a redirect can replace only the steps after it,
        // never the handing over of the two views.
        super(bindingComponent, view, 0, (FrameLayout) bindings[1], (CommonStateLayout) bindings[0]);
        Object[] args = {bindingComponent, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2065298)) {
            PatchProxy.accessDispatch(args, this, redirect, 2065298);
            return;
        }
        // Every bit set marks the binding dirty until invalidateAll() narrows it or executeBindings() clears it.
        this.dirtyFlags = -1L;
        // stateLayout is the inherited field filled from bindings[0]. Clearing its tag removes the
        // marker that mapBindings() read.
        stateLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10343979)) {
            PatchProxy.accessDispatch(args, this, redirect, 10343979);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2883434)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 2883434)).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value counts as pending, for example 1 from invalidateAll() until
            // executeBindings() runs.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1430996)) {
            PatchProxy.accessDispatch(args, this, redirect, 1430996);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change ever schedules a rebind.
        return false;
    }
}
