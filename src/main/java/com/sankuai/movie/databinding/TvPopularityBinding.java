/*
 * Binds the fragment_tv_popularity layout and exposes three of its views: a sliding tab strip, a
 * text view and a pager. Short inflate and bind overloads add DataBindingUtil's default component
 * and delegate to deprecated overloads that take it explicitly. Those overloads call
 * ViewDataBinding.inflateInternal or the inherited bind with this layout's id. Each method first
 * offers its packed arguments to PatchProxy.isSupport and returns PatchProxy.accessDispatch's
 * result when that is true.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class TvPopularityBinding extends ViewDataBinding {
    /**
     * Shared static read at the start of every method; the constant string passed beside it
     * differs per method and is the same in each method's isSupport and accessDispatch pair.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the constructor's first view parameter; moreView and viewPager take the second
     * and third.
     */
    public PagerSlidingTabStrip pagerIndicator;
    public TextView moreView;
    public ViewPagerFixed viewPager;

    /**
     * attachToParent is stored in the argument array as a byte, 1 or 0; the normal path forwards
     * to the four-argument overload with the default component.
     */
    public static TvPopularityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = TvPopularityBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c7a879b48190e8c7beca6ee7976ca043", 4611686018427387904L)) {
            return (TvPopularityBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c7a879b48190e8c7beca6ee7976ca043");
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * viewGroup and attachToParent reach inflateInternal unchanged, so a true flag adds the
     * inflated root to viewGroup and a false one only uses viewGroup for layout parameters.
     */
    @Deprecated
    public static TvPopularityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = TvPopularityBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ba4ca91b7a3938b578cdecc84f1b5629", 4611686018427387904L)) {
            return (TvPopularityBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ba4ca91b7a3938b578cdecc84f1b5629");
        }
        return (TvPopularityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tv_popularity, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * localFieldCount is passed on to ViewDataBinding as given; the views arrive in the order tab
     * strip, text view, pager.
     */
    public TvPopularityBinding(Object bindingComponent, View view, int localFieldCount, PagerSlidingTabStrip pagerSlidingTabStrip, TextView textView, ViewPagerFixed viewPagerFixed) {
        super(bindingComponent, view, localFieldCount);
        Object[] args = {bindingComponent, view, localFieldCount, pagerSlidingTabStrip, textView, viewPagerFixed};
        ChangeQuickRedirect changeQuickRedirect = TvPopularityBinding.changeQuickRedirect;
        // A redirected constructor returns before the fields are assigned, so pagerIndicator,
        // moreView and viewPager then stay null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5b5f2c839006730b5bcd3cf50c38fd2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5b5f2c839006730b5bcd3cf50c38fd2b");
            return;
        }
        this.pagerIndicator = pagerSlidingTabStrip;
        this.moreView = textView;
        this.viewPager = viewPagerFixed;
    }

    /**
     * Goes through inflate(LayoutInflater, Object) with the default component, ending in
     * inflateInternal with no parent and no attachment.
     */
    public static TvPopularityBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = TvPopularityBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a5ba52078ccf5580e3f0342af0319fd6", 4611686018427387904L)) {
            return (TvPopularityBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a5ba52078ccf5580e3f0342af0319fd6");
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, the root element's layout attributes have no parent to build layout
     * parameters from.
     */
    @Deprecated
    public static TvPopularityBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] args = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = TvPopularityBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d69a55ba840520a7b4bfce75e7904491", 4611686018427387904L)) {
            return (TvPopularityBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d69a55ba840520a7b4bfce75e7904491");
        }
        return (TvPopularityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_tv_popularity, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from fragment_tv_popularity; delegates with DataBindingUtil's
     * default component.
     */
    public static TvPopularityBinding bind(View view) {
        Object[] args = {view};
        ChangeQuickRedirect changeQuickRedirect = TvPopularityBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5246dc34520e92cf9001f28c6bda355c", 4611686018427387904L)) {
            return (TvPopularityBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5246dc34520e92cf9001f28c6bda355c");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls the inherited ViewDataBinding.bind with this layout's id and casts the result, so the
     * view is expected to come from that layout.
     */
    @Deprecated
    public static TvPopularityBinding bind(View view, Object bindingComponent) {
        Object[] args = {view, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = TvPopularityBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "af1c8d25127c95e025e66b7793ef4cd3", 4611686018427387904L)) {
            return (TvPopularityBinding) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "af1c8d25127c95e025e66b7793ef4cd3");
        }
        return (TvPopularityBinding) bind(bindingComponent, view, R.layout.fragment_tv_popularity);
    }
}
