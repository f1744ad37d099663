/*
 * Declares the binding type for the company_list_title layout, which holds one bindable title
 * String. Its static inflate overloads all end in ViewDataBinding.inflateInternal, and the public
 * ones add DataBindingUtil's default component. The title is read through getTitle and written by
 * a subclass's setTitle. Each method first offers its call to PatchProxy and returns the
 * redirected result when one applies.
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

public abstract class CompanyListTitleBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the implementation's setTitle and copied into the root TextView by its
     * executeBindings; null until first set.
     */
    @Bindable
    public String mTitle;

    @Deprecated
    private static CompanyListTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // Arguments are boxed into an Object array for PatchProxy, with attachToParent stored as
        // byte 1 or 0.
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 47140)) {
            return (CompanyListTitleBinding) PatchProxy.accessDispatch(params, null, redirect, 47140);
        }
        // The cast throws ClassCastException if inflateInternal returns a binding of another type
        // for this layout.
        return (CompanyListTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.company_list_title, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    private static CompanyListTitleBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] params = {layoutInflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 4613389)) {
            return (CompanyListTitleBinding) PatchProxy.accessDispatch(params, null, redirect, 4613389);
        }
        // Inflates with no parent, so no parent layout params are applied and the root stays
        // detached until the caller adds it.
        return (CompanyListTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.company_list_title, null, false, bindingComponent);
    }

    public static CompanyListTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 7719828)) {
            return (CompanyListTitleBinding) PatchProxy.accessDispatch(params, null, redirect, 7719828);
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyListTitleBinding inflate(LayoutInflater layoutInflater) {
        Object[] params = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 12254309)) {
            return (CompanyListTitleBinding) PatchProxy.accessDispatch(params, null, redirect, 12254309);
        }
        // Convenience form with no parent; routes to the private two-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setTitle(String str);

    public String getTitle() {
        return this.mTitle;
    }

    public CompanyListTitleBinding(Object bindingComponent, View view, int localFieldCount) {
        // Registers zero observable local fields; Java forces super to run before the PatchProxy
        // check below.
        super(bindingComponent, view, 0);
        Object[] params = {bindingComponent, view, 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 12850186)) {
            PatchProxy.accessDispatch(params, this, redirect, 12850186);
        }
    }
}
