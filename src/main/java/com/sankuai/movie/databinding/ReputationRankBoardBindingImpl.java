/*
 * Concrete binding for the rank board layout. The public constructor has mapBindings collect the
 * inflated views into a seven-slot array. The private constructor hands those slots to the
 * parent's fields, clears view tags and marks the binding dirty. dirtyFlags is the only state:
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings resets it to 0 without writing to any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ReputationRankBoardBindingImpl extends ReputationRankBoardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because this layout includes no other layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public long dirtyFlags;
    public LinearLayout boardLayout;
    // View id -> index in the mapped bindings array
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 3 to 6; slots 0 to 2 are found by mapBindings through the views' binding
        // tags, which is why those tags are cleared in the constructor.
        viewsWithIds.put(R.id.top_tv, 3);
        viewsWithIds.put(R.id.board_rank, 4);
        viewsWithIds.put(R.id.board_time, 5);
        viewsWithIds.put(R.id.board_name, 6);
    }

    public ReputationRankBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
        // 7 is the array size, one more than the highest slot index, 6, read below.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 7, includes, viewsWithIds));
        Object[] args = {bindingComponent, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6035012)) {
            PatchProxy.accessDispatch(args, this, redirect, 6035012);
        }
    }

    private ReputationRankBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slot use: 6 board name, 4 rank, 5 time, 1 root layout, 0 avatar, 3 top text; slot 2 is
        // kept only on this class as boardLayout.
        super(bindingComponent, views[0], 0, (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (RelativeLayout) bindings[1], (RoundImageView) bindings[0], (TextView) bindings[3]);
        Object[] args = {bindingComponent, views, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 329408)) {
            PatchProxy.accessDispatch(args, this, redirect, 329408);
            return;
        }
        // Starts with all bits set, but invalidateAll at the end replaces it with 1, so after a
        // normal construction hasPendingBindings returns true.
        this.dirtyFlags = -1;
        // Clears the binding tags the inflater left on these views so they carry no stale tag
        // afterward.
        this.rootLayout.setTag(null);
        this.boardLayout = (LinearLayout) bindings[2];
        this.boardLayout.setTag(null);
        this.avatar.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 9857270)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 9857270);
            return;
        }
        // hasPendingBindings and executeBindings read and write the same field under the same
        // lock.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 450510)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, 450510);
        }
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 1032099)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 1032099);
            return;
        }
        synchronized (this) {
            // Only clears the pending state; this class binds no expressions, so no view is
            // updated.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable local fields are registered, so this returns false for any input.
        return false;
    }
}
