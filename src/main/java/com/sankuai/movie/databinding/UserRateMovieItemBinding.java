/*
 * Exposes fourteen views of the R.layout.user_rate_movie_item_new layout, among them a RatingBar
 * score and its scoreNum text, as public fields, and creates the binding by inflation. The
 * constructor stores the views passed by the generated subclass. Both public inflate overloads
 * supply DataBindingUtil's default component to private overloads, which inflate the layout
 * through ViewDataBinding.inflateInternal and cast the result. Every method first checks
 * PatchProxy against the shared static changeQuickRedirect and, when a replacement applies,
 * returns its result without running the body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class UserRateMovieItemBinding extends ViewDataBinding {
    /**
     * Checked by PatchProxy.isSupport at the start of the constructor and of each inflate
     * overload.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All view fields are public and non-final; they stay null if the constructor call is
     * redirected.
     */
    public TextView action;

    public TextView comment;

    /**
     * Declared as a plain View, so the divider can be any widget type.
     */
    public View divider;

    public FrameLayout flTrailerPlay;

    public RoundImageView image;

    public ImageView ivTrailerPlay;

    public LinearLayout llType;

    /**
     * score holds the RatingBar, while scoreNum and scoreContainer hold the text and layout that
     * belong with it in the layout.
     */
    public RatingBar score;

    public LinearLayout scoreContainer;

    public TextView scoreNum;

    public TextView showings;

    public TextView title;

    public TextView tvSelect;

    public ImageView typeIcon;

    /**
     * The subclass supplies the views cast from its bindings array, and each is assigned to the
     * field of the same name.
     */
    public UserRateMovieItemBinding(Object component, View view, int fieldCount, TextView action, TextView comment, View divider, FrameLayout flTrailerPlay, RoundImageView image, ImageView ivTrailerPlay, LinearLayout llType, RatingBar score, LinearLayout scoreContainer, TextView scoreNum, TextView showings, TextView title, TextView tvSelect, ImageView typeIcon) {
        // The base constructor always gets 0 here, whatever fieldCount says, so no observable
        // fields are tracked.
        super(component, view, 0);
        // The boxed argument array, with fieldCount recorded as 0, is what a replacement
        // implementation receives.
        Object[] args = {component, view, 0, action, comment, divider, flTrailerPlay, image, ivTrailerPlay, llType, score, scoreContainer, scoreNum, showings, title, tvSelect, typeIcon};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When redirected, the return skips all fourteen field assignments.
        if (PatchProxy.isSupport(args, this, redirect, 12524738)) {
            PatchProxy.accessDispatch(args, this, redirect, 12524738);
            return;
        }
        this.action = action;
        this.comment = comment;
        this.divider = divider;
        this.flTrailerPlay = flTrailerPlay;
        this.image = image;
        this.ivTrailerPlay = ivTrailerPlay;
        this.llType = llType;
        this.score = score;
        this.scoreContainer = scoreContainer;
        this.scoreNum = scoreNum;
        this.showings = showings;
        this.title = title;
        this.tvSelect = tvSelect;
        this.typeIcon = typeIcon;
    }

    public static UserRateMovieItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a byte in the argument array, for example true becomes (byte)
        // 1.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Without dispatch, delegates to the four-argument overload with
        // androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
        return PatchProxy.isSupport(args, null, redirect, 15326336) ? (UserRateMovieItemBinding) PatchProxy.accessDispatch(args, null, redirect, 15326336) : inflate(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static UserRateMovieItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The cast holds because inflateInternal returns the binding generated for
        // R.layout.user_rate_movie_item_new.
        return PatchProxy.isSupport(args, null, redirect, 11548229) ? (UserRateMovieItemBinding) PatchProxy.accessDispatch(args, null, redirect, 11548229) : (UserRateMovieItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_rate_movie_item_new, viewGroup, attachToParent, component);
    }

    /**
     * Parentless variant that delegates to the private overload with the default component.
     */
    public static UserRateMovieItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 15928968) ? (UserRateMovieItemBinding) PatchProxy.accessDispatch(args, null, redirect, 15928968) : inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static UserRateMovieItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        Object[] args = {layoutInflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Passes null and false, so the returned root has no parent until the caller adds it.
        return PatchProxy.isSupport(args, null, redirect, 15607808) ? (UserRateMovieItemBinding) PatchProxy.accessDispatch(args, null, redirect, 15607808) : (UserRateMovieItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.user_rate_movie_item_new, null, false, component);
    }
}
