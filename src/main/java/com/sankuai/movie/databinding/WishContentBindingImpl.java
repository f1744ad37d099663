/*
 * Concrete binding for the wish-content layout, with three views that mapBindings locates through
 * binding tags because both sIncludes and sViewsWithIds are null. The public constructor has
 * mapBindings fill a three-entry array. The private constructor passes slots 0, 1 and 2 to the
 * superclass as the DigitalScrollTextView, TextView and WishUserAutoPlay, clears their tags, links
 * the root and calls invalidateAll. invalidateAll sets mDirtyFlags to 1 and requests a rebind, and
 * executeBindings only clears the flags because no variables are bound. Each method except
 * onFieldChange yields to PatchProxy when isSupport reports a match.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;
import com.sankuai.movie.reputation.view.WishUserAutoPlay;

public final class WishContentBindingImpl extends WishContentBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * A nonzero value means a rebind is pending; it is read and written under synchronized(this)
     * outside the constructor.
     */
    public long mDirtyFlags;

    public WishContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // 3 matches slots 0 to 2; a smaller count would make the private constructor's casts fail
        // with an index error.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, roots};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7249054)) {
            PatchProxy.accessDispatch(args, this, redirect, 7249054);
        }
    }

    private WishContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot order equals the superclass parameter order: 0 is the scroll view, 1 the text and 2
        // the auto-play view.
        super(bindingComponent, root[0], 0, (DigitalScrollTextView) bindings[0], (TextView) bindings[1], (WishUserAutoPlay) bindings[2]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15109549)) {
            PatchProxy.accessDispatch(args, this, redirect, 15109549);
            return;
        }
        // All bits set, then reduced to 1 by invalidateAll().
        this.mDirtyFlags = -1L;
        // Uses the fields that super has just stored, so this must follow the super call.
        this.digitalScrollView.setTag(null);
        this.textView.setTag(null);
        this.userAutoPlay.setTag(null);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13596748)) {
            PatchProxy.accessDispatch(args, this, redirect, 13596748);
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Scheduled outside the lock; the later executeBindings call clears the flag set above.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8257237)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 8257237)).booleanValue();
        }
        synchronized (this) {
            // Stays true until executeBindings() resets the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5691662)) {
            PatchProxy.accessDispatch(args, this, redirect, 5691662);
            return;
        }
        synchronized (this) {
            // Clearing the flags is all the work, since none of the three views receives bound
            // values.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered observables, no change is ever handled.
        return false;
    }
}
