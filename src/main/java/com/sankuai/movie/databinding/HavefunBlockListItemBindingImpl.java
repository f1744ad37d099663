/*
 * Concrete binding for layout_havefun_block_list_item. mapBindings collects the root and seven
 * id-tagged views into an eight-slot array, and the private constructor casts slots 1 to 7 into
 * the parent's fields. onFieldChange never reports a change and executeBindings updates no view.
 * So dirtyFlags, always read and written under synchronized(this), just marks whether the rebind
 * requested by invalidateAll at construction is still pending.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class HavefunBlockListItemBindingImpl extends HavefunBlockListItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the item layout includes no nested layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slot 0 belongs to the root, so the numbering starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind marker: invalidateAll sets it to 1, executeBindings resets it to 0, and
     * hasPendingBindings tests it for nonzero.
     */
    public long dirtyFlags;
    /**
     * Root LinearLayout of the item, taken from slot 0.
     */
    public LinearLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // View ids mapped to their index in the bound views array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_cover, 1);
        sparseIntArray.put(R.id.tv_order, 2);
        sparseIntArray.put(R.id.tv_title, 3);
        sparseIntArray.put(R.id.tv_price_prefix, 4);
        // Example: tv_price goes to slot 5 and the constructor passes bindings[5] as tvPrice;
        // tv_coupon in slot 7 becomes the second view argument, tvCoupon.
        sparseIntArray.put(R.id.tv_price, 5);
        sparseIntArray.put(R.id.tv_price_suffix, 6);
        sparseIntArray.put(R.id.tv_coupon, 7);
    }

    public HavefunBlockListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Requests 8 slots, one more than the id count, for the root; this(...) has to run before
        // the patch check that follows.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15089935)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15089935);
        }
    }

    private HavefunBlockListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order differs from slot order: 1 cover, 7 coupon, 2 order, 5 price, 4 prefix, 6
        // suffix, 3 title, matching the parent's parameter list; editing either side alone
        // mis-assigns views or throws ClassCastException.
        super(bindingComponent, view, 0, (RoundImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3]);
        Object[] objArr = {bindingComponent, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10673711)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10673711);
            return;
        }
        // Overwritten with 1 by the invalidateAll call at the end of this constructor.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Clears the root's tag; setRootTag then attaches this binding to the view so
        // DataBindingUtil.getBinding can retrieve it.
        linearLayout.setTag(null);
        setRootTag(view);
        // Queues the initial rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12718086)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12718086);
            return;
        }
        synchronized (this) {
            // Written under the lock to keep it consistent with executeBindings and
            // hasPendingBindings; requestRebind runs outside the lock.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11230519)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 11230519);
        }
        synchronized (this) {
            // Example: a fresh binding has 1 here and returns true; after executeBindings the
            // value is 0 and the result is false.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4542203)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4542203);
            return;
        }
        synchronized (this) {
            // Clearing the flag is the whole rebind, since nothing in the layout is bound to an
            // expression.
            this.dirtyFlags = 0L;
        }
    }
}
