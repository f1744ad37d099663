/*
 * Exposes thirteen views of the R.layout.user_action_list_new layout as public fields and creates
 * the binding by inflating that layout. The constructor only stores the views the generated
 * subclass has found. The public inflate overloads pass DataBindingUtil's default component to
 * private overloads, which call ViewDataBinding.inflateInternal with the layout id and cast the
 * result. Before its own body, each method checks PatchProxy against the shared static
 * changeQuickRedirect, and when a replacement applies, its result is returned instead.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.component.MovieActionSellWishView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class UserActionListBinding extends ViewDataBinding {
    /**
     * Consulted by PatchProxy.isSupport in the constructor and in every inflate overload.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view fields are public and non-final, so callers use them directly; if the constructor
     * is redirected they remain null.
     */
    public MovieActionSellWishView actionView;

    public TextView comment;

    /**
     * Held as a plain View, so no particular widget type is required for the divider.
     */
    public View divider;

    public FrameLayout flTrailerPlay;

    public RoundImageView image;

    public ImageView ivTrailerPlay;

    public LinearLayout llTitle;

    public TextView recommend;

    public TextView showings;

    public LinearLayout showlayout;

    public TextView title;

    public TextView tvSelect;

    public ImageView typeIcon;

    /**
     * The subclass passes views cast from its bindings array; each one is assigned to the field of
     * the same name below.
     */
    public UserActionListBinding(Object component, View view, int fieldCount, MovieActionSellWishView actionView, TextView comment, View divider, FrameLayout flTrailerPlay, RoundImageView image, ImageView ivTrailerPlay, LinearLayout llTitle, TextView recommend, TextView showings, LinearLayout showlayout, TextView title, TextView tvSelect, ImageView typeIcon) {
        // fieldCount is not passed on, so super always receives 0 and no observable fields are
        // tracked.
        super(component, view, 0);
        // The boxed copy of the arguments, with fieldCount recorded as 0, is what a replacement
        // implementation receives.
        Object[] args = {component, view, 0, actionView, comment, divider, flTrailerPlay, image, ivTrailerPlay, llTitle, recommend, showings, showlayout, title, tvSelect, typeIcon};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A redirected call returns before any field is assigned.
        if (PatchProxy.isSupport(args, this, redirect, 16754671)) {
            PatchProxy.accessDispatch(args, this, redirect, 16754671);
            return;
        }
        this.actionView = actionView;
        this.comment = comment;
        this.divider = divider;
        this.flTrailerPlay = flTrailerPlay;
        this.image = image;
        this.ivTrailerPlay = ivTrailerPlay;
        this.llTitle = llTitle;
        this.recommend = recommend;
        this.showings = showings;
        this.showlayout = showlayout;
        this.title = title;
        this.tvSelect = tvSelect;
        this.typeIcon = typeIcon;
    }

    public static UserActionListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a byte for the argument array: true becomes 1 and false
        // becomes 0.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Without dispatch, delegates to the four-argument overload with
        // androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
        return PatchProxy.isSupport(args, null, redirect, 13607996) ? (UserActionListBinding) PatchProxy.accessDispatch(args, null, redirect, 13607996) : inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static UserActionListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The cast relies on inflateInternal returning the binding generated for
        // R.layout.user_action_list_new.
        return PatchProxy.isSupport(args, null, redirect, 9662067) ? (UserActionListBinding) PatchProxy.accessDispatch(args, null, redirect, 9662067) : (UserActionListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_action_list_new, viewGroup, attachToParent, component);
    }

    /**
     * Parentless variant that routes through the private overload with the default component.
     */
    public static UserActionListBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 6677648) ? (UserActionListBinding) PatchProxy.accessDispatch(args, null, redirect, 6677648) : inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static UserActionListBinding inflate(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Passes a null parent and false, so the caller must attach the returned root itself.
        return PatchProxy.isSupport(args, null, redirect, 1791868) ? (UserActionListBinding) PatchProxy.accessDispatch(args, null, redirect, 1791868) : (UserActionListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_action_list_new, null, false, component);
    }
}
