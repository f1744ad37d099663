/*
 * Abstract data-binding base for the R.layout.adapter_popularity_all_list_item layout. It holds
 * eight typed view references plus a bindable PopularityItemViewModel, and offers static factories
 * that inflate or bind that layout. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads. Those
 * overloads call ViewDataBinding.inflateInternal or bind and cast the result to this type. The
 * constructor and every static method first ask PatchProxy whether changeQuickRedirect has a
 * redirect for them, and if it does they use the dispatched result instead.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.tv.viewmodel.PopularityItemViewModel;

public abstract class AdapterPopularityAllListItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bindable
    public PopularityItemViewModel mItem;
    @NonNull
    public ImageView ivCover;
    @NonNull
    public ProgressBar progressBar;
    @NonNull
    public TextView tvOrder;
    @NonNull
    public TextView tvPlace;
    @NonNull
    public TextView tvPopularity;
    @NonNull
    public TextView tvPopularityDiff;
    @NonNull
    public TextView tvTitle;
    @NonNull
    public TextView tvWish;

    public abstract void setItem(@Nullable PopularityItemViewModel item);

    /**
     * The view arguments come already resolved from the inflated layout. _localFieldCount is
     * passed straight to ViewDataBinding before the redirect check runs.
     */
    public AdapterPopularityAllListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover2, ProgressBar progressBar2, TextView tvOrder2, TextView tvPlace2, TextView tvPopularity2, TextView tvPopularityDiff2, TextView tvTitle2, TextView tvWish2) {
        super(_bindingComponent, _root, _localFieldCount);
        Object[] objArr = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), ivCover2, progressBar2, tvOrder2, tvPlace2, tvPopularity2, tvPopularityDiff2, tvTitle2, tvWish2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a710f9163a785e7612d66dfce5cd4fc", 4611686018427387904L)) {
            // When a redirect takes over, the assignments below are skipped and all eight view
            // fields stay null.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a710f9163a785e7612d66dfce5cd4fc");
            return;
        }
        this.ivCover = ivCover2;
        this.progressBar = progressBar2;
        this.tvOrder = tvOrder2;
        this.tvPlace = tvPlace2;
        this.tvPopularity = tvPopularity2;
        this.tvPopularityDiff = tvPopularityDiff2;
        this.tvTitle = tvTitle2;
        this.tvWish = tvWish2;
    }

    @Nullable
    public PopularityItemViewModel getItem() {
        return this.mItem;
    }

    @NonNull
    public static AdapterPopularityAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The argument array holds objects, so attachToRoot is boxed as a Byte, with true stored
        // as 1 and false as 0.
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6e108720c3652f90ca9c7d341c8683af", 4611686018427387904L)) {
            return (AdapterPopularityAllListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6e108720c3652f90ca9c7d341c8683af");
        }
        // Forwards with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterPopularityAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "157b3f9022f02478b22a46ec80eea259", 4611686018427387904L)) {
            return (AdapterPopularityAllListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "157b3f9022f02478b22a46ec80eea259");
        }
        // inflateInternal inflates the layout under root and returns the binding created for it.
        // The cast holds only if that layout's binding is this type.
        return (AdapterPopularityAllListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_popularity_all_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterPopularityAllListItemBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7298bcea8eb8b8221143447eeef3d12a", 4611686018427387904L)) {
            return (AdapterPopularityAllListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7298bcea8eb8b8221143447eeef3d12a");
        }
        // Same forwarding as the three-argument overload, but for the overload that takes no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterPopularityAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "378cd23aa23f5f86acba3057dc856435", 4611686018427387904L)) {
            return (AdapterPopularityAllListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "378cd23aa23f5f86acba3057dc856435");
        }
        // Inflates with no parent and attachToRoot false, so the returned root view is detached
        // and the caller must add it to a container.
        return (AdapterPopularityAllListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_popularity_all_list_item, null, false, component);
    }

    public static AdapterPopularityAllListItemBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "88a852dba0e78bbb6c4186b0655190bc", 4611686018427387904L)) {
            return (AdapterPopularityAllListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "88a852dba0e78bbb6c4186b0655190bc");
        }
        // Looks up the default component and forwards to the component-taking bind overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterPopularityAllListItemBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] objArr = {view, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f8587f7f409ef2cd9ee27829d9e6b629", 4611686018427387904L)) {
            return (AdapterPopularityAllListItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f8587f7f409ef2cd9ee27829d9e6b629");
        }
        // Binds a view that is already inflated. For the cast to hold, view must be the root of
        // this layout.
        return (AdapterPopularityAllListItemBinding) bind(component, view, R.layout.adapter_popularity_all_list_item);
    }
}
