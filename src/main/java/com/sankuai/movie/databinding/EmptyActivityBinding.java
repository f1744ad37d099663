/*
 * Binds a layout whose single mapped view is a FrameLayout, with no variables or observable
 * fields, so its binding cycle only sets and clears a dirty flag. The public constructor maps the
 * root into a one-slot array and hands it to the private constructor. That constructor stores the
 * FrameLayout through the base class, clears its tag, tags the root and calls invalidateAll.
 * invalidateAll marks the flag and requests a rebind, and the later executeBindings resets the
 * flag to zero, which is what hasPendingBindings reports.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmptyActivityBinding extends FrameLayoutBinding {
    // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Non-zero while a rebind is pending; the constructor writes it directly, and every other
     * write happens under the lock on this binding.
     */
    public long mDirtyFlags;

    public EmptyActivityBinding(DataBindingComponent bindingComponent, View root) {
        // With a count of one and no id table, mapBindings yields an array whose only slot is the
        // tagged root. This runs before the patch check, so a patch cannot skip it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8968072)) {
            PatchProxy.accessDispatch(args, this, redirect, 8968072);
        }
    }

    private EmptyActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11102285)) {
            PatchProxy.accessDispatch(args, this, redirect, 11102285);
            return;
        }
        // -1 marks everything dirty; invalidateAll below replaces it with 1, which is still
        // non-zero.
        this.mDirtyFlags = -1L;
        // Clears the binding tag that mapBindings read, so the view keeps no leftover tag.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11774066)) {
            PatchProxy.accessDispatch(args, this, redirect, 11774066);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4643269)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 4643269)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12522265)) {
            PatchProxy.accessDispatch(args, this, redirect, 12522265);
            return;
        }
        synchronized (this) {
            // Nothing is bound, so the pass only clears the flag; hasPendingBindings then returns
            // false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
