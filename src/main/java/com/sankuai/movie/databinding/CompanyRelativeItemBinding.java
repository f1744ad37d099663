/*
 * Declares the binding type for the company_relative_item layout. It exposes the layout's avatar
 * ImageView and its name and relation TextViews as public fields and has no bindable variables.
 * The static inflate overloads end in ViewDataBinding.inflateInternal, the public ones supplying
 * DataBindingUtil's default component, and a subclass constructor passes in the three views. Every
 * method first offers its call to PatchProxy.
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

public abstract class CompanyRelativeItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor. No binding code here writes their content, so setting it
     * is left to whoever holds the binding.
     */
    public ImageView avatar;
    public TextView name;
    public TextView relation;

    @Deprecated
    private static CompanyRelativeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // attachToParent travels to PatchProxy as byte 1 or 0 inside the Object array.
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 14592503)) {
            return (CompanyRelativeItemBinding) PatchProxy.accessDispatch(params, null, redirect, 14592503);
        }
        // The cast throws ClassCastException if the layout produced a binding of another type.
        return (CompanyRelativeItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.company_relative_item, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    private static CompanyRelativeItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] params = {layoutInflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 16079969)) {
            return (CompanyRelativeItemBinding) PatchProxy.accessDispatch(params, null, redirect, 16079969);
        }
        // A null parent with attach false inflates the root detached, and the caller places
        // getRoot() itself.
        return (CompanyRelativeItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.company_relative_item, null, false, bindingComponent);
    }

    public static CompanyRelativeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 8773868)) {
            return (CompanyRelativeItemBinding) PatchProxy.accessDispatch(params, null, redirect, 8773868);
        }
        // Public form that supplies DataBindingUtil's default component to the private overload.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyRelativeItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] params = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 9770661)) {
            return (CompanyRelativeItemBinding) PatchProxy.accessDispatch(params, null, redirect, 9770661);
        }
        // No-parent variant, routed through the two-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public CompanyRelativeItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView, TextView textView2) {
        // Zero observable local fields are registered. The three views arrive already cast by the
        // subclass, in the order avatar, name, relation.
        super(bindingComponent, view, 0);
        Object[] params = {bindingComponent, view, 0, imageView, textView, textView2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1738431)) {
            PatchProxy.accessDispatch(params, this, redirect, 1738431);
            // A dispatched constructor returns early and leaves avatar, name and relation
            // null.
            return;
        }
        this.avatar = imageView;
        this.name = textView;
        this.relation = textView2;
    }
}
