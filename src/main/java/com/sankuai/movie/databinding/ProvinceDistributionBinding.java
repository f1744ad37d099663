/*
 * Every public entry point reaches ViewDataBinding with this layout's id, through two inflate
 * chains and one bind chain. In each chain the short overload supplies DataBindingUtil's default
 * component and calls the deprecated overload that takes an explicit component, which does the
 * real inflate or bind. Each method starts with a PatchProxy.isSupport check over its packed
 * arguments. If that check reports true, the method returns whatever PatchProxy.accessDispatch
 * gives back instead of running its own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Binding for the drarevel_movie_reputation_province_distribution_kt layout, exposing its arrow
 * image and two text views.
 */
public abstract class ProvinceDistributionBinding extends ViewDataBinding {
    /**
     * Static and shared by every instance; copied into a local at the start of each method before
     * being handed to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView ivReputationAreaArrow;
    public TextView tvAreaScore;
    public TextView tvAreaTitleCity;

    /**
     * Passes i on to ViewDataBinding unchanged; the views are stored in parameter order, so
     * textView becomes tvAreaScore and textView2 becomes tvAreaTitleCity.
     */
    public ProvinceDistributionBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        Object[] objArr = {obj, view, Integer.valueOf(i), imageView, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect = ProvinceDistributionBinding.changeQuickRedirect;
        // The constructor passes this and false here while the static methods below pass null and
        // true; when a redirect applies, the three fields keep their default null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1997dc07a9f969a820db089cdc0d5c98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1997dc07a9f969a820db089cdc0d5c98");
            return;
        }
        this.ivReputationAreaArrow = imageView;
        this.tvAreaScore = textView;
        this.tvAreaTitleCity = textView2;
    }

    public static ProvinceDistributionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is boxed as a Byte, 1 for true and 0 for false, before it goes into the argument
        // array.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = ProvinceDistributionBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6c8bccb9998b80d5a8d77cae3ff0fb49", 4611686018427387904L)) {
            return (ProvinceDistributionBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6c8bccb9998b80d5a8d77cae3ff0fb49");
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with viewGroup as parent; when z is true the new root is attached to viewGroup,
     * otherwise viewGroup only supplies layout parameters, and the result is cast to this binding
     * type.
     */
    @Deprecated
    public static ProvinceDistributionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect = ProvinceDistributionBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41c65896c799fa48e07dcece0c7b4358", 4611686018427387904L)) {
            return (ProvinceDistributionBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "41c65896c799fa48e07dcece0c7b4358");
        }
        return (ProvinceDistributionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_province_distribution_kt, viewGroup, z, obj);
    }

    /**
     * Ends in the same inflateInternal call as inflate(layoutInflater, null, false): no parent, no
     * attachment, default component.
     */
    public static ProvinceDistributionBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = ProvinceDistributionBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8c66f650abac9757bec61506edaf979a", 4611686018427387904L)) {
            return (ProvinceDistributionBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8c66f650abac9757bec61506edaf979a");
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProvinceDistributionBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = ProvinceDistributionBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2c5ef4a1a681f9b22a3aa56db4f3cba0", 4611686018427387904L)) {
            return (ProvinceDistributionBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2c5ef4a1a681f9b22a3aa56db4f3cba0");
        }
        return (ProvinceDistributionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_province_distribution_kt, null, false, obj);
    }

    /**
     * Binds a view that already exists, such as one inflated elsewhere from this layout, using the
     * default component.
     */
    public static ProvinceDistributionBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = ProvinceDistributionBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5e5abccce58d4ba3dc8d765e344fdd9a", 4611686018427387904L)) {
            return (ProvinceDistributionBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5e5abccce58d4ba3dc8d765e344fdd9a");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the inherited ViewDataBinding.bind with this layout's id, so the view is expected to
     * come from drarevel_movie_reputation_province_distribution_kt.
     */
    @Deprecated
    public static ProvinceDistributionBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect = ProvinceDistributionBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8f4bc8d35c70cae866e2b5fe063959e5", 4611686018427387904L)) {
            return (ProvinceDistributionBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8f4bc8d35c70cae866e2b5fe063959e5");
        }
        return (ProvinceDistributionBinding) bind(obj, view, R.layout.drarevel_movie_reputation_province_distribution_kt);
    }
}
