/*
 * Concrete binding for a layout with several root views. The public constructor has mapBindings
 * gather six views from the View[] roots into an array, and the private constructor hands them by
 * index to OrderNoticeViewBinding, clears their tags and tags the roots with this binding.
 * dirtyFlags, read and written under the instance lock, carries the rebind state: construction
 * ends in invalidateAll, which sets it to 1 and calls requestRebind, hasPendingBindings reports it
 * as nonzero, and executeBindings resets it to 0.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderNoticeViewBindingImpl extends OrderNoticeViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Neither an include table nor an id table is used when mapping the six views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags;

    public OrderNoticeViewBindingImpl(DataBindingComponent component, View[] viewArr) {
        // 6 is the array length; the private constructor reads slots 0 to 5.
        this(component, viewArr, mapBindings(component, viewArr, 6, sIncludes, sViewsWithIds));
        Object[] objArr = {component, viewArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // No return follows: this(...) has finished, so a patch here runs after the normal setup,
        // not in place of it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5958100)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5958100);
        }
    }

    private OrderNoticeViewBindingImpl(DataBindingComponent component, View[] viewArr, Object[] objArr) {
        // Slot to field: 3 title, 5 avatar, 4 subtitle, 2 time, 0 count, 1 action. For example
        // objArr[0] is the fifth view argument and becomes countText; viewArr[0] is the root view
        // given to super.
        super(component, viewArr[0], 0, (TextView) objArr[3], (RoundImageView) objArr[5], (TextView) objArr[4], (TextView) objArr[2], (TextView) objArr[0], (TextView) objArr[1]);
        Object[] objArr2 = {component, viewArr, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 6744737)) {
            // Returning here skips tag clearing, setRootTag and invalidateAll, so dirtyFlags stays
            // 0.
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 6744737);
            return;
        }
        // -1 sets every bit; invalidateAll() immediately narrows it to 1.
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        this.avatar.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.actionText.setTag(null);
        // Tags every view in viewArr, not only the first, with this binding.
        setRootTag(viewArr);
        invalidateAll();
    }

    // Marks all bindings dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10172203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10172203);
            return;
        }
        // Flag writes and reads hold this instance's lock. requestRebind() is called outside the lock.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7090041)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7090041)).booleanValue();
        }
        synchronized (this) {
            // Both -1 and 1 count as pending.
            return this.dirtyFlags != 0;
        }
    }

    // Clears the dirty flags; this layout binds no variables.
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7673821)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7673821);
            return;
        }
        synchronized (this) {
            // hasPendingBindings then returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // false: nothing here observes a field, so no change asks for a rebind.
        return false;
    }
}
