/*
 * Concrete binding for view_mine_services whose root arrives as an array of views. The public
 * constructor maps those views into two slots and passes them to MineServicesBinding. It then
 * clears the views' tags, registers the binding on the roots and calls invalidateAll(), which
 * requests a rebind. With no variables to bind, executeBindings() only resets dirtyFlags, and
 * hasPendingBindings() reports whether that reset has happened yet.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binding with two captured views and no variables. dirtyFlags stays nonzero until executeBindings() clears it.
 */
public final class MineServicesBindingImpl extends MineServicesBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both are null because the layout has no included bindings and no views looked up by id, so
     * mapBindings finds views only by their binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Only -1, 1 and 0 are ever stored here; it starts at 0 until the constructor sets it.
     */
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing observable is bound, so a field change never calls for a rebind.
        return false;
    }

    public MineServicesBindingImpl(DataBindingComponent component, View[] viewArr) {
        // mapBindings fills 2 slots. The patch check here runs only after full construction and
        // has no early return.
        this(component, viewArr, mapBindings(component, viewArr, 2, sIncludes, sViewsWithIds));
        Object[] objArr = {component, viewArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12126374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12126374);
        }
    }

    private MineServicesBindingImpl(DataBindingComponent component, View[] viewArr, Object[] objArr) {
        // Slot 0 is cast to the title TextView and slot 1 to the RecyclerView; viewArr[0] becomes
        // the root that getRoot() returns.
        super(component, viewArr[0], 0, (RecyclerView) objArr[1], (TextView) objArr[0]);
        Object[] objArr2 = {component, viewArr, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 13040071)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 13040071);
            // When a replacement runs, the steps below are skipped and dirtyFlags keeps its
            // default of 0.
            return;
        }
        // Every bit is set until invalidateAll() narrows the flags to 1.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings read to place these views in their slots.
        this.servicesList.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on each root view so DataBindingUtil.getBinding can find it from any
        // of them.
        setRootTag(viewArr);
        // Example: the flags go from -1 to 1 here, so hasPendingBindings() is true until the first
        // executeBindings() sets them to 0.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12290340)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12290340);
            return;
        }
        // dirtyFlags is read and written under this object's lock in invalidateAll(), hasPendingBindings() and executeBindings().
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules a later executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1075382)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1075382)).booleanValue();
        }
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13818400)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13818400);
            return;
        }
        synchronized (this) {
            // No view depends on a variable, so clearing the flags is all a binding pass does.
            this.dirtyFlags = 0;
        }
    }
}
