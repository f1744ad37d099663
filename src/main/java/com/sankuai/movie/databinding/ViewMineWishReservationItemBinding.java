/*
 * Creates the binding for the view_mine_wish_reservation_item layout through two public inflate
 * methods, with or without a parent. Each hands DataBindingUtil's default component to a private
 * overload named inflateInternal. That overload calls ViewDataBinding.inflateInternal with this
 * layout's id and casts the result. Every method, and the constructor, first checks
 * PatchProxy.isSupport with its packed arguments and an integer constant; when that is true, it
 * uses PatchProxy.accessDispatch in place of its own body.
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
import com.sankuai.movie.mine.view.AutoChangeView;

/**
 * Holds the icon, autoChangeView, tvTitle and subtitleText of view_mine_wish_reservation_item.
 */
public abstract class ViewMineWishReservationItemBinding extends ViewDataBinding {
    /**
     * Static and shared; each method copies it into the local changeQuickRedirect2 before the
     * check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AutoChangeView autoChangeView;
    public ImageView icon;
    public TextView subtitleText;
    public TextView tvTitle;

    /**
     * The first TextView parameter becomes tvTitle and the second becomes subtitleText. Both
     * have the same type, so a swap still compiles.
     */
    public ViewMineWishReservationItemBinding(Object obj, View view, int i, ImageView imageView, AutoChangeView autoChangeView, TextView textView, TextView textView2) {
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, imageView, autoChangeView, textView, textView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On a redirect the constructor returns here, so icon, autoChangeView, tvTitle and
        // subtitleText stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2384087)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2384087);
            return;
        }
        this.icon = imageView;
        this.autoChangeView = autoChangeView;
        this.tvTitle = textView;
        this.subtitleText = textView2;
    }

    /**
     * z goes into the argument array as a Byte, 1 for true and 0 for false.
     */
    public static ViewMineWishReservationItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 15858359) ? (ViewMineWishReservationItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 15858359) : inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The private inflateInternal overloads share a name with ViewDataBinding.inflateInternal but
     * not its parameters; the qualified call in the body is the library one, which takes the
     * layout id.
     */
    @Deprecated
    private static ViewMineWishReservationItemBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 15920561) ? (ViewMineWishReservationItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 15920561) : (ViewMineWishReservationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_wish_reservation_item, viewGroup, z, obj);
    }

    /**
     * No parent and no attachment: the two-argument private overload passes a null ViewGroup and
     * false.
     */
    public static ViewMineWishReservationItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 6322681) ? (ViewMineWishReservationItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 6322681) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent the root is not attached anywhere and its layout attributes are not
     * turned into layout parameters.
     */
    @Deprecated
    private static ViewMineWishReservationItemBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 12151385) ? (ViewMineWishReservationItemBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 12151385) : (ViewMineWishReservationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_mine_wish_reservation_item, (ViewGroup) null, false, obj);
    }
}
