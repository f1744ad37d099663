/*
 * Gives typed access to the tab strip and pager of the fragment_tv_poplarity_all layout, along
 * with static factories that inflate that layout or bind to a root view already inflated from it.
 * The overloads that take no component look up DataBindingUtil's default component and pass it on,
 * so the layout id is handed to the runtime in just two places: the component-taking inflate
 * overloads and the component-taking bind. Before running its own body, each member asks
 * PatchProxy whether a replacement exists, and if so it dispatches there and stops.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class FragmentTvPoplarityAllBinding extends ViewDataBinding {
    /**
     * Static hook shared by every PatchProxy check here; it is read once into a local so the check
     * and the dispatch agree.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both views are assigned only by the constructor's normal path; a patched constructor leaves
     * their values to the replacement.
     */
    public PagerSlidingTabStrip pageTab;
    public ViewPagerFixed viewPager;

    /**
     * i is the local field count for ViewDataBinding; the subclass passes 0, since nothing in this
     * layout is observed.
     */
    public FragmentTvPoplarityAllBinding(Object obj, View view, int i, PagerSlidingTabStrip pagerSlidingTabStrip, ViewPagerFixed viewPagerFixed) {
        super(obj, view, i);
        // All arguments, with the int boxed, go into the single array PatchProxy needs for its
        // check and dispatch.
        Object[] objArr = {obj, view, Integer.valueOf(i), pagerSlidingTabStrip, viewPagerFixed};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a07be0209d73dcdda80d068cae98eda2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a07be0209d73dcdda80d068cae98eda2");
            // The early return skips the two assignments below.
            return;
        }
        this.pageTab = pagerSlidingTabStrip;
        this.viewPager = viewPagerFixed;
    }

    public static FragmentTvPoplarityAllBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is stored as a Byte, 1 for true and 0 for false, so it fits the object array.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "2e19d830926b46982c847dee4188cf14", 4611686018427387904L)) {
            return (FragmentTvPoplarityAllBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "2e19d830926b46982c847dee4188cf14");
        }
        // z asks to attach the root to viewGroup; with z false the parent is still used to build
        // the root's layout params.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvPoplarityAllBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "b48082cf62708b933d7579bb6f256601", 4611686018427387904L)) {
            return (FragmentTvPoplarityAllBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "b48082cf62708b933d7579bb6f256601");
        }
        // Inflates R.layout.fragment_tv_poplarity_all through the runtime using obj as the
        // component, then casts the binding it returns.
        return (FragmentTvPoplarityAllBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tv_poplarity_all, viewGroup, z, obj);
    }

    public static FragmentTvPoplarityAllBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "0dc4aec0eb5a9dcd0af7b6cd27beac95", 4611686018427387904L)) {
            return (FragmentTvPoplarityAllBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "0dc4aec0eb5a9dcd0af7b6cd27beac95");
        }
        // Same as the three-argument form with no parent; the default component is fetched once
        // here.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvPoplarityAllBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "be8b2fea4d96297af2f909a555f09625", 4611686018427387904L)) {
            return (FragmentTvPoplarityAllBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "be8b2fea4d96297af2f909a555f09625");
        }
        // Passing a null parent with attach false leaves the root detached and without container
        // layout params.
        return (FragmentTvPoplarityAllBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tv_poplarity_all, null, false, obj);
    }

    public static FragmentTvPoplarityAllBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "eda553c77b78030186c5dfd3596c606f", 4611686018427387904L)) {
            return (FragmentTvPoplarityAllBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "eda553c77b78030186c5dfd3596c606f");
        }
        // view has to be the root of an inflated fragment_tv_poplarity_all layout, because the
        // layout id given below selects the binding built for it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvPoplarityAllBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "641013f4e53ca5639eb72d3cf0468ef6", 4611686018427387904L)) {
            return (FragmentTvPoplarityAllBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "641013f4e53ca5639eb72d3cf0468ef6");
        }
        // Uses the inherited ViewDataBinding bind helper and casts its base-typed result.
        return (FragmentTvPoplarityAllBinding) bind(obj, view, R.layout.fragment_tv_poplarity_all);
    }
}
