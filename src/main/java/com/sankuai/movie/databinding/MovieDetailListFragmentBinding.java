/*
 * Inflates the movie_item_detail_list_fragment layout into a binding holding a RecyclerView, a
 * CommonRefreshLayout and a CommonStateLayout. Every static entry point and the constructor first
 * ask PatchProxy.isSupport, using changeQuickRedirect, whether a patch applies, and dispatch to it
 * if so. Otherwise the public inflate overloads fetch DataBindingUtil's default component and
 * route through a private inflateInternal to ViewDataBinding.inflateInternal, with or without a
 * parent. Being abstract, the class gets its three views from a subclass constructor, such as
 * MovieDetailListFragmentBindingImpl in this package.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MovieDetailListFragmentBinding extends ViewDataBinding {
    /**
     * Shared static hook read by every PatchProxy.isSupport call below; it selects between the
     * patched call and the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    public CommonRefreshLayout refreshLayout;
    public CommonStateLayout stateLayout;

    @Deprecated
    private static MovieDetailListFragmentBinding inflateInternal(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // attachToParent becomes byte 1 or 0 inside the argument array passed to the patch check.
        Object[] objArr = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4512699)) {
            return (MovieDetailListFragmentBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 4512699);
        }
        // Passing attachToParent true adds the new root to viewGroup; false uses viewGroup only to
        // size the root.
        return (MovieDetailListFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.movie_item_detail_list_fragment, viewGroup, attachToParent, obj);
    }

    public MovieDetailListFragmentBinding(Object obj, View view, int localFieldCount, RecyclerView recyclerView,
            CommonRefreshLayout commonRefreshLayout, CommonStateLayout commonStateLayout) {
        // The base binding is told there are 0 observable fields, which is why the Impl's
        // onFieldChange always returns false.
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, recyclerView, commonRefreshLayout, commonStateLayout};
        // When no patch applies, the three views are stored and the constructor returns before
        // reaching the dispatch below.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8299868)) {
            this.recyclerView = recyclerView;
            this.refreshLayout = commonRefreshLayout;
            this.stateLayout = commonStateLayout;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8299868);
    }

    public static MovieDetailListFragmentBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        Object[] objArr = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6160668)) {
            return (MovieDetailListFragmentBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 6160668);
        }
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static MovieDetailListFragmentBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11935528)) {
            return (MovieDetailListFragmentBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 11935528);
        }
        // This overload has no parent, so the root comes back detached and must be attached by the
        // caller.
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieDetailListFragmentBinding inflateInternal(LayoutInflater layoutInflater,
            Object obj) {
        Object[] objArr = {layoutInflater, obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9640240)) {
            return (MovieDetailListFragmentBinding) PatchProxy.accessDispatch(objArr, null,
                    changeQuickRedirect, 9640240);
        }
        // Parent null and attachToParent false: the root is created standalone with no parent
        // layout params.
        return (MovieDetailListFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.movie_item_detail_list_fragment, null, false, obj);
    }
}
