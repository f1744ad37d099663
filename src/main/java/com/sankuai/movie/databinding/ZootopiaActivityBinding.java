/*
 * Concrete binding for the zootopia_activity layout; it applies one shared click listener to two
 * buttons and five text views. setClickListener stores the listener in the base field, sets dirty
 * bit 0, notifies observers and requests a rebind, while invalidateAll sets bit 1 instead.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it applies the
 * stored listener to all seven views, so a listener reaches the views only on that later pass. The
 * root view is mapped but never given the listener.
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ZootopiaActivityBinding extends ZootopiaBaseBinding {
    // Robust hotfix hook: when a patch is installed, calls are redirected through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // bit 0: click listener changed, bit 1: rebind everything
    public long mDirtyFlags;
    /**
     * Slot 0 of the mapped bindings, the layout root; the base class does not receive or store it.
     */
    public IcsLinearLayout mboundView0;

    public ZootopiaActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and seven tagged child views. The id table is null, so every
        // slot comes from a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        Object[] args = {bindingComponent, root};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9286522)) {
            PatchProxy.accessDispatch(args, this, redirect, 9286522);
        }
    }

    private ZootopiaActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as buttonFirst 7, buttonSecond 6, textFirst 4, textSecond 5, textThird 3,
        // textFourth 1 and textFifth 2, following the base constructor's parameter order rather
        // than slot order.
        super(bindingComponent, root, 0, (Button) bindings[7], (Button) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        Object[] args = {bindingComponent, root, bindings};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12862868)) {
            PatchProxy.accessDispatch(args, this, redirect, 12862868);
            return;
        }
        // All bits set; invalidateAll below replaces this with 2.
        this.mDirtyFlags = -1L;
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.textFirst.setTag(null);
        this.mboundView0 = (IcsLinearLayout) bindings[0];
        // Cleared like the child views, so no binding tag is left on the root.
        this.mboundView0.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7183515)) {
            PatchProxy.accessDispatch(args, this, redirect, 7183515);
            return;
        }
        synchronized (this) {
            // Bit 1 alone makes executeBindings reapply the listener. Before setClickListener is
            // ever called, that listener is null.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5535618)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 5535618)).booleanValue();
        }
        synchronized (this) {
            // True after either setClickListener or invalidateAll until executeBindings takes the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The listener is a plain field, not an observable, so nothing here triggers a rebind.
        return false;
    }

    @Override // com.sankuai.movie.databinding.ZootopiaBaseBinding
    public final void setClickListener(View.OnClickListener onClickListener) {
        Object[] args = {onClickListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11495511)) {
            PatchProxy.accessDispatch(args, this, redirect, 11495511);
            return;
        }
        // Stored before the dirty bit is set, so any executeBindings that sees the bit also reads
        // this listener.
        this.onClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property-change callbacks registered on this binding that a bindable property
        // changed.
        notifyPropertyChanged(11);
        // Schedules executeBindings. Several calls before the pass runs still lead to one pass
        // that applies the latest listener.
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11943143)) {
            PatchProxy.accessDispatch(args, this, redirect, 11943143);
            return;
        }
        synchronized (this) {
            // Taking and clearing the flags together means a setClickListener that runs during
            // this pass sets a fresh bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read after the snapshot, so it is at least as new as the change that set the flag.
        View.OnClickListener onClickListener = this.onClickListener;
        // Mask 3 covers both bits: 1 after setClickListener alone, 2 after invalidateAll, 3 after
        // both, and 0 skips the work.
        if ((dirtyFlags & 3) != 0) {
            // A null listener is passed on as is, which removes any earlier listener from these
            // views.
            this.buttonFirst.setOnClickListener(onClickListener);
            this.buttonSecond.setOnClickListener(onClickListener);
            this.textFirst.setOnClickListener(onClickListener);
            this.textSecond.setOnClickListener(onClickListener);
            this.textThird.setOnClickListener(onClickListener);
            this.textFourth.setOnClickListener(onClickListener);
            this.textFifth.setOnClickListener(onClickListener);
        }
    }
}
