/*
 * Concrete binding for user_rate_movie_item_new that carries no variables to evaluate. A static
 * table places fourteen view ids in slots 1 to 14 of the array mapBindings fills, and slot 0 holds
 * the RelativeLayout root. The private constructor casts each slot to its view type, passes them
 * to the superclass, clears the root's tag and requests a first rebind through invalidateAll.
 * mDirtyFlags is guarded by the object's lock: invalidateAll sets it to 1, hasPendingBindings
 * tests it for nonzero, and executeBindings resets it to 0 without writing to any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class UserRateMovieItemBindingImpl extends UserRateMovieItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup from view id to bindings slot; filled once in the static block below.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits; any nonzero value means a rebind is still owed.
     */
    public long mDirtyFlags;
    /**
     * Root RelativeLayout from bindings[0], kept only in this class.
     */
    public RelativeLayout mboundView0;

    static {
        // Numbering begins at 1 since slot 0 of the bindings array holds the root view.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_select, 1);
        sViewsWithIds.put(R.id.fl_trailer_play, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.iv_trailer_play, 4);
        sViewsWithIds.put(R.id.ll_type, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.type_icon, 7);
        sViewsWithIds.put(R.id.score_container, 8);
        sViewsWithIds.put(R.id.comment, 9);
        sViewsWithIds.put(R.id.score, 10);
        sViewsWithIds.put(R.id.score_num, 11);
        sViewsWithIds.put(R.id.action, 12);
        sViewsWithIds.put(R.id.showings, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }

    public UserRateMovieItemBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Requests 15 slots: index 0 for the root plus the fourteen ids in sViewsWithIds.
        this(component, view, mapBindings(component, view, 15, sIncludes, sViewsWithIds));
        Object[] args = {component, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The dispatch comes after this(...) has completed, so no return is needed.
        if (PatchProxy.isSupport(args, this, redirect, 15374769)) {
            PatchProxy.accessDispatch(args, this, redirect, 15374769);
        }
    }

    private UserRateMovieItemBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Casts follow the static table, for example bindings[10] becomes the RatingBar score
        // because R.id.score maps to 10, and bindings[12] becomes action because R.id.action maps
        // to 12.
        super(component, view, 0, (TextView) bindings[12], (TextView) bindings[9], (View) bindings[14], (FrameLayout) bindings[2], (RoundImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (RatingBar) bindings[10], (LinearLayout) bindings[8], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[1], (ImageView) bindings[7]);
        Object[] args = {component, view, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9275125)) {
            PatchProxy.accessDispatch(args, this, redirect, 9275125);
            return;
        }
        // -1L sets every bit, so hasPendingBindings() reports true until executeBindings() clears it.
        this.mDirtyFlags = -1L;
        // A ClassCastException here would mean the layout root is not a RelativeLayout.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        // Removes the binding tag from the root after mapBindings has located it.
        relativeLayout.setTag(null);
        // Associates the root view with this binding for later lookup from that view.
        setRootTag(view);
        // Sets the flag from -1 to 1 and requests a rebind, so executeBindings is scheduled right
        // after construction.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with just 1 before calling requestRebind().
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5902024)) {
            PatchProxy.accessDispatch(args, this, redirect, 5902024);
            return;
        }
        // The lock covers every read and write of mDirtyFlags in invalidateAll(), hasPendingBindings() and executeBindings().
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Issued after the lock is released; requestRebind schedules executeBindings rather than
        // calling it directly.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14348922)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 14348922);
        }
        // Reading under the writers' lock means the value seen is either the old or the new one,
        // never a torn one.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14489541)) {
            PatchProxy.accessDispatch(args, this, redirect, 14489541);
            return;
        }
        // Nothing in the layout is bound to variables, so clearing the flag completes the rebind.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
        // No observable fields are registered, so returning false means no field change ever marks
        // the binding dirty.
        return false;
    }
}
