/*
 * Abstract binding for the view_mine_services_item layout that exposes its icon ImageView and its
 * tag and title TextViews as public fields. The inflate overloads differ only in whether a parent
 * and an attach flag are given. Both fetch the default DataBindingComponent and route through a
 * private inflateInternal, which inflates R.layout.view_mine_services_item via
 * ViewDataBinding.inflateInternal. The generated subclass supplies the three views through the
 * constructor. Every method first lets PatchProxy replace the call when a handler is registered.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MineServicesItemBinding extends ViewDataBinding {
    /**
     * Static hook checked by every PatchProxy.isSupport call here; the static methods pass null as
     * the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView icon;
    public TextView tag;
    public TextView title;

    /**
     * The parameter order is image, then tag text, then title text, and the subclass must pass its
     * mapped views in that order.
     */
    public MineServicesItemBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, imageView, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3560964)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3560964);
            // An early return here leaves icon, tag and title null.
            return;
        }
        this.icon = imageView;
        this.tag = textView;
        this.title = textView2;
    }

    public static MineServicesItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is boxed as a Byte, 1 or 0, only for the PatchProxy argument array.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When z is false, a non-null viewGroup still provides layout parameters without the view
        // being attached.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 8732085) ? (MineServicesItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 8732085) : inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineServicesItemBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The cast holds because the runtime maps this layout id to the item binding's concrete
        // subclass.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 11359014) ? (MineServicesItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 11359014) : (MineServicesItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_services_item, viewGroup, z, obj);
    }

    public static MineServicesItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Single-argument form for callers that attach the item view themselves, such as a list
        // adapter creating rows.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 5889309) ? (MineServicesItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 5889309) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MineServicesItemBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Null parent and false mean the row root carries no layout parameters until it is added.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 10573961) ? (MineServicesItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 10573961) : (MineServicesItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_services_item, (ViewGroup) null, false, obj);
    }
}
