/*
 * Concrete binding for company_relative_item that only locates views and binds no data. A static
 * table maps the avatar, name and relation ids to slots 1 to 3, and mapBindings fills four slots
 * with the root RelativeLayout at 0. The private constructor hands slots 1 to 3 to the base class.
 * Its dirty flag has a single bit, set by invalidateAll and cleared by executeBindings, so a
 * rebind changes no view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class CompanyRelativeItemBindingImpl extends CompanyRelativeItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block. The values are the boundViews indices where mapBindings
     * stores each view found by id.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.relation, 3);
    }

    public CompanyRelativeItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 slots hold index 0 for the root plus 1 to 3 from sViewsWithIds; a smaller count would
        // put boundViews[3] outside the array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13262749)) {
            PatchProxy.accessDispatch(params, this, redirect, 13262749);
        }
    }

    private CompanyRelativeItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Slots are cast in table order, avatar from 1, name from 2 and relation from 3, matching
        // the base constructor's parameters.
        super(bindingComponent, view, 0, (ImageView) boundViews[1], (TextView) boundViews[2], (TextView) boundViews[3]);
        Object[] params = {bindingComponent, view, boundViews};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5235393)) {
            PatchProxy.accessDispatch(params, this, redirect, 5235393);
            return;
        }
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) boundViews[0];
        // Only the root needs its tag cleared; the other three views were found by id, not by tag.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14105585)) {
            PatchProxy.accessDispatch(params, this, redirect, 14105585);
            return;
        }
        synchronized (this) {
            // 1 is the only flag bit this binding uses, standing for a full invalidation.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4841984)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, 4841984)).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4874226)) {
            PatchProxy.accessDispatch(params, this, redirect, 4874226);
            return;
        }
        synchronized (this) {
            // Only clears the flag: no variable supplies a value for any view, so
            // hasPendingBindings turns false and nothing else changes.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
