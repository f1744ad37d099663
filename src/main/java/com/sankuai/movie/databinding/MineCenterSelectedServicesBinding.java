/*
 * Declares the data binding for R.layout.mine_center_selected_services with its RecyclerView and a
 * TextView. The two public inflate methods supply DataBindingUtil's default component and call
 * private inflateInternal overloads, which inflate through ViewDataBinding.inflateInternal and
 * cast the result. Each method gives PatchProxy, via the static changeQuickRedirect and an integer
 * key, the first chance to handle the call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MineCenterSelectedServicesBinding extends ViewDataBinding {
    /**
     * Read by each method before its own body; when isSupport returns true for that key, the
     * result of accessDispatch is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerSelected;
    public TextView textView;

    public MineCenterSelectedServicesBinding(Object obj, View view, int i, RecyclerView recyclerSelected, TextView textView) {
        // The local field count passed as i is not forwarded; the base class and the patch
        // argument array both get 0.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, recyclerSelected, textView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16193040)) {
            PatchProxy.accessDispatch(args, this, redirect, 16193040);
            return;
        }
        // Reached only when no patch handles construction; otherwise both fields stay null.
        this.recyclerSelected = recyclerSelected;
        this.textView = textView;
    }

    public static MineCenterSelectedServicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 for the patch arguments.
        Object[] args = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Calls this class's private four-argument inflateInternal, not the base method of the
        // same name.
        return PatchProxy.isSupport(args, null, redirect, 8725981) ? (MineCenterSelectedServicesBinding) PatchProxy.accessDispatch(args, null, redirect, 8725981) : inflateInternal(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineCenterSelectedServicesBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        Object[] args = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0), bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The result is cast from the generic binding; the resource must produce a
        // MineCenterSelectedServicesBinding.
        return PatchProxy.isSupport(args, null, redirect, 2477845) ? (MineCenterSelectedServicesBinding) PatchProxy.accessDispatch(args, null, redirect, 2477845) : (MineCenterSelectedServicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mine_center_selected_services, parent, attachToParent, bindingComponent);
    }

    public static MineCenterSelectedServicesBinding inflate(LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Delegates to the private two-argument overload with the default component.
        return PatchProxy.isSupport(args, null, redirect, 6931085) ? (MineCenterSelectedServicesBinding) PatchProxy.accessDispatch(args, null, redirect, 6931085) : inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineCenterSelectedServicesBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        Object[] args = {inflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Inflates the same layout with no parent and attach false, so the returned root is
        // detached.
        return PatchProxy.isSupport(args, null, redirect, 5213182) ? (MineCenterSelectedServicesBinding) PatchProxy.accessDispatch(args, null, redirect, 5213182) : (MineCenterSelectedServicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mine_center_selected_services, null, false, bindingComponent);
    }
}
