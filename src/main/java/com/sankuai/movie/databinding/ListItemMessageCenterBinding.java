/*
 * Declares the typed holder for the list_item_message_center layout: seven view fields and the
 * static inflate entry points that build it. Each public inflate overload forwards to a private
 * one, which calls ViewDataBinding.inflateInternal with R.layout.list_item_message_center and
 * casts the result to this abstract type. The constructor and every inflate method first pass
 * their packed arguments to PatchProxy.isSupport with the shared static redirect. When it reports
 * support, accessDispatch runs instead and the normal body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;

public abstract class ListItemMessageCenterBinding extends ViewDataBinding {
    /**
     * Static handle passed to each PatchProxy check in this class, along with the packed arguments
     * and a per-method key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AvatarImage avatarImage;
    public View firstSpace;
    public ImageView arrowIcon;
    public View line;
    public TextView messageDetail;
    public TextView messageNum;
    public TextView messageTitle;

    /**
     * Receives the views in the order the subclass unpacks them from its slot array. If the
     * redirect fires, the early return leaves all seven fields null.
     */
    public ListItemMessageCenterBinding(Object obj, View view, int i, AvatarImage avatarImage, View view2, ImageView imageView, View view3, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        // The redirect check can only start here, after super(...), because a Java constructor
        // must call its parent first.
        Object[] objArr = {obj, view, 0, avatarImage, view2, imageView, view3, textView, textView2, textView3};
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2340338)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2340338);
            return;
        }
        this.avatarImage = avatarImage;
        this.firstSpace = view2;
        this.arrowIcon = imageView;
        this.line = view3;
        this.messageDetail = textView;
        this.messageNum = textView2;
        this.messageTitle = textView3;
    }

    /**
     * z becomes the attach flag of inflateInternal two calls down. With true the root is added to
     * viewGroup; with false viewGroup is used only for layout params.
     */
    public static ListItemMessageCenterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits in the Object array.
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBinding.changeQuickRedirect;
        // With no redirect, this delegates to the four-argument overload and passes the value of
        // DataBindingUtil.getDefaultComponent() as its last argument.
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 10895112) ? (ListItemMessageCenterBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 10895112) : inflate(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ListItemMessageCenterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 3888898) ? (ListItemMessageCenterBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 3888898) : (ListItemMessageCenterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_message_center, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent, so the caller must add getRoot() to a container itself.
     */
    public static ListItemMessageCenterBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 12302830) ? (ListItemMessageCenterBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 12302830) : inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works like the four-argument private overload, with parent fixed to null and attach fixed to
     * false.
     */
    @Deprecated
    private static ListItemMessageCenterBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = ListItemMessageCenterBinding.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 10738451) ? (ListItemMessageCenterBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 10738451) : (ListItemMessageCenterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_message_center, (ViewGroup) null, false, obj);
    }
}
