/*
 * Concrete binding for the right-top layout. The public constructor has mapBindings find four
 * tagged views. The private one routes them into the parent's score, icon and label fields, clears
 * their tags and marks the binding dirty. dirtyFlags is the only state: invalidateAll sets it to 1
 * and schedules a rebind, hasPendingBindings checks for nonzero, and executeBindings resets it to
 * 0 without writing to any view.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;

public final class ReputationRightTopBindingImpl extends ReputationRightTopBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public long dirtyFlags;
    /**
     * Null because every view is found by its binding tag rather than by id.
     */
    public static final SparseIntArray viewsWithIds = null;

    public ReputationRightTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
        // 4 slots, indices 0 to 3, each cast in the private constructor.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 4, includes, viewsWithIds));
        Object[] args = {bindingComponent, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4438014)) {
            PatchProxy.accessDispatch(args, this, redirect, 4438014);
        }
    }

    private ReputationRightTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Slots: 0 label, 1 second score, 2 first score, 3 icon; swapping slot 1 and 2 here would
        // swap the two scores.
        super(bindingComponent, views[0], 0, (DigitalScrollTextView) bindings[2], (DigitalScrollTextView) bindings[1], (ImageView) bindings[3], (TextView) bindings[0]);
        Object[] args = {bindingComponent, views, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8640277)) {
            PatchProxy.accessDispatch(args, this, redirect, 8640277);
            return;
        }
        // All bits set at first; invalidateAll below replaces this with 1.
        this.dirtyFlags = -1;
        // Clears the binding tags left by inflation on each mapped view.
        this.firstScore.setTag(null);
        this.secondScore.setTag(null);
        this.rightTopIcon.setTag(null);
        this.rightTopText.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 9373645)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 9373645);
            return;
        }
        synchronized (this) {
            // Shares its lock with hasPendingBindings and executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 15534934)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, 15534934);
        }
        synchronized (this) {
            // After construction this is true until executeBindings has run once.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 11063403)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 11063403);
            return;
        }
        synchronized (this) {
            // Only resets the flag, since this class binds no expressions.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are tracked, so this returns false for any arguments.
        return false;
    }
}
