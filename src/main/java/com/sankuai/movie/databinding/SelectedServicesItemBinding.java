/*
 * Gives typed access to seven child views of R.layout.mine_selected_services_item and creates the
 * binding through static inflate overloads. The public overloads add
 * DataBindingUtil.getDefaultComponent() and forward to private deprecated ones that call
 * ViewDataBinding.inflateInternal and cast the result to this abstract type. The constructor just
 * stores the views it receives; SelectedServicesItemBindingImpl supplies them from its id-mapped
 * array. The constructor and every inflate overload first consult PatchProxy with the shared
 * static changeQuickRedirect.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Binding for R.layout.mine_selected_services_item: a ConstraintLayout poster, three ImageViews
 * and three TextViews. Each method defers to a patch when PatchProxy.isSupport reports one.
 */
public abstract class SelectedServicesItemBinding extends ViewDataBinding {
    /**
     * One static value for all instances, copied to a local in each method before the PatchProxy
     * calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConstraintLayout poster;
    public TextView title;
    public ImageView first;
    public ImageView image;
    public TextView subtitle;
    public ImageView second;
    public TextView other;

    /**
     * Parameters are ordered alphabetically by field name, not in field declaration order, and
     * several share a type, so two swapped ImageView or TextView arguments would still compile and
     * land in the wrong fields.
     */
    public SelectedServicesItemBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, TextView textView, ConstraintLayout constraintLayout, ImageView imageView3, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, imageView, imageView2, textView, constraintLayout, imageView3, textView2, textView3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // super(...) has already run; a patch returns before the assignments, leaving all seven
        // fields null unless it sets them.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5812942)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5812942);
            return;
        }
        // Parameter order is first, image, other, poster, second, subtitle,
        // title. The Impl relies on this order when it passes array entries.
        this.first = imageView;
        this.image = imageView2;
        this.other = textView;
        this.poster = constraintLayout;
        this.second = imageView3;
        this.subtitle = textView2;
        this.title = textView3;
    }

    public static SelectedServicesItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is passed to the patch as Byte 1 or 0.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static method, so PatchProxy gets null as the target; DataBindingUtil.getDefaultComponent() fills the trailing
        // argument.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8972672) ? (SelectedServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8972672) : inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Private; only the public three-argument inflate calls it.
     */
    @Deprecated
    private static SelectedServicesItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Inflates against viewGroup, attaching only when z is true.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5817083) ? (SelectedServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5817083) : (SelectedServicesItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_selected_services_item, viewGroup, z, obj);
    }

    public static SelectedServicesItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Forwards to the private two-argument overload, which inflates without a parent.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2373650) ? (SelectedServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2373650) : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static SelectedServicesItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Null parent and no attaching, so the caller places the root view in a hierarchy.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 861576) ? (SelectedServicesItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 861576) : (SelectedServicesItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.mine_selected_services_item, null, false, obj);
    }
}
