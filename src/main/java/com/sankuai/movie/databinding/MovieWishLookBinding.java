/*
 * Typed holder for fragment_movie_wish_look, exposing its tab strip and view pager as public
 * fields. The constructor fills them from views a subclass has already cast. Both public inflate
 * methods use the default binding component and go through a private inflateInternal, which asks
 * ViewDataBinding to inflate that layout and casts the result. Before its body runs, each method
 * hands its packed arguments and the static redirect to PatchProxy. When support is reported, the
 * dispatched result is used instead.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;

public abstract class MovieWishLookBinding extends ViewDataBinding {
    /**
     * Static patch redirect shared by all instances and checked by each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PagerSlidingTabStrip tabStrip;
    public PageEnableViewPager viewPager;

    /**
     * If the patch check succeeds, the constructor returns before tabStrip and viewPager are
     * assigned.
     */
    public MovieWishLookBinding(Object bindingComponent, View view, int i, PagerSlidingTabStrip pagerSlidingTabStrip, PageEnableViewPager pageEnableViewPager) {
        super(bindingComponent, view, 0);
        Object[] args = {bindingComponent, view, 0, pagerSlidingTabStrip, pageEnableViewPager};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6653447)) {
            PatchProxy.accessDispatch(args, this, redirect, 6653447);
            return;
        }
        this.tabStrip = pagerSlidingTabStrip;
        this.viewPager = pageEnableViewPager;
    }

    /**
     * attachToParent decides whether the root is added to viewGroup or only given its layout
     * params.
     */
    public static MovieWishLookBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The boolean enters the patch argument array as byte 1 or 0.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 15028824) ? (MovieWishLookBinding) PatchProxy.accessDispatch(args, null, redirect, 15028824) : inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieWishLookBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The inflated binding is cast to this abstract type, so the layout must produce one of
        // this type.
        return PatchProxy.isSupport(args, null, redirect, 5786308) ? (MovieWishLookBinding) PatchProxy.accessDispatch(args, null, redirect, 5786308) : (MovieWishLookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movie_wish_look, viewGroup, attachToParent, component);
    }

    /**
     * Parentless variant: no container and no attach, through the two-argument inflateInternal.
     */
    public static MovieWishLookBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 11868968) ? (MovieWishLookBinding) PatchProxy.accessDispatch(args, null, redirect, 11868968) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieWishLookBinding inflateInternal(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A null parent leaves the root unattached and without container layout params.
        return PatchProxy.isSupport(args, null, redirect, 5501344) ? (MovieWishLookBinding) PatchProxy.accessDispatch(args, null, redirect, 5501344) : (MovieWishLookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movie_wish_look, null, false, component);
    }
}
