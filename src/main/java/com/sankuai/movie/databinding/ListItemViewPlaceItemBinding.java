/*
 * Declares the holder for list_item_view_place_item: one image view, two text views and a bindable
 * MovieViewPlace.ItemsEntity. Each public inflate overload forwards to a private one that calls
 * ViewDataBinding.inflateInternal with R.layout.list_item_view_place_item, either under a given
 * parent or with no parent. The constructor and each inflate method first offer their arguments to
 * PatchProxy with the shared static redirect. They return the dispatched result when it reports
 * support.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Typed view holder for list_item_view_place_item. In the subclass, executeBindings() binds only lanscapePic from
 * mItem. textScene and textShootPlace are not written there.
 */
public abstract class ListItemViewPlaceItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No setter for it exists in this class or its subclass. The subclass's executeBindings()
     * reads it on every pass, and a null item binds a null URL into lanscapePic.
     */
    @Bindable
    public MovieViewPlace.ItemsEntity mItem;
    /**
     * Filled from slot 1, which is absent from the subclass's id table.
     */
    public ImageView lanscapePic;
    public TextView textScene;
    public TextView textShootPlace;

    /**
     * Parameter order is image, scene, shoot place, and the subclass passes slots 1, 3 and 2 to
     * match. A redirect leaves all three fields null.
     */
    public ListItemViewPlaceItemBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, imageView, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7484028)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7484028);
            return;
        }
        this.lanscapePic = imageView;
        this.textScene = textView;
        this.textShootPlace = textView2;
    }

    /**
     * z becomes the attach flag of inflateInternal. With true the root is added to viewGroup.
     */
    public static ListItemViewPlaceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean travels as a Byte of 1 or 0 inside the Object array.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBinding.changeQuickRedirect;
        // With no redirect, this delegates to the four-argument overload with DataBindingUtil.getDefaultComponent() as the last
        // argument.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 7504104) ? (ListItemViewPlaceItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 7504104) : inflate(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Runs the inflation with binding component obj and casts the result to this abstract type.
     */
    @Deprecated
    private static ListItemViewPlaceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 2576363) ? (ListItemViewPlaceItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 2576363) : (ListItemViewPlaceItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_view_place_item, viewGroup, z, obj);
    }

    /**
     * In this parentless variant the root is not attached, so the caller places getRoot() itself.
     */
    public static ListItemViewPlaceItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 426217) ? (ListItemViewPlaceItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 426217) : inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false in place of the parent and the attach flag.
     */
    @Deprecated
    private static ListItemViewPlaceItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = ListItemViewPlaceItemBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 6281683) ? (ListItemViewPlaceItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 6281683) : (ListItemViewPlaceItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_view_place_item, (ViewGroup) null, false, obj);
    }
}
