/*
 * Concrete binding for view_mine_assets_item that maps the eight inflated views into
 * MineAssetsItemBinding's fields and keeps one pending-rebind state in mDirtyFlags. The public
 * constructor runs mapBindings and delegates to the private one, which passes the views to the
 * parent, clears their tags, tags the root and ends with invalidateAll. invalidateAll sets the
 * flag and calls requestRebind; hasPendingBindings reads it and executeBindings clears it, each
 * under the instance lock.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binding with no variables. Its flags only record whether a full rebind is pending, and executeBindings() has
 * no view to update.
 */
public final class MineAssetsItemBindingImpl extends MineAssetsItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Non-zero means a rebind is pending; outside the constructor every read and write happens
     * inside synchronized(this).
     */
    public long mDirtyFlags;

    public MineAssetsItemBindingImpl(androidx.databinding.DataBindingComponent component, View[] views) {
        // mapBindings returns an array of 8 views indexed 0 to 7; building it in this() lets the
        // array exist before super runs.
        this(component, views, mapBindings(component, views, 8, sIncludes, sViewsWithIds));
        Object[] args = {component, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 27056)) {
            PatchProxy.accessDispatch(args, this, redirect, 27056);
        }
    }

    private MineAssetsItemBindingImpl(androidx.databinding.DataBindingComponent component, View[] views, Object[] boundViews) {
        // Index order differs from parameter order: 7 barrier, 1 title, 4 guideline, 6 subtitle, 5
        // spacer, 2 count, 0 unit, 3 divider.
        super(component, views[0], 0, (Barrier) boundViews[7], (TextView) boundViews[1], (Guideline) boundViews[4], (TextView) boundViews[6], (Space) boundViews[5], (TextView) boundViews[2], (TextView) boundViews[0], (View) boundViews[3]);
        Object[] args = {component, views, boundViews};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16175488)) {
            PatchProxy.accessDispatch(args, this, redirect, 16175488);
            return;
        }
        // All bits are set here, then replaced by 1 when invalidateAll() runs at the end of this constructor.
        this.mDirtyFlags = -1;
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.barrier.setTag(null);
        this.titleView.setTag(null);
        this.guideline.setTag(null);
        this.subtitleView.setTag(null);
        this.spacer.setTag(null);
        this.countView.setTag(null);
        this.unitView.setTag(null);
        this.divider.setTag(null);
        setRootTag(views);
        // Last step, so the rebind it schedules finds every field and tag already set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 864574)) {
            PatchProxy.accessDispatch(args, this, redirect, 864574);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released; it asks ViewDataBinding to schedule executeBindings.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16386460)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 16386460)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3095873)) {
            PatchProxy.accessDispatch(args, this, redirect, 3095873);
            return;
        }
        // With no variables the pass binds nothing; clearing the flag turns hasPendingBindings
        // false, e.g. 1 after invalidateAll becomes 0.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The base constructor was given 0 local fields, so no observable is registered and any change
     * notification is ignored.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }
}
