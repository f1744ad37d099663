/*
 * Concrete binding for view_mine_assets, built from an array of root views rather than a single
 * root. mapBindings fills five slots, and the second constructor casts them into the parent's
 * title and item fields, clears each view's tag and registers the roots. With no id table, slots
 * come only from what mapBindings finds on its own. A dirty flag is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, which evaluates nothing.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewMineAssetsBindingImpl extends ViewMineAssetsBinding  {
    /**
     * Static hook read by this class's PatchProxy checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: there are no includes and no id-to-slot entries.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewMineAssetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five slots, one for each view field in the parent.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
        Object[] args = new Object[]{bindingComponent, roots};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "dc0743521bde7c03b8a8fd9c4a7b0e1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "dc0743521bde7c03b8a8fd9c4a7b0e1b");
            return;
        }
    }
    public ViewMineAssetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the base-class root, so the array needs at least one view. Slots are
        // not in parameter order: the title is slot 0, coupon 1, discount 2, cat 3 and coin 4.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[0]
            , (com.sankuai.movie.mine.view.MineAssetsItemView) bindings[3]
            , (com.sankuai.movie.mine.view.MineAssetsItemView) bindings[4]
            , (com.sankuai.movie.mine.view.MineAssetsItemView) bindings[1]
            , (com.sankuai.movie.mine.view.MineAssetsItemView) bindings[2]
            );
        Object[] args = new Object[]{bindingComponent, roots, bindings};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8bf7295942fb43c948ed9ffa1e331b73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8bf7295942fb43c948ed9ffa1e331b73");
            return;
        }
        // -1 sets every bit until invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1;
        // Each mapped view's tag is cleared once mapping is done with it.
        this.tvTitle.setTag(null);
        this.viewCatItem.setTag(null);
        this.viewCoinItem.setTag(null);
        this.viewCouponItem.setTag(null);
        this.viewDiscountItem.setTag(null);
        // Registers this binding on every view in the roots array, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d01da5d12045390d741fc0f82b37e566", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d01da5d12045390d741fc0f82b37e566");
            return;
        }
        // Same lock as the read in hasPendingBindings and the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the actual pass to the base class's scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "fb9c0819cba02bf892352d64b317973c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "fb9c0819cba02bf892352d64b317973c");
        }
        synchronized(this) {
            // Any nonzero value, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps no value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        Object[] args = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = ViewMineAssetsBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "15a21a5240521cb7eb77e2ba23c147a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "15a21a5240521cb7eb77e2ba23c147a1");
            return;
        }
        // With nothing to bind, a pass only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
