/*
 * Abstract data-binding base for activity_show_collection that exposes one view, the FrameLayout
 * fragmentContainer. Every inflate() overload ends in ViewDataBinding.inflateInternal(). That call
 * inflates the layout and returns the binding made for it, which is cast here to this type.
 * Subclasses supply the binding logic, and the constructor only records the container. Each method
 * first gives PatchProxy a chance to run a redirect instead of its body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ShowCollectionBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout fragmentContainer;

    public ShowCollectionBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout fragmentContainer) {
        // The localFieldCount argument is not forwarded: super always receives 0 observed fields,
        // and args records 0 as well.
        super(bindingComponent, view, 0);
        Object[] args = {bindingComponent, view, 0, fragmentContainer};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5699530)) {
            PatchProxy.accessDispatch(args, this, redirect, 5699530);
        } else {
            // Assigned only when no redirect handles the call.
            this.fragmentContainer = fragmentContainer;
        }
    }

    /**
     * The public overloads pass the component from DataBindingUtil.getDefaultComponent(). The private ones take it explicitly.
     */
    public static ShowCollectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10795444)) {
            return (ShowCollectionBinding) PatchProxy.accessDispatch(args, null, redirect, 10795444);
        }
        // attachToParent is passed through unchanged, so inflateInternal() itself decides whether
        // the root joins viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ShowCollectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8971690)) {
            return (ShowCollectionBinding) PatchProxy.accessDispatch(args, null, redirect, 8971690);
        }
        // The layout id fixes which binding inflateInternal() creates. The cast holds only while
        // that layout's generated binding is a ShowCollectionBinding.
        return (ShowCollectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_show_collection, viewGroup, attachToParent, bindingComponent);
    }

    public static ShowCollectionBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11612566)) {
            return (ShowCollectionBinding) PatchProxy.accessDispatch(args, null, redirect, 11612566);
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ShowCollectionBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] args = {layoutInflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3001133)) {
            return (ShowCollectionBinding) PatchProxy.accessDispatch(args, null, redirect, 3001133);
        }
        // No parent and no attaching, so the caller must add the returned root to a container
        // itself.
        return (ShowCollectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_show_collection, null, false, bindingComponent);
    }
}
