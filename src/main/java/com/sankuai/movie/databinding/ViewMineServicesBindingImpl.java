/*
 * Concrete binding for view_mine_services: it locates the two views, clears their binding tags and
 * keeps a single dirty flag. The layout binds no variables or observable fields, so the rebind
 * cycle carries no data. invalidateAll sets the flag and requests a rebind, executeBindings only
 * clears it, and hasPendingBindings reports whether it is set. Each method defers to a PatchProxy
 * redirect when one is registered.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewMineServicesBindingImpl extends ViewMineServicesBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With no included layouts and no id table, mapBindings finds the views only through their
     * binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Nonzero means a rebind is pending. After construction it is read and written only inside
     * synchronized(this) blocks.
     */
    public long mDirtyFlags;

    public ViewMineServicesBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        // mapBindings fills a two-slot array from the root views: slot 0 holds the TextView and
        // slot 1 the RecyclerView, matching the casts in the next constructor.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 2, sIncludes, sViewsWithIds));
        Object[] objArr = {dataBindingComponent, views};
        // This check runs only after the delegated constructor has finished and has no return, so
        // it cannot skip that work.
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c3d621b49fb14be97ade877e277de5ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3d621b49fb14be97ade877e277de5ee");
        }
    }

    public ViewMineServicesBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // views[0] becomes the binding root. A localFieldCount of 0 means no observable fields are
        // tracked.
        super(bindingComponent, views[0], 0, (RecyclerView) bindings[1], (TextView) bindings[0]);
        Object[] objArr = {bindingComponent, views, bindings};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf24e2f203b5588809dd25257e8db037", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf24e2f203b5588809dd25257e8db037");
            return;
        }
        // Starts with every bit set until invalidateAll narrows it to 1 a few lines later.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.recyclerServices.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root views so later binding lookups on them find it.
        setRootTag(views);
        invalidateAll();
    }

    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "19162e7d0c84975aa29f0aa8a4b6928b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19162e7d0c84975aa29f0aa8a4b6928b");
            return;
        }
        // Bit 1 is the only dirty bit this binding uses. requestRebind then schedules
        // executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9abc7782408b19e18ad4c1c20015e1a5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9abc7782408b19e18ad4c1c20015e1a5")).booleanValue();
        }
        synchronized (this) {
            // True from invalidateAll until executeBindings resets the flag: a flag of 1 gives
            // true, 0 gives false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variable is stored: the value is ignored and true is returned for every id.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b7842353cd461b3c9a26251d81dd865", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b7842353cd461b3c9a26251d81dd865");
            return;
        }
        // Nothing is written to the views; only the pending state is cleared.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * With no observable fields registered, no change is ever reported.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
