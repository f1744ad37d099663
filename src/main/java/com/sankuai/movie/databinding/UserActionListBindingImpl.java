/*
 * Concrete binding for user_action_list_new that carries no variables to evaluate. A static table
 * assigns thirteen view ids to slots 1 to 13 of the array mapBindings fills, and slot 0 holds the
 * RelativeLayout root. The private constructor casts each slot to its view type, hands them to the
 * superclass, clears the root's tag and schedules a first rebind through invalidateAll.
 * mDirtyFlags is guarded by the object's lock: invalidateAll sets it to 1, hasPendingBindings
 * reads it, and executeBindings resets it to 0 without touching any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.component.MovieActionSellWishView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class UserActionListBindingImpl extends UserActionListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; filled once in the static block and
     * only read afterwards.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits; nonzero means a rebind is still owed.
     */
    public long mDirtyFlags;
    /**
     * Root of the layout, taken from bindings[0]; the superclass has no field for it.
     */
    public RelativeLayout mboundView0;

    static {
        // Slot numbers start at 1 because mapBindings reserves slot 0 for the root view.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_select, 1);
        sViewsWithIds.put(R.id.fl_trailer_play, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.iv_trailer_play, 4);
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.type_icon, 7);
        sViewsWithIds.put(R.id.recommend, 8);
        sViewsWithIds.put(R.id.comment, 9);
        sViewsWithIds.put(R.id.actionView, 10);
        sViewsWithIds.put(R.id.showlayout, 11);
        sViewsWithIds.put(R.id.showings, 12);
        sViewsWithIds.put(R.id.divider, 13);
    }

    public UserActionListBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Asks for 14 slots: index 0 for the root plus the thirteen ids registered in
        // sViewsWithIds.
        this(component, view, mapBindings(component, view, 14, sIncludes, sViewsWithIds));
        Object[] args = {component, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // This dispatch runs after this(...) has finished, so nothing remains to skip.
        if (PatchProxy.isSupport(args, this, redirect, 15641324)) {
            PatchProxy.accessDispatch(args, this, redirect, 15641324);
        }
    }

    private UserActionListBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Each slot matches the static table, for example bindings[10] becomes actionView because
        // R.id.actionView maps to 10, and bindings[1] becomes tvSelect because R.id.tv_select maps
        // to 1.
        super(component, view, 0, (MovieActionSellWishView) bindings[10], (TextView) bindings[9], (View) bindings[13], (FrameLayout) bindings[2], (RoundImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[12], (LinearLayout) bindings[11], (TextView) bindings[6], (TextView) bindings[1], (ImageView) bindings[7]);
        Object[] args = {component, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2804482)) {
            PatchProxy.accessDispatch(args, this, redirect, 2804482);
            return;
        }
        // -1L sets every bit, so hasPendingBindings() reports true until executeBindings() clears it.
        this.mDirtyFlags = -1L;
        // A cast failure here would mean the root of user_action_list_new is not a RelativeLayout.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Clears the binding tag on the root once mapBindings has used it to find the root.
        relativeLayout.setTag(null);
        // Links the root view to this binding so it can be found again from that view.
        setRootTag(view);
        // Replaces the -1 with 1 and requests a rebind, so the first executeBindings is scheduled
        // right after construction.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with just 1 before calling requestRebind().
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3860912)) {
            PatchProxy.accessDispatch(args, this, redirect, 3860912);
            return;
        }
        // The lock covers every read and write of mDirtyFlags in invalidateAll(), hasPendingBindings() and executeBindings().
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings instead of
        // running it here.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1669638)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 1669638);
        }
        // Reads under the same lock the writers hold, so it sees either the old or the new value,
        // never a torn one.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15198206)) {
            PatchProxy.accessDispatch(args, this, redirect, 15198206);
            return;
        }
        // No view values depend on variables, so resetting the flag is all a rebind does.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
        // No observable fields are registered, so returning false means no change ever triggers a
        // rebind.
        return false;
    }
}
