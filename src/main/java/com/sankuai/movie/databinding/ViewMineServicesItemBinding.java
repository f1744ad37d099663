/*
 * Typed holder for one entry of the view_mine_services_item layout, exposing an icon ImageView
 * plus tag and title TextViews after inflation or binding. Inflating overloads without a
 * component, and the no-argument bind, first add DataBindingUtil's default component. They then
 * reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_mine_services_item, and the resulting binding is cast to this type. Before doing
 * any of that, every method consults PatchProxy and returns a dispatched result when a redirect is
 * registered on changeQuickRedirect.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ViewMineServicesItemBinding extends ViewDataBinding {
    /**
     * Patch hook read at the start of every method here. When PatchProxy.isSupport accepts it,
     * PatchProxy.accessDispatch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor from the views the concrete binding pulled out of the inflated
     * item layout.
     */
    public ImageView ivIcon;
    public TextView tvTag;
    public TextView tvTitle;

    public ViewMineServicesItemBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView imageView, TextView tagView, TextView titleView) {
        super(dataBindingComponent, root, localFieldCount);
        // Boxes all arguments, including localFieldCount as an Integer, into the array the patch
        // dispatch receives.
        Object[] objArr = {dataBindingComponent, root, new Integer(localFieldCount), imageView, tagView, titleView};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBinding.changeQuickRedirect;
        // A patched constructor returns early, leaving ivIcon, tvTag and tvTitle null unless the
        // patch assigns them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09b5584e7ff2fe673fe35c3a9e7199ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09b5584e7ff2fe673fe35c3a9e7199ae");
            return;
        }
        this.ivIcon = imageView;
        this.tvTag = tagView;
        this.tvTitle = titleView;
    }

    public static ViewMineServicesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as a Byte, 1 when true and 0 when false, to fit the Object array.
        Object[] objArr = {inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1c64df937d3d77d999596a4835cde463", 4611686018427387904L)) {
            return (ViewMineServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1c64df937d3d77d999596a4835cde463");
        }
        // Adds the default component and forwards to the four-argument overload, so inflation goes
        // through a single inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineServicesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        Object[] objArr = {inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)), dataBindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cb66191fb8faf79166353fa2d3e4865d", 4611686018427387904L)) {
            return (ViewMineServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cb66191fb8faf79166353fa2d3e4865d");
        }
        // Inflates R.layout.view_mine_services_item into root, attaching it only when attachToRoot
        // is true. Returns the binding the runtime builds for that layout.
        return (ViewMineServicesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_services_item, root, attachToRoot, dataBindingComponent);
    }

    public static ViewMineServicesItemBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8e5836c3f3554a66d7852bec32a1c6fb", 4611686018427387904L)) {
            return (ViewMineServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8e5836c3f3554a66d7852bec32a1c6fb");
        }
        // Parentless form; it forwards with the default component to the overload that uses a null
        // root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineServicesItemBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        Object[] objArr = {inflater, dataBindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4890119a4d8433ffe9c898584109c109", 4611686018427387904L)) {
            return (ViewMineServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4890119a4d8433ffe9c898584109c109");
        }
        // With no parent the view is not attached, so the caller, for example an adapter creating
        // a row, must add the root view itself.
        return (ViewMineServicesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_mine_services_item, null, false, dataBindingComponent);
    }

    public static ViewMineServicesItemBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5ca903517ea280afd121ba3190042e4c", 4611686018427387904L)) {
            return (ViewMineServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5ca903517ea280afd121ba3190042e4c");
        }
        // For a view that is already inflated; the default component is supplied before binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMineServicesItemBinding bind(View view, Object dataBindingComponent) {
        Object[] objArr = {view, dataBindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ViewMineServicesItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8c97c609474735e0e43c3b35939a258f", 4611686018427387904L)) {
            return (ViewMineServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8c97c609474735e0e43c3b35939a258f");
        }
        // The runtime looks up the binding for this view and R.layout.view_mine_services_item, and
        // the result is cast to this type.
        return (ViewMineServicesItemBinding) bind(dataBindingComponent, view, R.layout.view_mine_services_item);
    }
}
