/*
 * Concrete binding for view_mine_order that hands ten mapped views to MineOrderBinding and tracks
 * only whether a rebind is pending. Construction runs mapBindings, passes the views up in a fixed
 * index order, clears their tags, tags the root and calls invalidateAll last. invalidateAll sets
 * mDirtyFlags to 1 and requests a rebind, hasPendingBindings tests it for non-zero, and
 * executeBindings resets it to 0, all under synchronized(this).
 */
package com.sankuai.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.mine.view.MineOrderItemView;

/**
 * Binding with no variables for view_mine_order. executeBindings() only clears the pending flag, so the bound
 * views keep whatever the layout and callers set.
 */
public final class MineOrderBindingImpl extends MineOrderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * 0 when nothing is pending, 1 after invalidateAll, and -1 only between its assignment in the
     * constructor and the invalidateAll call.
     */
    public long mDirtyFlags;

    public MineOrderBindingImpl(androidx.databinding.DataBindingComponent component, View[] views) {
        // 10 is the number of bound views; the resulting array is indexed 0 to 9.
        this(component, views, mapBindings(component, views, 10, sIncludes, sViewsWithIds));
        Object[] args = {component, views};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // No return follows this dispatch because the delegated constructor has already built the
        // object.
        if (PatchProxy.isSupport(args, this, redirect, 11622645)) {
            PatchProxy.accessDispatch(args, this, redirect, 11622645);
        }
    }

    private MineOrderBindingImpl(androidx.databinding.DataBindingComponent component, View[] views, Object[] boundViews) {
        // Mapping: 6 to 9 are the order, pending, receive and refund icons, 5 the list, 0 the
        // title, and 1, 3, 4, 2 the pending, receive, refund and comment items.
        super(component, views[0], 0, (ImageView) boundViews[6], (ImageView) boundViews[7], (ImageView) boundViews[8], (ImageView) boundViews[9], (RecyclerView) boundViews[5], (TextView) boundViews[0], (MineOrderItemView) boundViews[1], (MineOrderItemView) boundViews[3], (MineOrderItemView) boundViews[4], (MineOrderItemView) boundViews[2]);
        Object[] args = {component, views, boundViews};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16590092)) {
            PatchProxy.accessDispatch(args, this, redirect, 16590092);
            return;
        }
        // All bits are set, then replaced by 1 in invalidateAll() at the end of this constructor.
        this.mDirtyFlags = -1;
        // Each bound view's tag is set to null so no mapping marker stays on it.
        this.iconOrder.setTag(null);
        this.iconPending.setTag(null);
        this.iconReceive.setTag(null);
        this.iconRefund.setTag(null);
        this.orderList.setTag(null);
        this.title.setTag(null);
        this.pendingItem.setTag(null);
        this.receiveItem.setTag(null);
        this.refundItem.setTag(null);
        this.commentItem.setTag(null);
        // Associates the root with this binding before the first rebind is requested.
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 298988)) {
            PatchProxy.accessDispatch(args, this, redirect, 298988);
            return;
        }
        synchronized (this) {
            // Marks a full rebind as pending; hasPendingBindings() reports true until executeBindings() runs.
            this.mDirtyFlags = 1;
        }
        // Outside the lock; ViewDataBinding schedules the executeBindings pass.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6675912)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 6675912)).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15479322)) {
            PatchProxy.accessDispatch(args, this, redirect, 15479322);
            return;
        }
        // Example: after invalidateAll the flag is 1, this sets it to 0, and hasPendingBindings
        // then returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * No observable fields are tracked, so a change notification does not schedule a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }
}
