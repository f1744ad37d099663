/*
 * Abstract data-binding class for the view_mine_order layout, exposing four ImageViews, a
 * RecyclerView, a title TextView and four MineOrderItemView rows as public fields.
 * MineOrderBindingImpl supplies those views through the constructor, and the two public inflate
 * methods reach ViewDataBinding.inflateInternal with R.layout.view_mine_order and the default
 * DataBindingComponent. Each method passes its arguments to PatchProxy first and, when
 * PatchProxy.isSupport is true, returns the dispatched result instead of running its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.view.MineOrderItemView;

public abstract class MineOrderBinding extends ViewDataBinding {
    /**
     * Static, so one redirect handle is consulted for every instance and every static call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView iconOrder;
    public ImageView iconPending;
    public ImageView iconReceive;
    public ImageView iconRefund;
    public RecyclerView orderList;
    public TextView title;
    public MineOrderItemView pendingItem;
    public MineOrderItemView receiveItem;
    public MineOrderItemView refundItem;
    public MineOrderItemView commentItem;

    /**
     * Receives views already located in the inflated hierarchy and keeps references to those same
     * objects.
     */
    public MineOrderBinding(Object component, View root, int localFieldCount, ImageView iconOrder, ImageView iconPending, ImageView iconReceive, ImageView iconRefund, RecyclerView orderList, TextView title, MineOrderItemView pendingItem, MineOrderItemView receiveItem, MineOrderItemView refundItem, MineOrderItemView commentItem) {
        super(component, root, 0);
        Object[] args = {component, root, 0, iconOrder, iconPending, iconReceive, iconRefund, orderList, title, pendingItem, receiveItem, refundItem, commentItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A dispatched call returns before the assignments below, leaving all ten view fields
        // null.
        if (PatchProxy.isSupport(args, this, redirect, 5053520)) {
            PatchProxy.accessDispatch(args, this, redirect, 5053520);
            return;
        }
        this.iconOrder = iconOrder;
        this.iconPending = iconPending;
        this.iconReceive = iconReceive;
        this.iconRefund = iconRefund;
        this.orderList = orderList;
        this.title = title;
        this.pendingItem = pendingItem;
        this.receiveItem = receiveItem;
        this.refundItem = refundItem;
        this.commentItem = commentItem;
    }

    public static MineOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 or 0, because the argument array holds objects
        // only.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return PatchProxy.isSupport(args, null, redirect, 5529980) ? (MineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, 5529980) : inflateInternal(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineOrderBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With attachToParent false the root takes layout params from viewGroup but is not added
        // to it; with true it becomes a child of viewGroup.
        return PatchProxy.isSupport(args, null, redirect, 8493318) ? (MineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, 8493318) : (MineOrderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_order, viewGroup, attachToParent, component);
    }

    public static MineOrderBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Parentless variant; the matching inflateInternal passes null and false.
        return PatchProxy.isSupport(args, null, redirect, 683027) ? (MineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, 683027) : inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineOrderBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 4773086) ? (MineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, 4773086) : (MineOrderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_order, null, false, component);
    }
}
