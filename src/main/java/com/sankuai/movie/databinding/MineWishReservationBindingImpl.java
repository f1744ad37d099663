/*
 * Concrete binding for view_mine_wish_reservation whose root arrives as an array of views.
 * mapBindings places the views into three slots by their binding tags, and the private constructor
 * passes them to MineWishReservationBinding. It then clears their tags, registers the binding on
 * every root and calls invalidateAll(). No variables are bound, so executeBindings() only clears
 * dirtyFlags, and hasPendingBindings() reports whether that has happened.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mine.view.MineWishReservationItemView;

public final class MineWishReservationBindingImpl extends MineWishReservationBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both null: no included layouts and no id lookups, so every view is located by its binding
     * tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Only -1, 1 and 0 are written here; the field starts at 0 until the constructor runs.
     */
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing observable is bound, so no field change triggers a rebind.
        return false;
    }

    public MineWishReservationBindingImpl(DataBindingComponent component, View[] viewArr) {
        // mapBindings fills 3 slots. This patch check runs after the full constructor chain and
        // has no early return.
        this(component, viewArr, mapBindings(component, viewArr, 3, sIncludes, sViewsWithIds));
        Object[] objArr = {component, viewArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4731954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4731954);
        }
    }

    private MineWishReservationBindingImpl(DataBindingComponent component, View[] viewArr, Object[] objArr) {
        // Slot 1 becomes spacerView, slot 2 firstItem and slot 0 secondItem; viewArr[0] is the
        // root getRoot() returns.
        super(component, viewArr[0], 0, (View) objArr[1], (MineWishReservationItemView) objArr[2], (MineWishReservationItemView) objArr[0]);
        Object[] objArr2 = {component, viewArr, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 15614006)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 15614006);
            // When a replacement runs, tag clearing and invalidateAll() are skipped and dirtyFlags
            // stays 0.
            return;
        }
        // Every bit is set until invalidateAll() narrows the flags to 1.
        this.dirtyFlags = -1L;
        // Clears the binding tags on all three views now that mapBindings has placed them.
        this.spacerView.setTag(null);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        // Stores this binding on each root view so it can be looked up from any of them.
        setRootTag(viewArr);
        // Example: the flags go from -1 to 1 here, so hasPendingBindings() returns true until
        // executeBindings() runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9364300)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9364300);
            return;
        }
        // dirtyFlags is read and written under this object's lock in invalidateAll(), hasPendingBindings() and executeBindings().
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Requests a later executeBindings pass rather than running it now.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6601265)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6601265)).booleanValue();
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12149281)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12149281);
            return;
        }
        synchronized (this) {
            // Nothing depends on variables, so resetting the flags to 0 completes the pass.
            this.dirtyFlags = 0;
        }
    }
}
