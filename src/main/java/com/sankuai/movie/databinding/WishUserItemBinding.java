/*
 * Declares the views of a wish-user item layout as public fields: a title TextView, three
 * AvatarViews and three plain Views (mengcengOne, mengcengTwo, mengcengThree). It also provides
 * static inflate entry points for R.layout.drarevel_movie_wish_user_item_kt. Each inflate overload
 * passes DataBindingUtil's default component to a private inflateInternal, which has
 * ViewDataBinding.inflateInternal inflate the layout and casts the result. The single-argument
 * form uses no parent and does not attach. The constructor only stores the seven views, and each
 * method offers its call to PatchProxy first.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.author.AvatarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class WishUserItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The subclass fills these from binding slots 3, 7 and 5, in declaration order.
     */
    public AvatarView avatarOne;
    public AvatarView avatarThree;
    public AvatarView avatarTwo;
    /**
     * The subclass fills these from binding slots 4, 8 and 6, in declaration order.
     */
    public View mengcengOne;
    public View mengcengThree;
    public View mengcengTwo;
    public TextView titleView;

    /**
     * The parameter order is the mengceng Views, then the title, then the avatars, which differs
     * from the field order; a swap among same-typed parameters compiles but stores the wrong view.
     */
    public WishUserItemBinding(Object obj, View view, int i, View mengcengOne, View mengcengThree, View mengcengTwo, TextView titleView, AvatarView avatarOne, AvatarView avatarThree, AvatarView avatarTwo) {
        // Passes 0 observable fields whatever i holds.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, mengcengOne, mengcengThree, mengcengTwo, titleView, avatarOne, avatarThree, avatarTwo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8059466)) {
            PatchProxy.accessDispatch(args, this, redirect, 8059466);
            return;
        }
        // Skipped when PatchProxy takes the call, in which case all seven fields stay null.
        this.mengcengOne = mengcengOne;
        this.mengcengThree = mengcengThree;
        this.mengcengTwo = mengcengTwo;
        this.titleView = titleView;
        this.avatarOne = avatarOne;
        this.avatarThree = avatarThree;
        this.avatarTwo = avatarTwo;
    }

    /**
     * attachToParent travels as a Byte, 1 or 0, in the argument array; the unpatched path uses the
     * default component.
     */
    public static WishUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Object[] args = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 12781067) ? (WishUserItemBinding) PatchProxy.accessDispatch(args, null, redirect, 12781067) : inflateInternal(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static WishUserItemBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        Object[] args = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0), bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The cast throws if the inflated layout is bound to a class other than this one.
        return PatchProxy.isSupport(args, null, redirect, 15478771) ? (WishUserItemBinding) PatchProxy.accessDispatch(args, null, redirect, 15478771) : (WishUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_wish_user_item_kt, parent, attachToParent, bindingComponent);
    }

    /**
     * Same as the three-argument overload, with no parent and no attach.
     */
    public static WishUserItemBinding inflate(LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 905801) ? (WishUserItemBinding) PatchProxy.accessDispatch(args, null, redirect, 905801) : inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static WishUserItemBinding inflateInternal(LayoutInflater inflater, Object bindingComponent) {
        Object[] args = {inflater, bindingComponent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The null parent and false produce a detached root that the caller must place in a
        // hierarchy.
        return PatchProxy.isSupport(args, null, redirect, 5119443) ? (WishUserItemBinding) PatchProxy.accessDispatch(args, null, redirect, 5119443) : (WishUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_wish_user_item_kt, null, false, bindingComponent);
    }
}
