/*
 * Declares the binding for view_mine_order_item: an icon, a red-dot label and a title, plus one
 * int variable, count. The constructor stores the three views unless a PatchProxy replacement is
 * registered on changeQuickRedirect, in which case the replacement runs instead. Static inflate
 * and bind factories supply the default DataBindingUtil component and delegate to deprecated
 * overloads that take an explicit component and name R.layout.view_mine_order_item. setCount is
 * left to a subclass, and getCount reads mCount directly, so it returns the last value a setter
 * stored, or 0 before any call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ViewMineOrderItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bindable
    public int mCount;
    public ImageView icon;
    public TextView tvRedDot;
    public TextView tvTitle;

    /**
     * The implementation in this package stores the value in mCount, sets a dirty bit and
     * schedules a rebind.
     */
    public abstract void setCount(int count);

    public int getCount() {
        return this.mCount;
    }

    public ViewMineOrderItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, TextView tvRedDot, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        // The int is boxed as an Integer so all six arguments fit in one array for PatchProxy.
        Object[] args = {bindingComponent, view, new Integer(localFieldCount), icon, tvRedDot, tvTitle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A replacement handles the whole constructor, and the early return leaves the three view
        // fields null unless the replacement sets them.
        if (PatchProxy.isSupport(args, this, redirect, false, "1a305bbeddb9d474bb4202d9f0e87e43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1a305bbeddb9d474bb4202d9f0e87e43");
            return;
        }
        this.icon = icon;
        this.tvRedDot = tvRedDot;
        this.tvTitle = tvTitle;
    }

    public static ViewMineOrderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte, either 1 or 0.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Delegates to the four-argument overload with the default component.
        return PatchProxy.isSupport(args, null, redirect, true, "2be93eac48e54b474773e67cf89e51a3", 4611686018427387904L) ? (ViewMineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "2be93eac48e54b474773e67cf89e51a3") : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineOrderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Inflates R.layout.view_mine_order_item into viewGroup, attaching it only when
        // attachToParent is true.
        return PatchProxy.isSupport(args, null, redirect, true, "ac5182a9a084d1d81251ff9dac05c8e4", 4611686018427387904L) ? (ViewMineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "ac5182a9a084d1d81251ff9dac05c8e4") : (ViewMineOrderItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_order_item, viewGroup, attachToParent, component);
    }

    public static ViewMineOrderItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "fda86a2dd73a3377da07ae07c544296a", 4611686018427387904L) ? (ViewMineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "fda86a2dd73a3377da07ae07c544296a") : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineOrderItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With a null parent and false for attach, the root comes back unattached.
        return PatchProxy.isSupport(args, null, redirect, true, "8e9f0217dce340c3566972e70318e8dd", 4611686018427387904L) ? (ViewMineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "8e9f0217dce340c3566972e70318e8dd") : (ViewMineOrderItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_order_item, null, false, component);
    }

    public static ViewMineOrderItemBinding bind(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Binds an existing view using the default component.
        return PatchProxy.isSupport(args, null, redirect, true, "c1cd8eea3f156585389364aeb5831242", 4611686018427387904L) ? (ViewMineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "c1cd8eea3f156585389364aeb5831242") : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineOrderItemBinding bind(View view, Object component) {
        Object[] args = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Passes the view and R.layout.view_mine_order_item to ViewDataBinding.bind and casts the
        // result.
        return PatchProxy.isSupport(args, null, redirect, true, "b61423e4c9b10004bd9c8545747565eb", 4611686018427387904L) ? (ViewMineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, true, "b61423e4c9b10004bd9c8545747565eb") : (ViewMineOrderItemBinding) bind(component, view, R.layout.view_mine_order_item);
    }
}
