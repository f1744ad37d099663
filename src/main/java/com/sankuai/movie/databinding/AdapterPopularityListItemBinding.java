/*
 * Binds one row of the popularity list layout to a PopularityItemViewModel: it holds the row's
 * image, progress and text views plus the bound item, and a concrete subclass supplies setItem.
 * The static inflate and bind factories build instances either from
 * R.layout.adapter_popularity_list_item through ViewDataBinding.inflateInternal, or from an
 * already inflated view through ViewDataBinding.bind. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Every
 * constructor and factory first asks PatchProxy.isSupport about its arguments; when it answers
 * true, the call's result comes from PatchProxy.accessDispatch instead of the normal body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.tv.viewmodel.PopularityItemViewModel;

public abstract class AdapterPopularityListItemBinding extends ViewDataBinding {
    /**
     * Each method copies this static into a local and passes it to PatchProxy.isSupport and
     * PatchProxy.accessDispatch, so its value decides which branch every method below takes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView ivCover;
    public ImageView ivWish;
    /**
     * The subclass's setItem assigns this field, and getItem returns it as is; it stays null until
     * setItem is called.
     */
    @Bindable
    public PopularityItemViewModel mItem;
    public ProgressBar progressBar;
    public TextView tvOrder;
    public TextView tvPlace;
    public TextView tvPopularity;
    public TextView tvPopularityDiff;
    public TextView tvTitle;

    public abstract void setItem(PopularityItemViewModel popularityItemViewModel);

    /**
     * The int i is forwarded unchanged to ViewDataBinding; the subclass passes 6 here, one for
     * each observable field of the item that it tracks.
     */
    public AdapterPopularityListItemBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        Object[] objArr = {obj, view, Integer.valueOf(i), imageView, imageView2, progressBar, textView, textView2, textView3, textView4, textView5};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The check is negated, so the view fields are assigned only on the normal path; on the
        // dispatch path they stay null and accessDispatch receives all eleven arguments instead.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "736f2fdde5f00c1105c0124be411089d", 4611686018427387904L)) {
            this.ivCover = imageView;
            this.ivWish = imageView2;
            this.progressBar = progressBar;
            this.tvOrder = textView;
            this.tvPlace = textView2;
            this.tvPopularity = textView3;
            this.tvPopularityDiff = textView4;
            this.tvTitle = textView5;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "736f2fdde5f00c1105c0124be411089d");
    }

    public PopularityItemViewModel getItem() {
        return this.mItem;
    }

    public static AdapterPopularityListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is packed as byte 1 or 0 so the argument array holds only objects; for
        // example, z = true yields (byte) 1.
        Object[] objArr = {layoutInflater, viewGroup, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fc98a788b8531601cc661b706472c94a", 4611686018427387904L)) {
            return (AdapterPopularityListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fc98a788b8531601cc661b706472c94a");
        }
        // Delegates to the four-argument overload, passing the default binding component as obj.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterPopularityListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, z ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // viewGroup is the parent for layout parameters, and z says whether the inflated row is
        // attached to it right away.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d9eccfa0359fed0dfb83329b7d7c9b1f", 4611686018427387904L) ? (AdapterPopularityListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d9eccfa0359fed0dfb83329b7d7c9b1f") : (AdapterPopularityListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_popularity_list_item, viewGroup, z, obj);
    }

    public static AdapterPopularityListItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b6e9df24bff3d22c688c46fce6c948c7", 4611686018427387904L)) {
            return (AdapterPopularityListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b6e9df24bff3d22c688c46fce6c948c7");
        }
        // Delegates to the two-argument overload, passing the default binding component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterPopularityListItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Inflates with a null parent and attach set to false, so the caller must add the returned
        // root view to a container itself.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2565c358ce8a123bfab6416d4a550a1d", 4611686018427387904L) ? (AdapterPopularityListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2565c358ce8a123bfab6416d4a550a1d") : (AdapterPopularityListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.adapter_popularity_list_item, null, false, obj);
    }

    public static AdapterPopularityListItemBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "088216da91ae6b3881300d9ee0856060", 4611686018427387904L)) {
            return (AdapterPopularityListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "088216da91ae6b3881300d9ee0856060");
        }
        // Delegates to the two-argument bind, passing the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterPopularityListItemBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Wraps a view that has already been inflated, checking it against this layout id instead
        // of inflating a new one.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e3bd4661f70db0af55a2af30e336bb34", 4611686018427387904L) ? (AdapterPopularityListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e3bd4661f70db0af55a2af30e336bb34") : (AdapterPopularityListItemBinding) bind(obj, view, R.layout.adapter_popularity_list_item);
    }
}
