/*
 * Binds a layout that has more than one root view, mapping four tagged views into the base class's
 * icon, AutoChangeView, title and subtitle fields. The public constructor lets mapBindings scan
 * every root into a four-slot array. The private constructor passes the first root and those slots
 * to the base class, clears the views' binding tags, tags all roots and calls invalidateAll. No
 * variables are bound, so executeBindings only resets the dirty flag that invalidateAll sets.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mine.view.AutoChangeView;

public final class ImageAutoChangeBinding extends ViewMineWishReservationItemBinding {
    // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    public ImageAutoChangeBinding(DataBindingComponent bindingComponent, View[] roots) {
        // With a null id table, all four slots come from binding tags on views under the roots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, roots};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14232040)) {
            PatchProxy.accessDispatch(args, this, redirect, 14232040);
        }
    }

    private ImageAutoChangeBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The base receives roots[0] as its root view. Slot 3 is cast to the ImageView, slot 1 to
        // the AutoChangeView, and slots 0 and 2 to the two TextViews, in the base constructor's
        // parameter order.
        super(bindingComponent, roots[0], 0, (ImageView) bindings[3], (AutoChangeView) bindings[1], (TextView) bindings[0], (TextView) bindings[2]);
        Object[] args = {bindingComponent, roots, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5401932)) {
            PatchProxy.accessDispatch(args, this, redirect, 5401932);
            return;
        }
        // -1 is overwritten with 1 by invalidateAll below, so hasPendingBindings stays true until
        // the first executeBindings.
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        this.autoChangeView.setTag(null);
        this.tvTitle.setTag(null);
        this.subtitleText.setTag(null);
        // Tags every root with this binding, so looking up the binding from any of them finds it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10256159)) {
            PatchProxy.accessDispatch(args, this, redirect, 10256159);
            return;
        }
        synchronized (this) {
            // 1 is the only dirty bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2535050)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 2535050)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13947174)) {
            PatchProxy.accessDispatch(args, this, redirect, 13947174);
            return;
        }
        synchronized (this) {
            // Nothing is applied; clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }
}
