/*
 * Concrete binding for company_list_title, where the root view is itself the TextView that shows
 * the title. setTitle and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later swaps the flags for zero under the lock and writes mTitle into the
 * TextView when bit 1 or bit 2 was set. hasPendingBindings reports whether any bit remains.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompanyListTitleBindingImpl extends CompanyListTitleBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;
    /**
     * The root view, found at index 0 by mapBindings; it is both the layout root and the bound
     * TextView.
     */
    public TextView mboundView0;

    public CompanyListTitleBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings is asked for 1 slot, so boundViews holds just the root TextView.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1857563)) {
            PatchProxy.accessDispatch(params, this, redirect, 1857563);
        }
    }

    @Override // com.sankuai.movie.databinding.CompanyListTitleBinding
    public void setTitle(String str) {
        Object[] params = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2675882)) {
            PatchProxy.accessDispatch(params, this, redirect, 2675882);
            return;
        }
        this.mTitle = str;
        synchronized (this) {
            // Bit 1 means the title changed. OR-ing leaves an invalidation bit intact, so flags of
            // 2 become 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private CompanyListTitleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0);
        Object[] params = {bindingComponent, view, boundViews};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 986851)) {
            PatchProxy.accessDispatch(params, this, redirect, 986851);
            return;
        }
        // -1 sets every bit until invalidateAll below narrows the flags to 2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (TextView) boundViews[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 16007065)) {
            PatchProxy.accessDispatch(params, this, redirect, 16007065);
            return;
        }
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops a pending bit 1. No update is lost, because mask
            // 3 in executeBindings includes bit 2 and writes the current title anyway.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8324967)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, 8324967)).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3569401)) {
            PatchProxy.accessDispatch(params, this, redirect, 3569401);
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // A setTitle arriving after this reset sets bit 1 again and triggers another pass.
            this.mDirtyFlags = 0;
        }
        String str = this.mTitle;
        // Example: setTitle followed by a pass gives flags 1, and 1 & 3 = 1, so setText runs; with
        // flags 0, nothing is written.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
