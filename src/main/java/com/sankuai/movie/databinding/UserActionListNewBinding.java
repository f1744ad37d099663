/*
 * Holds typed references to the views of the user_action_list_new layout and provides static
 * factories that inflate that layout or attach to an existing view. The thirteen public view
 * fields are filled only by the constructor, which a generated subclass calls with views it has
 * already looked up. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins call
 * ViewDataBinding.inflateInternal or bind with R.layout.user_action_list_new. Every method first
 * packs its arguments into an Object array and asks PatchProxy whether the static
 * changeQuickRedirect takes the call. If it does, the result of PatchProxy.accessDispatch is used
 * and the normal body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.component.MovieActionSellWishView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class UserActionListNewBinding extends ViewDataBinding {
    /**
     * Static hook checked at the start of the constructor and of every factory here; being static,
     * it is per class, so the subclass declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor assigns these view references once and does not change them afterwards; they
     * stay public so callers can reach each view directly without findViewById.
     */
    public MovieActionSellWishView actionView;
    public TextView comment;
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
     * The parameter i goes to ViewDataBinding as its local field count, and the subclass passes 0.
     * If the redirect takes this call, the early return leaves every view field below null.
     */
    public UserActionListNewBinding(Object obj, View view, int i, MovieActionSellWishView actionView, TextView comment, View divider, FrameLayout flTrailerPlay, RoundImageView image, ImageView ivTrailerPlay, LinearLayout llTitle, TextView recommend, TextView showings, LinearLayout showlayout, TextView title, TextView tvSelect, ImageView typeIcon) {
        super(obj, view, i);
        // The int is boxed with Integer.valueOf because the dispatcher receives all arguments in
        // one Object array, in the same order as the signature.
        Object[] objArr = {obj, view, Integer.valueOf(i), actionView, comment, divider, flTrailerPlay, image, ivTrailerPlay, llTitle, recommend, showings, showlayout, title, tvSelect, typeIcon};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bf2aa9103ccc9625408d467baac0982f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bf2aa9103ccc9625408d467baac0982f");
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

    /**
     * Here z is attachToParent: true adds the inflated root to viewGroup, and false uses viewGroup
     * only to give the root layout params.
     */
    public static UserActionListNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean is boxed as a Byte, so true becomes (byte) 1 and false becomes (byte) 0.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "58de30e84c477c8d977a0c0d6582ef61", 4611686018427387904L)) {
            return (UserActionListNewBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "58de30e84c477c8d977a0c0d6582ef61");
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActionListNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "3b211168a622b667a84f6221526fd26f", 4611686018427387904L)) {
            return (UserActionListNewBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "3b211168a622b667a84f6221526fd26f");
        }
        // The obj argument is used as the binding component. The cast holds because
        // inflateInternal builds the binding registered for this layout id.
        return (UserActionListNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_action_list_new, viewGroup, z, obj);
    }

    public static UserActionListNewBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "ba723565446ab5badf96a57c8c3b06ef", 4611686018427387904L)) {
            return (UserActionListNewBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "ba723565446ab5badf96a57c8c3b06ef");
        }
        // Inflates without a parent, so the returned root is detached and has no parent layout
        // params until the caller adds it to a container.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActionListNewBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "5470141949b58db34f2768368197df79", 4611686018427387904L)) {
            return (UserActionListNewBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "5470141949b58db34f2768368197df79");
        }
        // With a null parent and attachToParent set to false, the root is neither attached nor
        // sized by a container.
        return (UserActionListNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_action_list_new, null, false, obj);
    }

    /**
     * Wraps a view that was already inflated from this layout, so the view tree is reused rather
     * than inflated again.
     */
    public static UserActionListNewBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "62097d065044a5076cdb2b954a0320cd", 4611686018427387904L)) {
            return (UserActionListNewBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "62097d065044a5076cdb2b954a0320cd");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserActionListNewBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "513ff7d239329e495f243fb99c60083e", 4611686018427387904L)) {
            return (UserActionListNewBinding) PatchProxy.accessDispatch(objArr, null, redirect, true, "513ff7d239329e495f243fb99c60083e");
        }
        // The layout id tells the binding framework which binding class to build around view.
        return (UserActionListNewBinding) bind(obj, view, R.layout.user_action_list_new);
    }
}
