/*
 * Concrete binding for the list item layout, whose root FrameLayout wraps the in_text TextView.
 * The two-argument constructor collects the views into a two-slot array through mapBindings, and
 * the array constructor passes the text view up to UserInterestItemBinding and keeps the root. The
 * only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it, because the layout has no variables or observables to bind. Before
 * its own body, each method offers its arguments to a registered PatchProxy patch.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class UserInterestItemBindingImpl extends UserInterestItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The in_text view goes to index 1 and the root to index 0, giving the size of 2 used in
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.in_text, 1);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero means the views are up to date; any other value means a rebind is waiting.
     */
    public long mDirtyFlags;
    public FrameLayout mboundView0;

    public UserInterestItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All view setup happens in the delegate constructor, so the patch check that follows
        // cannot prevent it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8125ee187157b6acb4beaf3d434d0982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8125ee187157b6acb4beaf3d434d0982");
        }
    }

    public UserInterestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 0 observables to track and the TextView from index 1.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ee6508bd3cdb53339f7108f13565170c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ee6508bd3cdb53339f7108f13565170c");
            return;
        }
        // Starting at -1 marks every bit dirty until invalidateAll stores 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root tag is cleared, then setRootTag records this binding on the root so that bind
        // can look it up later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bdffc3dd287acc4bd3bf7f3ed6b207e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bdffc3dd287acc4bd3bf7f3ed6b207e3");
            return;
        }
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5f534fa248cfd7cf923881868f8c8173", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "5f534fa248cfd7cf923881868f8c8173")).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and dropped.
        return true;
    }

    @Override
    public void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "804b3102458ee1cb1666dc66ed581ce6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "804b3102458ee1cb1666dc66ed581ce6");
            return;
        }
        synchronized (this) {
            // Clearing the flag is all the binding pass does, because no view values are computed
            // here.
            this.mDirtyFlags = 0;
        }
    }
}
