/*
 * Typed access to the fragment_movie_wish_look layout: its tab strip and its pageable view pager
 * are exposed as public fields. An instance comes either from an inflate overload, which inflates
 * the layout resource, or from bind, which wraps a view already holding that layout. The subclass
 * supplies the two views to the constructor. Each method first checks PatchProxy; when a
 * replacement is registered, that replacement's result is returned and the local body never runs.
 * The overloads without a component argument forward to the deprecated ones, passing
 * DataBindingUtil's default component.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.R;

/**
 * Abstract because this class does not locate the views; the generated subclass does that and
 * passes them in.
 */
public abstract class FragmentMovieWishLookBinding extends ViewDataBinding {
    @NonNull
    public PagerSlidingTabStrip tab;

    @NonNull
    public PageEnableViewPager viewpager;

    /**
     * The redirect handed to PatchProxy by every method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentMovieWishLookBinding(Object obj, View view, int i, PagerSlidingTabStrip pagerSlidingTabStrip, PageEnableViewPager pageEnableViewPager) {
        super(obj, view, i);
        // The argument order here matches the constructor's parameters, with the int boxed, so a
        // replacement sees identical inputs.
        Object[] objArr = {obj, view, Integer.valueOf(i), pagerSlidingTabStrip, pageEnableViewPager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On a reported replacement the constructor returns before tab and viewpager are assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6917174cb66b420b0c91103ea37b7910", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6917174cb66b420b0c91103ea37b7910");
            return;
        }
        this.tab = pagerSlidingTabStrip;
        this.viewpager = pageEnableViewPager;
    }

    @NonNull
    public static FragmentMovieWishLookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The boolean attach flag is boxed as a Byte holding 1 or 0 so it fits the Object array
        // passed to PatchProxy.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8502224e6aef057e60507a31ac8a7ded", 4611686018427387904L)) {
            return (FragmentMovieWishLookBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8502224e6aef057e60507a31ac8a7ded");
        }
        // Fills in the default component and defers to the four-argument overload.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMovieWishLookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e1a50b4c4264b47eb9efcf29ad18ab04", 4611686018427387904L)) {
            return (FragmentMovieWishLookBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e1a50b4c4264b47eb9efcf29ad18ab04");
        }
        // Inflates R.layout.fragment_movie_wish_look under viewGroup, attaching it only when z is
        // true, and casts the returned binding to this type.
        return (FragmentMovieWishLookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movie_wish_look, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentMovieWishLookBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ee00fd13f9ab52d55b1bd526f8d6d702", 4611686018427387904L)) {
            return (FragmentMovieWishLookBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ee00fd13f9ab52d55b1bd526f8d6d702");
        }
        // Fills in the default component and defers to the parentless two-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMovieWishLookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8524a066954da41fd6d5003994b30ba1", 4611686018427387904L)) {
            return (FragmentMovieWishLookBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8524a066954da41fd6d5003994b30ba1");
        }
        // The parent is null and attach is false, so the root comes back unattached for the caller
        // to place.
        return (FragmentMovieWishLookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_movie_wish_look, null, false, obj);
    }

    public static FragmentMovieWishLookBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3ad76fe83578f3552624cdd035400323", 4611686018427387904L)) {
            return (FragmentMovieWishLookBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3ad76fe83578f3552624cdd035400323");
        }
        // Uses the default component, with the work done by the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMovieWishLookBinding bind(@NonNull View view, @Nullable Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7a1ade8dbdb7d40cf77bfda8d61bc631", 4611686018427387904L)) {
            return (FragmentMovieWishLookBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7a1ade8dbdb7d40cf77bfda8d61bc631");
        }
        // Passes this layout's id with the existing view to ViewDataBinding.bind, so the binding
        // wraps the current hierarchy without inflating anything.
        return (FragmentMovieWishLookBinding) bind(obj, view, R.layout.fragment_movie_wish_look);
    }
}
