/*
 * Binds a single-line coupon notice layout with seven bound views to the typed fields of its base
 * binding; it has no variables or observed data to apply. The public constructor collects the
 * views through mapBindings. The private constructor passes them to the superclass, clears two
 * tags, tags the roots and marks the binding dirty. executeBindings only resets that mark. Each
 * method except onFieldChange first lets PatchProxy substitute a registered replacement for its
 * body.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class CouponNoticeSingleLineBindingImpl extends MineCouponNoticeViewSingleLineLayoutKtBinding {
    /**
     * Given to PatchProxy.isSupport with each method's id; when it returns true, the call goes to
     * accessDispatch and the method's own code does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Entries span slots 2 to 6, one slot fewer than the other coupon notice bindings, and slots 0
     * and 1 are left to mapBindings' other lookups.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * A nonzero value marks a pending rebind. The constructor's -1 is overwritten with 1 by
     * invalidateAll before construction ends.
     */
    public long dirtyFlags;

    // Maps view ids to their slots in the bound views array.
    static {
        viewsWithIds.put(R.id.iv_icon, 2);
        viewsWithIds.put(R.id.ll_second_line, 3);
        viewsWithIds.put(R.id.tv_body, 4);
        viewsWithIds.put(R.id.tv_coupon_describe, 5);
        viewsWithIds.put(R.id.iv_arrow, 6);
    }

    public CouponNoticeSingleLineBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // 7 is the array length here: slots 0 to 6, so it has to grow with any new entry in
        // viewsWithIds.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 7, includes, viewsWithIds));
        Object[] args = {bindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeSingleLineBindingImpl.changeQuickRedirect;
        // The private constructor has already run by this point, so a dispatch here cannot replace
        // construction and needs no early return.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 932823)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 932823);
        }
    }

    private CouponNoticeSingleLineBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] boundViews) {
        // The 0 means no observable local fields. The ImageView from slot 6 is passed second,
        // ahead of slots 0 and 2, because the casts follow the base constructor's parameters.
        super(bindingComponent, views[0], 0, (ConstraintLayout) boundViews[1], (ImageView) boundViews[6], (ImageView) boundViews[0], (ImageView) boundViews[2], (LinearLayout) boundViews[3], (TextView) boundViews[4], (TextView) boundViews[5]);
        Object[] args = {bindingComponent, views, boundViews};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeSingleLineBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2047474)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2047474);
            return;
        }
        this.dirtyFlags = -1L;
        // Drops the tags mapBindings relied on to place these two views.
        this.rootLayout.setTag(null);
        this.leadingIcon.setTag(null);
        setRootTag(views);
        // Moves dirtyFlags from -1 to 1 and asks for a rebind, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification can require a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeSingleLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14691696)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14691696);
            return;
        }
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings take,
            // keeping the flag consistent across threads.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeSingleLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9932487)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9932487)).booleanValue();
        }
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flag.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeSingleLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8766867)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8766867);
            return;
        }
        synchronized (this) {
            // No variables exist to apply to the views, so resetting the flag is the only work of
            // a binding pass.
            this.dirtyFlags = 0L;
        }
    }
}
