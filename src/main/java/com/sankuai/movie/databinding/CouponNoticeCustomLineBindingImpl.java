/*
 * Binds a coupon notice row layout with eight bound views to the typed view fields of its base
 * binding, with no variables or observable fields to push into them. The public constructor asks
 * mapBindings for the views. The private constructor hands them to the superclass, clears two view
 * tags, tags the roots and marks the binding dirty. executeBindings then only clears that mark.
 * Each method except onFieldChange first lets PatchProxy run a registered replacement in place of
 * its own body.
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

public final class CouponNoticeCustomLineBindingImpl extends MineCouponNoticeViewCustomLineLayoutKtBinding {
    /**
     * Passed with each method's id to PatchProxy.isSupport; when that returns true, accessDispatch
     * runs instead and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Entries cover slots 2 to 7 only, so slots 0 and 1 of the eight-slot array are left for views
     * mapBindings locates without an id entry.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; only bit 0 is ever set by invalidateAll, and -1 is a
     * brief value in the constructor before that call.
     */
    public long dirtyFlags;

    // Maps view ids to their slots in the bound views array.
    static {
        viewsWithIds.put(R.id.iv_icon, 2);
        viewsWithIds.put(R.id.iv_arrow, 3);
        viewsWithIds.put(R.id.ll_first_line, 4);
        viewsWithIds.put(R.id.small_icon, 5);
        viewsWithIds.put(R.id.body_name, 6);
        viewsWithIds.put(R.id.tv_coupon_describe, 7);
    }

    public CouponNoticeCustomLineBindingImpl(DataBindingComponent bindingComponent, View[] views) {
        // 8 is the length of the returned array, one more than the highest slot, 7; adding a view
        // means raising this count along with viewsWithIds.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 8, includes, viewsWithIds));
        Object[] args = {bindingComponent, views};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeCustomLineBindingImpl.changeQuickRedirect;
        // Runs only after the private constructor has finished, so a dispatch here adds work after
        // construction rather than replacing it, which is why nothing is returned early.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5356150)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5356150);
        }
    }

    private CouponNoticeCustomLineBindingImpl(DataBindingComponent bindingComponent, View[] views, Object[] boundViews) {
        // The 0 tells ViewDataBinding there are no observable local fields, which is why
        // onFieldChange can return false. The casts follow the base constructor's parameter order,
        // not slot order: slot 6 comes first here.
        super(bindingComponent, views[0], 0, (TextView) boundViews[6], (ConstraintLayout) boundViews[1], (ImageView) boundViews[3], (ImageView) boundViews[0], (ImageView) boundViews[2], (LinearLayout) boundViews[4], (ImageView) boundViews[5], (TextView) boundViews[7]);
        Object[] args = {bindingComponent, views, boundViews};
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeCustomLineBindingImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9944158)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9944158);
            return;
        }
        this.dirtyFlags = -1L;
        // Clears the tags these two views carried for mapBindings so they no longer hold binding
        // markers.
        this.rootLayout.setTag(null);
        this.leadingIcon.setTag(null);
        setRootTag(views);
        // Replaces the -1 with 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeCustomLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14532190)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14532190);
            return;
        }
        // The lock pairs with the ones in hasPendingBindings and executeBindings so reads and
        // resets of dirtyFlags on other threads see this write.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeCustomLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13235413)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13235413)).booleanValue();
        }
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = CouponNoticeCustomLineBindingImpl.changeQuickRedirect;
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 939321)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 939321);
            return;
        }
        synchronized (this) {
            // With no variables there is nothing to set on the views; resetting the flag to 0 is
            // the whole binding pass.
            this.dirtyFlags = 0L;
        }
    }
}
