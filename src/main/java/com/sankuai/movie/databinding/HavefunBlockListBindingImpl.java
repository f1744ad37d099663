/*
 * Concrete binding for layout_havefun_block_list. It maps the inflated tree into an eight-slot
 * array and passes slots 1 to 7 to the parent constructor as typed views. No observable field is
 * tracked, since onFieldChange returns false for every input, and executeBindings writes to no
 * view. So dirtyFlags only records whether a rebind is still due: the constructor calls
 * invalidateAll to set it, executeBindings clears it, and hasPendingBindings reports it. Every
 * read and write of dirtyFlags happens inside synchronized(this).
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.DrarevelAdxViewPagerIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class HavefunBlockListBindingImpl extends HavefunBlockListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 of the bindings array is kept for the root view, which is why the ids below are
     * numbered from 1.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; only invalidateAll sets it, to 1, and only
     * executeBindings clears it, to 0.
     */
    public long dirtyFlags;
    /**
     * Root of the inflated tree, taken from slot 0 of the bindings array.
     */
    public RelativeLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // View ids mapped to their index in the bound views array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example, view_pager lands in slot 5 and is later cast to AutoPlayViewPager; any
        // change to a slot number here must be matched by the casts in the private constructor.
        sparseIntArray.put(R.id.ll_title, 1);
        sparseIntArray.put(R.id.iv_title, 2);
        sparseIntArray.put(R.id.iv_tag, 3);
        sparseIntArray.put(R.id.tv_more_havefun, 4);
        sparseIntArray.put(R.id.view_pager, 5);
        sparseIntArray.put(R.id.ll_guide_indicator, 6);
        sparseIntArray.put(R.id.indicator, 7);
    }

    public HavefunBlockListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into 8 slots, root plus seven ids. The patch check can
        // only run after this delegation, because this(...) must be the first statement.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
        Object[] objArr = {bindingComponent, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7702619)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7702619);
        }
    }

    private HavefunBlockListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow sViewsWithIds: 7 indicator, 3 tag image, 2 title image, 6 card, 1 title
        // row, 4 more-text, 5 pager; a wrong index gives a ClassCastException or binds the wrong
        // view.
        super(bindingComponent, view, 0, (DrarevelAdxViewPagerIndicator) bindings[7], (ImageView) bindings[3], (ImageView) bindings[2], (CardView) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[4], (AutoPlayViewPager) bindings[5]);
        Object[] objArr = {bindingComponent, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2980516)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2980516);
            return;
        }
        // Provisional value; invalidateAll at the end of the constructor overwrites it with 1.
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Clears the root's tag, then setRootTag stores this binding on the root view so that
        // DataBindingUtil.getBinding(view) can find the instance later.
        relativeLayout.setTag(null);
        setRootTag(view);
        // Requests the first rebind; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12223496)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12223496);
            return;
        }
        synchronized (this) {
            // Set under the lock so it cannot interleave with executeBindings clearing the same
            // field; requestRebind is called after the lock is released.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14998196)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 14998196);
        }
        synchronized (this) {
            // Example: right after construction dirtyFlags is 1, so this returns true; once
            // executeBindings has run it is 0 and the result is false.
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
        if (PatchProxy.isSupport(objArr, this, redirect, 6306523)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6306523);
            return;
        }
        synchronized (this) {
            // Only resets the flag, since there are no binding expressions to evaluate and no view
            // to update.
            this.dirtyFlags = 0L;
        }
    }
}
