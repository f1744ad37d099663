/*
 * Concrete binding for activity_empty that holds no variables and observes no fields, so binding
 * work comes down to a dirty flag. Construction maps the root into a one-slot array whose entry
 * becomes contentLayout, then tags the root and calls invalidateAll, which sets mDirtyFlags to 1
 * and requests a rebind. hasPendingBindings reports that flag, and executeBindings resets it to 0
 * without touching any view. Reads and writes of mDirtyFlags happen inside synchronized blocks on
 * the instance, and the patched methods consult PatchProxy as the base class does.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityEmptyBindingImpl extends ActivityEmptyBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both lookup tables are null, so mapBindings has no included layouts or extra id-bearing
     * views to find.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-work mask: -1 during construction, 1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    public ActivityEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings must finish inside this(...), because the three-argument constructor passes
        // bindings[0] to super. It is asked for 1 slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d725ec3ded3a44185ff2644c44ee2eea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d725ec3ded3a44185ff2644c44ee2eea");
        }
    }

    public ActivityEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Slot 0 is cast to FrameLayout.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91901c1f4db40e5438f851dee2a9a200", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91901c1f4db40e5438f851dee2a9a200");
            return;
        }
        this.mDirtyFlags = -1;
        // The view's tag is only needed to locate it during mapping, so it is cleared once the
        // view is mapped.
        this.contentLayout.setTag(null);
        // Stores this binding on the root, so later lookups on that view return this instance.
        setRootTag(root);
        // Replaces the -1 with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1814dc1c143bcc652293fcd4efd1762", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1814dc1c143bcc652293fcd4efd1762");
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is set under the lock before the rebind is requested, so the scheduled
        // executeBindings finds it set.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7045f9ed203ec267369c3c867a1255e3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7045f9ed203ec267369c3c867a1255e3")).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable fields exist, so the value is not stored, and true is returned for every id.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba0693b3bfa4a7c005158a51d6e5857b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba0693b3bfa4a7c005158a51d6e5857b");
            return;
        }
        synchronized (this) {
            // With no expressions to apply, clearing the flag is all a rebind does; after it,
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
}
