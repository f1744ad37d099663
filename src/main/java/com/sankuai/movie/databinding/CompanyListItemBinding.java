/*
 * Declares the binding type for the company_list_item layout, which holds one bindable String. Its
 * static inflate overloads build it through ViewDataBinding.inflateInternal. The value is read
 * back through getName, and a subclass's setName writes it. Each method first asks PatchProxy
 * whether a redirect handles the call and, if so, returns that result instead of running its own
 * body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class CompanyListItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by the implementation's setName before it flags a rebind; its executeBindings copies
     * the value into the TextView.
     */
    @Bindable
    public String mName;

    @Deprecated
    private static CompanyListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The boolean is packed as byte 1 or 0 so the whole argument list can go to PatchProxy as
        // Object values.
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 16608767)) {
            return (CompanyListItemBinding) PatchProxy.accessDispatch(params, null, redirect, 16608767);
        }
        return (CompanyListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.company_list_item, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    private static CompanyListItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] params = {layoutInflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 8383405)) {
            return (CompanyListItemBinding) PatchProxy.accessDispatch(params, null, redirect, 8383405);
        }
        // A null parent with attach false leaves the root detached, so the caller must add
        // getRoot() to a view hierarchy itself.
        return (CompanyListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.company_list_item, null, false, bindingComponent);
    }

    public static CompanyListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 13430925)) {
            return (CompanyListItemBinding) PatchProxy.accessDispatch(params, null, redirect, 13430925);
        }
        // Public entry point: supplies DataBindingUtil's default component and delegates to the
        // private four-argument overload.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyListItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] params = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 11268139)) {
            return (CompanyListItemBinding) PatchProxy.accessDispatch(params, null, redirect, 11268139);
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setName(String str);

    public String getName() {
        return this.mName;
    }

    public CompanyListItemBinding(Object bindingComponent, View view, int localFieldCount) {
        // The PatchProxy check can only follow this call because Java requires super first; no
        // observable local fields are registered.
        super(bindingComponent, view, 0);
        Object[] params = {bindingComponent, view, 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14518748)) {
            PatchProxy.accessDispatch(params, this, redirect, 14518748);
        }
    }
}
