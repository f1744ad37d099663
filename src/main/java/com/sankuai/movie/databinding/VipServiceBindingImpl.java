/*
 * Concrete binding for a layout with several root views, built on AboutPhoneVipBinding and binding
 * no data. mapBindings scans the whole views array into seven slots. Slots 0 to 3 hold the
 * ConstraintLayout, two plain Views and the FrameLayout, and the static table places three ids at
 * slots 4 to 6. The private constructor passes these to the base class, clears the tags of the
 * first four and ties the binding to every root. A one-bit dirty flag is set by invalidateAll and
 * cleared by executeBindings.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class VipServiceBindingImpl extends AboutPhoneVipBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids tv_title, tv_service_time and vip_text go to slots 4, 5 and 6; slots 0 to 3 are not in
     * this table.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_service_time, 5);
        sViewsWithIds.put(R.id.vip_text, 6);
    }

    public VipServiceBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // Unlike the single-root bindings, mapBindings gets the whole View[] and 7 slots, one for
        // each index from 0 to 6 used below.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 7, sIncludes, sViewsWithIds));
        Object[] params = {bindingComponent, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5616306)) {
            PatchProxy.accessDispatch(params, this, redirect, 5616306);
        }
    }

    private VipServiceBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] boundViews) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 5 goes
        // before slot 4, and the plain View slots 1 and 3 come after them.
        super(bindingComponent, views[0], 0, (ConstraintLayout) boundViews[0], (FrameLayout) boundViews[2], (TextView) boundViews[5], (TextView) boundViews[4], (View) boundViews[1], (View) boundViews[3], (TextView) boundViews[6]);
        Object[] params = {bindingComponent, views, boundViews};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6935653)) {
            PatchProxy.accessDispatch(params, this, redirect, 6935653);
            return;
        }
        this.mDirtyFlags = -1;
        // The four views cleared here are the ones outside sViewsWithIds; the TextViews at slots 4
        // to 6 keep their tags.
        this.constraintRoot.setTag(null);
        this.frameContainer.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        // Associates this binding with each root in views, not only views[0].
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1210674)) {
            PatchProxy.accessDispatch(params, this, redirect, 1210674);
            return;
        }
        synchronized (this) {
            // Single bit meaning full invalidation; no variable owns another bit.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7465582)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, 7465582)).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8135752)) {
            PatchProxy.accessDispatch(params, this, redirect, 8135752);
            return;
        }
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only resets the flag that
            // hasPendingBindings reports.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
