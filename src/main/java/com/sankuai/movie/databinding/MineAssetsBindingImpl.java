/*
 * Concrete binding for the view_mine_assets layout, built from an array of root views and carrying
 * no variables or expressions to evaluate. The public constructor asks mapBindings for four tagged
 * views, and the private one passes them to the superclass, clears their tags and schedules a
 * first rebind. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings
 * under the object's own lock. invalidateAll sets it to 1, hasPendingBindings reports whether it
 * is nonzero, and executeBindings only resets it to 0, since no view values are written.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mine.view.MineAssetsItemView;

public final class MineAssetsBindingImpl extends MineAssetsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null, so mapBindings maps no included layouts for this binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings fills slots only from views carrying binding tags, not from view ids.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits; any nonzero value means a rebind is still owed.
     */
    public long mDirtyFlags;

    public MineAssetsBindingImpl(androidx.databinding.DataBindingComponent component, View[] views) {
        // mapBindings returns an array of size 4 indexed by binding tag number, and the private
        // constructor reads all four slots.
        this(component, views, mapBindings(component, views, 4, sIncludes, sViewsWithIds));
        Object[] args = {component, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Dispatch here comes after this(...) has fully run, so nothing follows to skip.
        if (PatchProxy.isSupport(args, this, redirect, 6598590)) {
            PatchProxy.accessDispatch(args, this, redirect, 6598590);
        }
    }

    private MineAssetsBindingImpl(androidx.databinding.DataBindingComponent component, View[] views, Object[] bindings) {
        // Slots map out of order: itemFirst takes bindings[2], itemSecond bindings[3], itemThird
        // bindings[0] and itemFourth bindings[1], while views[0] serves as the root view.
        super(component, views[0], 0, (MineAssetsItemView) bindings[2], (MineAssetsItemView) bindings[3], (MineAssetsItemView) bindings[0], (MineAssetsItemView) bindings[1]);
        Object[] args = {component, views, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12786358)) {
            PatchProxy.accessDispatch(args, this, redirect, 12786358);
            return;
        }
        // -1L sets every bit, so hasPendingBindings() reports true until executeBindings() clears it.
        this.mDirtyFlags = -1L;
        // Clears the tag strings mapBindings used to find each item, leaving each item's tag empty
        // once it has been mapped.
        this.itemFirst.setTag(null);
        this.itemSecond.setTag(null);
        this.itemThird.setTag(null);
        this.itemFourth.setTag(null);
        // Links the root views to this binding so it can be found again from them.
        setRootTag(views);
        // Overwrites the -1 with 1 and requests a rebind, so a first executeBindings is scheduled
        // right after construction.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10748517)) {
            PatchProxy.accessDispatch(args, this, redirect, 10748517);
            return;
        }
        // The lock covers every read and write of mDirtyFlags in invalidateAll(), hasPendingBindings() and executeBindings().
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // inline.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6924581)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 6924581);
        }
        // Takes the same lock as the writers, so a concurrent invalidateAll or executeBindings is
        // never half seen.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16700920)) {
            PatchProxy.accessDispatch(args, this, redirect, 16700920);
            return;
        }
        // With no views to update, clearing the flag is the whole rebind, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * With a field count of 0 nothing is observed, so returning false means no change ever marks
     * the binding dirty.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
        return false;
    }
}
