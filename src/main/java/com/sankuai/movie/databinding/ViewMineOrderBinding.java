/*
 * Declares the binding for the view_mine_order layout: ten public view references filled by the
 * constructor, plus static inflate and bind factories that build instances through
 * ViewDataBinding. Every constructor and factory first asks PatchProxy whether changeQuickRedirect
 * offers a replacement for that call; if it does, the replacement runs and the normal body is
 * skipped. The three-argument and one-argument inflate overloads and bind(View) supply
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated counterparts that take an
 * explicit component and name the layout resource. The object returned by ViewDataBinding is cast
 * to this abstract type.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.view.MineOrderItemView;

public abstract class ViewMineOrderBinding extends ViewDataBinding {
    /**
     * Static hook read into a local at the start of each method and passed to PatchProxy with that
     * method's argument array and its own identifier string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These ten view references are public so callers reach them directly; the Impl constructor
     * fills them from fixed slots of the mapped bindings array.
     */
    public ImageView ivArrowTop1;
    public ImageView ivArrowTop2;
    public ImageView ivArrowTop3;
    public ImageView ivArrowTop4;
    public RecyclerView recommendOrderNotice;
    public TextView tvTitle;
    public MineOrderItemView viewMovieTicketItem;
    public MineOrderItemView viewOnlineTicketItem;
    public MineOrderItemView viewShoppingTicketItem;
    public MineOrderItemView viewShowTicketItem;

    /**
     * super runs before the patch check, so a dispatched patch still gets a constructed base. The
     * ten fields stay null unless the patch assigns them.
     */
    public ViewMineOrderBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivArrowTop1, ImageView ivArrowTop2, ImageView ivArrowTop3, ImageView ivArrowTop4, RecyclerView recommendOrderNotice, TextView tvTitle, MineOrderItemView viewMovieTicketItem, MineOrderItemView viewOnlineTicketItem, MineOrderItemView viewShoppingTicketItem, MineOrderItemView viewShowTicketItem) {
        super(bindingComponent, view, localFieldCount);
        // Arguments are packed into one array, the int boxed as an Integer, so PatchProxy can hand
        // them unchanged to a replacement.
        Object[] args = {bindingComponent, view, new Integer(localFieldCount), ivArrowTop1, ivArrowTop2, ivArrowTop3, ivArrowTop4, recommendOrderNotice, tvTitle, viewMovieTicketItem, viewOnlineTicketItem, viewShoppingTicketItem, viewShowTicketItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a replacement exists it receives the arguments and this, and the early return skips
        // the field assignments below.
        if (PatchProxy.isSupport(args, this, redirect, false, "a37950ec6d00bcb8f31f56f38e2dd579", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a37950ec6d00bcb8f31f56f38e2dd579");
            return;
        }
        this.ivArrowTop1 = ivArrowTop1;
        this.ivArrowTop2 = ivArrowTop2;
        this.ivArrowTop3 = ivArrowTop3;
        this.ivArrowTop4 = ivArrowTop4;
        this.recommendOrderNotice = recommendOrderNotice;
        this.tvTitle = tvTitle;
        this.viewMovieTicketItem = viewMovieTicketItem;
        this.viewOnlineTicketItem = viewOnlineTicketItem;
        this.viewShoppingTicketItem = viewShoppingTicketItem;
        this.viewShowTicketItem = viewShowTicketItem;
    }

    public static ViewMineOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels as a Byte, 1 for true and 0 for false, inside the argument array
        // handed to PatchProxy.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Without a replacement, delegates to the four-argument overload with the default binding
        // component, so both paths inflate the same layout.
        return PatchProxy.isSupport(args, null, redirect, true, "bcbcdf18e45e2b36e8dda30b246c9805", 4611686018427387904L) ? (ViewMineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, true, "bcbcdf18e45e2b36e8dda30b246c9805") : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // inflateInternal inflates R.layout.view_mine_order into viewGroup, attaching it only when
        // attachToParent is true, and the result is cast to this type.
        return PatchProxy.isSupport(args, null, redirect, true, "a99fbf91c8dc69f32806b92b4440d6a1", 4611686018427387904L) ? (ViewMineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, true, "a99fbf91c8dc69f32806b92b4440d6a1") : (ViewMineOrderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_order, viewGroup, attachToParent, component);
    }

    public static ViewMineOrderBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Delegates to the two-argument overload with the default component; no parent view is
        // involved.
        return PatchProxy.isSupport(args, null, redirect, true, "726dcbc968fd0acf7801d816c5490473", 4611686018427387904L) ? (ViewMineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, true, "726dcbc968fd0acf7801d816c5490473") : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineOrderBinding inflate(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Passes null as the parent and false for attach, so the returned binding's root is not
        // attached to any hierarchy.
        return PatchProxy.isSupport(args, null, redirect, true, "f3677ca22b66f21dbbb3a28c70465da6", 4611686018427387904L) ? (ViewMineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, true, "f3677ca22b66f21dbbb3a28c70465da6") : (ViewMineOrderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_order, null, false, component);
    }

    public static ViewMineOrderBinding bind(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Binds an already inflated view, using the default component.
        return PatchProxy.isSupport(args, null, redirect, true, "ede8cba9cea205f82fd332e76b903e9e", 4611686018427387904L) ? (ViewMineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, true, "ede8cba9cea205f82fd332e76b903e9e") : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineOrderBinding bind(View view, Object component) {
        Object[] args = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Hands the component, the view and R.layout.view_mine_order to ViewDataBinding.bind and
        // casts its result to this type.
        return PatchProxy.isSupport(args, null, redirect, true, "45f2dc747f3597f9c25fbb7d6b03b99c", 4611686018427387904L) ? (ViewMineOrderBinding) PatchProxy.accessDispatch(args, null, redirect, true, "45f2dc747f3597f9c25fbb7d6b03b99c") : (ViewMineOrderBinding) bind(component, view, R.layout.view_mine_order);
    }
}
