/*
 * Abstract data-binding class for a list-item layout that shows one TVPopularity entry. It holds
 * references to the layout's views and the bound item, and offers static factories that either
 * inflate the layout or bind an already inflated view. The constructor and every static factory
 * first ask PatchProxy.isSupport whether a replacement is registered on changeQuickRedirect. If
 * one is, they dispatch to it and return its result instead of running their own body. The
 * non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones, which do the actual inflation or binding against the layout id.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.tv.model.TVPopularity;

public abstract class AdapterItemTvPopularityAllPageBinding extends ViewDataBinding {
    /**
     * Shared by all instances and the static factories; each of them passes it to
     * PatchProxy.isSupport before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameLayout flWish;
    public ImageView ivCover;
    public ImageView ivWish;
    public ProgressBar progressBar;
    public TextView tvOrder;
    public TextView tvPlace;
    public TextView tvPopularity;
    public TextView tvPopularityDiff;
    public TextView tvTitle;
    public TextView tvWish;
    @Bindable
    public TVPopularity mItem;

    /**
     * Implemented by the concrete binding subclass; nothing in this base class assigns mItem.
     */
    public abstract void setItem(TVPopularity tvPopularity);

    /**
     * The super call must come first under Java's rules, so it runs even when a patch takes over;
     * in that case the early return leaves every view field null.
     */
    public AdapterItemTvPopularityAllPageBinding(Object bindingComponent, View view, int i, FrameLayout flWish, ImageView ivCover, ImageView ivWish, ProgressBar progressBar, TextView tvOrder, TextView tvPlace, TextView tvPopularity, TextView tvPopularityDiff, TextView tvTitle, TextView tvWish) {
        super(bindingComponent, view, i);
        // Arguments are packed into an Object[] for the patch check, with the int boxed so it
        // fits.
        Object[] params = {bindingComponent, view, Integer.valueOf(i), flWish, ivCover, ivWish, progressBar, tvOrder, tvPlace, tvPopularity, tvPopularityDiff, tvTitle, tvWish};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "533ac011c04d7aaee413ba945c0901e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "533ac011c04d7aaee413ba945c0901e3");
            return;
        }
        // Stores the views handed in by the caller so holders can reach them without findViewById.
        this.flWish = flWish;
        this.ivCover = ivCover;
        this.ivWish = ivWish;
        this.progressBar = progressBar;
        this.tvOrder = tvOrder;
        this.tvPlace = tvPlace;
        this.tvPopularity = tvPopularity;
        this.tvPopularityDiff = tvPopularityDiff;
        this.tvTitle = tvTitle;
        this.tvWish = tvWish;
    }

    public TVPopularity getItem() {
        return this.mItem;
    }

    public static AdapterItemTvPopularityAllPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is passed to the patch check as a Byte, 1 for true and 0 for false.
        Object[] params = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "6dfc57df30a7c53dec2eb65d67645dce", 4611686018427387904L)) {
            return (AdapterItemTvPopularityAllPageBinding) PatchProxy.accessDispatch(params, null, redirect, true, "6dfc57df30a7c53dec2eb65d67645dce");
        }
        // Fills in the default binding component, so this overload behaves like the four-argument
        // one with that component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterItemTvPopularityAllPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] params = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0), bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "d132bd9f624be7aeaa593f682178711f", 4611686018427387904L)) {
            return (AdapterItemTvPopularityAllPageBinding) PatchProxy.accessDispatch(params, null, redirect, true, "d132bd9f624be7aeaa593f682178711f");
        }
        // The cast relies on the layout adapter_item_tv_popularity_all_page producing a binding of
        // this type. viewGroup and attachToParent are passed through unchanged.
        return (AdapterItemTvPopularityAllPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_tv_popularity_all_page, viewGroup, attachToParent, bindingComponent);
    }

    public static AdapterItemTvPopularityAllPageBinding inflate(LayoutInflater layoutInflater) {
        Object[] params = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "6cbcef507b25962f38077d11a3ef520b", 4611686018427387904L)) {
            return (AdapterItemTvPopularityAllPageBinding) PatchProxy.accessDispatch(params, null, redirect, true, "6cbcef507b25962f38077d11a3ef520b");
        }
        // Without a parent argument, this delegates to the two-argument overload using the default
        // component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterItemTvPopularityAllPageBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] params = {layoutInflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "81fef3211c79526a9beedb2a257022db", 4611686018427387904L)) {
            return (AdapterItemTvPopularityAllPageBinding) PatchProxy.accessDispatch(params, null, redirect, true, "81fef3211c79526a9beedb2a257022db");
        }
        // Inflates with a null parent and attach set to false, so the returned root is detached
        // and the caller must add it to a hierarchy.
        return (AdapterItemTvPopularityAllPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_item_tv_popularity_all_page, null, false, bindingComponent);
    }

    public static AdapterItemTvPopularityAllPageBinding bind(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "2e1e59aa8bf3df15f8b26323c89329d1", 4611686018427387904L)) {
            return (AdapterItemTvPopularityAllPageBinding) PatchProxy.accessDispatch(params, null, redirect, true, "2e1e59aa8bf3df15f8b26323c89329d1");
        }
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterItemTvPopularityAllPageBinding bind(View view, Object bindingComponent) {
        Object[] params = {view, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "3aa981fb409355f67ac12fb53d53cc03", 4611686018427387904L)) {
            return (AdapterItemTvPopularityAllPageBinding) PatchProxy.accessDispatch(params, null, redirect, true, "3aa981fb409355f67ac12fb53d53cc03");
        }
        // Uses the layout id so the binding framework checks that the view came from this layout
        // before it builds the binding.
        return (AdapterItemTvPopularityAllPageBinding) bind(bindingComponent, view, R.layout.adapter_item_tv_popularity_all_page);
    }
}
