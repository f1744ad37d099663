/*
 * Abstract binding for view_mine_order_item with an icon, two TextViews and one bindable int,
 * count. MineOrderItemBindingImpl implements setCount, which stores the value and marks it dirty,
 * while getCount only returns the stored field; the static inflate methods build the binding from
 * R.layout.view_mine_order_item. Every method except getCount and the abstract setCount first
 * offers its arguments to PatchProxy and returns the dispatched result when PatchProxy.isSupport
 * is true.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MineOrderItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marks count as an observable property. Writing the field directly sets no dirty bit, so the
     * value reaches the views only on some later rebind; setCount is the path that requests one.
     */
    @Bindable
    public int count;
    public ImageView icon;
    public TextView nameView;
    public TextView countView;

    /**
     * Implementations must store the value and mark it dirty so the next executeBindings() reflects it.
     */
    public abstract void setCount(int count);

    /**
     * The super call comes first, so a dispatched patch returns after the base binding exists but
     * before icon, nameView and countView are assigned.
     */
    public MineOrderItemBinding(Object component, View root, int localFieldCount, ImageView icon, TextView nameView, TextView countView) {
        super(component, root, 0);
        Object[] args = {component, root, 0, icon, nameView, countView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10580569)) {
            PatchProxy.accessDispatch(args, this, redirect, 10580569);
            return;
        }
        this.icon = icon;
        this.nameView = nameView;
        this.countView = countView;
    }

    /**
     * Can differ from what is displayed until the rebind requested by setCount has run.
     */
    public final int getCount() {
        return this.count;
    }

    public static MineOrderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent travels in the argument array as a Byte, 1 for true and 0 for false.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 7117528) ? (MineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, 7117528) : inflateInternal(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineOrderItemBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 12451965) ? (MineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, 12451965) : (MineOrderItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_order_item, viewGroup, attachToParent, component);
    }

    public static MineOrderItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 2600900) ? (MineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, 2600900) : inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineOrderItemBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Null parent and false: the root is inflated without layout params from any parent.
        return PatchProxy.isSupport(args, null, redirect, 14218864) ? (MineOrderItemBinding) PatchProxy.accessDispatch(args, null, redirect, 14218864) : (MineOrderItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_order_item, null, false, component);
    }
}
