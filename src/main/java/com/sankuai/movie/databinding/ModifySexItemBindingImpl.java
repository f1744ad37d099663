package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Concrete binding for the sex item; it tracks a single dirty bit in dirtyFlags.
 */
public final class ModifySexItemBindingImpl extends ModifySexItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both tables are null, so the mapBindings(...) call below receives no include or id lookups.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags;

    public ModifySexItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13032147)) {
            // This runs only after the delegated constructor has finished, so a patch here cannot
            // stop the field setup.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13032147);
        }
    }

    private ModifySexItemBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Index 0 of the array must be a TextView, or the cast throws ClassCastException.
        super(component, view, 0, (TextView) objArr[0]);
        Object[] objArr2 = {component, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 4259191)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 4259191);
            // Returning here skips the setup below, leaving dirtyFlags at 0 and invalidateAll() uncalled.
            return;
        }
        // -1 sets every bit. invalidateAll() then narrows it to 1, and either value makes hasPendingBindings() return true.
        this.dirtyFlags = -1;
        this.sexText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Marks all bindings dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10371825)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10371825);
            return;
        }
        // dirtyFlags is read and written under this instance's lock in d, e and c. requestRebind() runs after
        // the lock is released.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1709100)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1709100)).booleanValue();
        }
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    // Clears the dirty flags; this layout binds no variables.
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2229781)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2229781);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Always false, whatever id or value is passed.
        return false;
    }
}
