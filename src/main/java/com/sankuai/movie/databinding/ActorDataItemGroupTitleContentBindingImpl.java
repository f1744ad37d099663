/*
 * Data binding for a layout whose root is an ActorDataTitleContentGroupView and which has no
 * variables or bound expressions. The constructors map the root into a one-slot array, keep it as
 * mboundView0 and mark the binding dirty. invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear mDirtyFlags, so a rebind never changes the view. Each method that
 * builds an objArr first asks PatchProxy.isSupport whether to route the call through
 * PatchProxy.accessDispatch, and when it does, the method's own body is skipped.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.actorinfo.view.ActorDataTitleContentGroupView;

public class ActorDataItemGroupTitleContentBindingImpl extends ActorDataItemGroupTitleContentBinding {
    /**
     * Shared by all instances and passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Read and written under synchronized(this); any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags;
    @NonNull
    public ActorDataTitleContentGroupView mboundView0;

    public ActorDataItemGroupTitleContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count is 1 because the layout binds only its root view, and the null includes and ID
        // map mean no child views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5081655a19dd051ee526ee2161c63fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5081655a19dd051ee526ee2161c63fa");
        }
    }

    public ActorDataItemGroupTitleContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        Object[] objArr = {bindingComponent, root, bindings};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67f5e004058bdc063ce265da7ffb2266", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67f5e004058bdc063ce265da7ffb2266");
            return;
        }
        this.mDirtyFlags = -1;
        // Slot 0 of the mapped array holds the root view.
        this.mboundView0 = (ActorDataTitleContentGroupView) bindings[0];
        // Clears the layout's binding tag so the view is not mapped again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f023d6924f4efe73a9e142e6784dceb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f023d6924f4efe73a9e142e6784dceb3");
            return;
        }
        synchronized (this) {
            // Only the value 1 is used here, and it replaces the -1 set in the constructor.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8dcd1567f30234961e0a384704e01d5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8dcd1567f30234961e0a384704e01d5")).booleanValue();
        }
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a240e98852caf1058f79fd3630cfaad4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a240e98852caf1058f79fd3630cfaad4");
            return;
        }
        synchronized (this) {
            // With no variables or expressions, clearing the flag is the whole rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, so callers always see success.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever triggers a rebind.
        return false;
    }
}
