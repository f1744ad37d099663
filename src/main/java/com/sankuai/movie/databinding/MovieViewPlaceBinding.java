/*
 * Typed holder for the three views of fragment_movie_view_place: a RecyclerView, a
 * CommonRefreshLayout and a CommonStateLayout. The constructor stores them in public fields once a
 * subclass has found them. The two public inflate methods each pass the default binding component
 * to a private inflateInternal, which has ViewDataBinding inflate the layout and casts the result
 * to this type. Each method first offers its packed arguments to PatchProxy with the static
 * redirect. When support is reported, the method returns the dispatched result instead.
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

public abstract class MovieViewPlaceBinding extends ViewDataBinding {
    /**
     * Static patch redirect shared by all instances and checked by each method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    public CommonRefreshLayout refreshLayout;
    public CommonStateLayout stateLayout;

    /**
     * Arguments arrive already cast by the subclass; when the patch check succeeds, the
     * assignments below are skipped.
     */
    public MovieViewPlaceBinding(Object bindingComponent, View view, int i, RecyclerView recyclerView, CommonRefreshLayout commonRefreshLayout, CommonStateLayout commonStateLayout) {
        super(bindingComponent, view, 0);
        Object[] args = {bindingComponent, view, 0, recyclerView, commonRefreshLayout, commonStateLayout};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8114786)) {
            PatchProxy.accessDispatch(args, this, redirect, 8114786);
            return;
        }
        this.recyclerView = recyclerView;
        this.refreshLayout = commonRefreshLayout;
        this.stateLayout = commonStateLayout;
    }

    /**
     * With attachToParent true the inflated root is added to viewGroup; with false viewGroup only
     * supplies layout params.
     */
    public static MovieViewPlaceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean enters the patch argument array as byte 1 or 0.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 13160013) ? (MovieViewPlaceBinding) PatchProxy.accessDispatch(args, null, redirect, 13160013) : inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieViewPlaceBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The inflated binding is cast to this abstract type, so the layout must produce a binding
        // of this type.
        return PatchProxy.isSupport(args, null, redirect, 9931848) ? (MovieViewPlaceBinding) PatchProxy.accessDispatch(args, null, redirect, 9931848) : (MovieViewPlaceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movie_view_place, viewGroup, attachToParent, component);
    }

    /**
     * Inflates with no container and without attaching, through the two-argument inflateInternal.
     */
    public static MovieViewPlaceBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 6557679) ? (MovieViewPlaceBinding) PatchProxy.accessDispatch(args, null, redirect, 6557679) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieViewPlaceBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Same layout id as the four-argument variant; the null parent means the root takes no
        // layout params from a container.
        return PatchProxy.isSupport(args, null, redirect, 13503062) ? (MovieViewPlaceBinding) PatchProxy.accessDispatch(args, null, redirect, 13503062) : (MovieViewPlaceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movie_view_place, null, false, component);
    }
}
