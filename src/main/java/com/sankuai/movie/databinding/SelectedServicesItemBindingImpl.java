/*
 * Concrete binding for the selected-services item. The public constructor has mapBindings fill an
 * eight-slot array from the inflated view, using the id table built in the static block for slots
 * 1 to 7; the private constructor passes those slots to SelectedServicesItemBinding and keeps slot
 * 0 as rootLayout. dirtyFlags, guarded by the instance lock, tracks pending work: construction
 * ends in invalidateAll, which sets it and calls requestRebind, hasPendingBindings reports it as
 * nonzero, and executeBindings clears it.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SelectedServicesItemBindingImpl extends SelectedServicesItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block below, which runs when the class is initialized and so before any
     * constructor reads it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    /**
     * Holds slot 0 of the mapped array, the one slot the parent class has no field for.
     */
    public ConstraintLayout rootLayout;

    // View id -> index in the mapped bindings array.
    static {
        // Each id reaches the field of its own name through the constructor.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.other, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.poster, 5);
        sViewsWithIds.put(R.id.second, 6);
        // Indices stop at 7, which is why the constructor asks mapBindings for 8 slots; slot 0 has
        // no id entry.
        sViewsWithIds.put(R.id.first, 7);
    }

    public SelectedServicesItemBindingImpl(DataBindingComponent component, View view) {
        // 8 slots: 1 to 7 from the id table plus slot 0.
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
        Object[] objArr = {component, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // this(...) has already finished, so a patch here runs after the normal setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11670884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11670884);
        }
    }

    private SelectedServicesItemBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Example: R.id.first maps to 7, objArr[7] is the first view argument, and the parent
        // stores it in first; R.id.poster maps to 5 and arrives as the ConstraintLayout argument.
        super(component, view, 0, (ImageView) objArr[7], (ImageView) objArr[4], (TextView) objArr[3], (ConstraintLayout) objArr[5], (ImageView) objArr[6], (TextView) objArr[2], (TextView) objArr[1]);
        Object[] objArr2 = {component, view, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 15208863)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 15208863);
            // Returning here leaves rootLayout null and dirtyFlags 0, with invalidateAll never
            // called.
            return;
        }
        // -1 sets every bit. invalidateAll() then narrows it to 1, so hasPendingBindings() reports dirty either way.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Only slot 0 has its tag cleared; the seven id-mapped views are not touched here.
        this.rootLayout.setTag(null);
        // Records this binding on the inflated root view.
        setRootTag(view);
        invalidateAll();
    }

    // Marks all bindings dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1989961)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1989961);
            return;
        }
        // Flag updates hold this instance's lock, and requestRebind() runs after the lock is released.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind asks ViewDataBinding to run the bindings later.
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15170169)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15170169)).booleanValue();
        }
        synchronized (this) {
            // True right after construction, false after executeBindings until the next
            // invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    // Clears the dirty flags; this layout binds no variables.
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3506026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3506026);
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // false: no field is observed, so nothing triggers a rebind from here.
        return false;
    }
}
