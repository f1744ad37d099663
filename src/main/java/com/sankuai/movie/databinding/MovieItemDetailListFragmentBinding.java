/*
 * Declares typed view fields for the movie_item_detail_list_fragment layout, a state view, a
 * refresh layout and a recycler view, plus the static factories that produce its binding. The
 * inflate overloads without a component fill in DataBindingUtil.getDefaultComponent and call the
 * overload that takes one, which inflates through ViewDataBinding.inflateInternal. The two bind
 * methods follow the same pattern for a view that already exists. The constructor and each factory
 * first offer the call to PatchProxy, and a dispatched call returns the redirected result instead
 * of running the normal body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MovieItemDetailListFragmentBinding extends ViewDataBinding {
    /**
     * Read by every PatchProxy check in this class. The static factories pass null for the
     * instance and true for the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public RecyclerView recyclerView;
    @NonNull
    public CommonRefreshLayout refreshLayout;
    @NonNull
    public CommonStateLayout stateView;

    public MovieItemDetailListFragmentBinding(Object component, View view, int localFieldCount, RecyclerView recyclerView, CommonRefreshLayout refreshLayout, CommonStateLayout stateView) {
        // Java requires the base constructor to run before any other statement, so it is called
        // ahead of the redirect check. localFieldCount is the number of observed fields the
        // subclass tracks.
        super(component, view, localFieldCount);
        Object[] args = {component, view, Integer.valueOf(localFieldCount), recyclerView, refreshLayout, stateView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "46593d3856bb09c338fc61c694ab7fee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "46593d3856bb09c338fc61c694ab7fee");
            // Returning here skips the three field assignments below.
            return;
        }
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
    }

    @NonNull
    public static MovieItemDetailListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is stored in the argument array as a Byte of 1 or 0.
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "6e4f37e4efa9fecd304e2bcf265f5ff0", 4611686018427387904L)) {
            return (MovieItemDetailListFragmentBinding) PatchProxy.accessDispatch(args, null, redirect, true, "6e4f37e4efa9fecd304e2bcf265f5ff0");
        }
        // Delegates to the four-argument overload with the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MovieItemDetailListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToParent ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c5f0b69f729859ad812b0d2931065893", 4611686018427387904L)) {
            return (MovieItemDetailListFragmentBinding) PatchProxy.accessDispatch(args, null, redirect, true, "c5f0b69f729859ad812b0d2931065893");
        }
        // Inflates the layout under viewGroup, attaching it only when attachToParent is true. The
        // binding created for that layout id is returned as this type.
        return (MovieItemDetailListFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_item_detail_list_fragment, viewGroup, attachToParent, component);
    }

    @NonNull
    public static MovieItemDetailListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "ad75c3c61bc59fd91b6aeb0dafa16465", 4611686018427387904L)) {
            return (MovieItemDetailListFragmentBinding) PatchProxy.accessDispatch(args, null, redirect, true, "ad75c3c61bc59fd91b6aeb0dafa16465");
        }
        // Delegates to the two-argument overload with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MovieItemDetailListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "356c15949f360e33a675252191707d17", 4611686018427387904L)) {
            return (MovieItemDetailListFragmentBinding) PatchProxy.accessDispatch(args, null, redirect, true, "356c15949f360e33a675252191707d17");
        }
        // Inflates with a null parent and no attachment, so the caller must add the returned root
        // to a view hierarchy.
        return (MovieItemDetailListFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_item_detail_list_fragment, null, false, component);
    }

    public static MovieItemDetailListFragmentBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e0189357e619cf65d72c68685f1aa2b8", 4611686018427387904L)) {
            return (MovieItemDetailListFragmentBinding) PatchProxy.accessDispatch(args, null, redirect, true, "e0189357e619cf65d72c68685f1aa2b8");
        }
        // Delegates to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieItemDetailListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] args = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "21b2c06860f430a11e43d01df5862181", 4611686018427387904L)) {
            return (MovieItemDetailListFragmentBinding) PatchProxy.accessDispatch(args, null, redirect, true, "21b2c06860f430a11e43d01df5862181");
        }
        // Returns the binding for a view inflated from this layout. The layout id tells the
        // runtime which binding class to produce.
        return (MovieItemDetailListFragmentBinding) bind(component, view, R.layout.movie_item_detail_list_fragment);
    }
}
