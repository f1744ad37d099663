/*
 * Declares the binding type for the user_rate_movie_item_new layout, a movie row with fourteen
 * views. Among them are a RatingBar with its container and number text, a RoundImageView image, a
 * trailer play frame with its icon, a type row, a title, showings, a comment and action texts, and
 * a select label. The constructor stores each view passed in by the concrete binding. The inflate
 * and bind overloads mirror UserInterestItemBinding: the non-deprecated ones add DataBindingUtil's
 * default component, and the deprecated ones call inflateInternal or bind with
 * R.layout.user_rate_movie_item_new. When PatchProxy reports a patch, each entry point returns the
 * patch's result or skips its body.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Holds no bound state of its own; the view fields are filled only by the constructor below.
 */
public abstract class UserRateMovieItemNewBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public TextView action;
    @NonNull
    public TextView comment;
    @NonNull
    public View divider;
    @NonNull
    public FrameLayout flTrailerPlay;
    @NonNull
    public RoundImageView image;
    @NonNull
    public ImageView ivTrailerPlay;
    @NonNull
    public LinearLayout llType;
    @NonNull
    public RatingBar score;
    @NonNull
    public LinearLayout scoreContainer;
    @NonNull
    public TextView scoreNum;
    @NonNull
    public TextView showings;
    @NonNull
    public TextView title;
    @NonNull
    public TextView tvSelect;
    @NonNull
    public ImageView typeIcon;

    /**
     * The view parameters come in alphabetical order of their field names, action through
     * typeIcon, and the concrete subclass must pass them in exactly this order; a new view changes
     * every position after it.
     */
    public UserRateMovieItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView action, TextView comment, View divider, FrameLayout flTrailerPlay, RoundImageView image, ImageView ivTrailerPlay, LinearLayout llType, RatingBar score, LinearLayout scoreContainer, TextView scoreNum, TextView showings, TextView title, TextView tvSelect, ImageView typeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        // Seventeen entries: the three base arguments, with the field count boxed as an Integer,
        // followed by the fourteen views in parameter order.
        Object[] args = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), action, comment, divider, flTrailerPlay, image, ivTrailerPlay, llType, score, scoreContainer, scoreNum, showings, title, tvSelect, typeIcon};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1080829a7c2e1bbeaf9c40721ee2588b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1080829a7c2e1bbeaf9c40721ee2588b");
            // With a patch in place, the assignments below are skipped and every view field stays
            // null.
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

    @NonNull
    public static UserRateMovieItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 so PatchProxy receives only objects.
        Object[] args = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5c0fae9db1a44a65b5d32e3e9e8de0ff", 4611686018427387904L)) {
            return (UserRateMovieItemNewBinding) PatchProxy.accessDispatch(args, null, redirect, true, "5c0fae9db1a44a65b5d32e3e9e8de0ff");
        }
        // The default component replaces the explicit one, so callers do not touch the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserRateMovieItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        Object[] args = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "aa64f00c4b2949921a52b587acb4935e", 4611686018427387904L)) {
            return (UserRateMovieItemNewBinding) PatchProxy.accessDispatch(args, null, redirect, true, "aa64f00c4b2949921a52b587acb4935e");
        }
        // A null root with attachToRoot false gives a detached row, which suits list adapters that
        // attach views themselves.
        return (UserRateMovieItemNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_rate_movie_item_new, root, attachToRoot, component);
    }

    @NonNull
    public static UserRateMovieItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "163b1183c31a7081e535996b7160c95b", 4611686018427387904L)) {
            return (UserRateMovieItemNewBinding) PatchProxy.accessDispatch(args, null, redirect, true, "163b1183c31a7081e535996b7160c95b");
        }
        // For inflating with no parent; forwards to the two-argument overload with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserRateMovieItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] args = {inflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2eb60f3bdf5bba8fc09e0fbb4c10a668", 4611686018427387904L)) {
            return (UserRateMovieItemNewBinding) PatchProxy.accessDispatch(args, null, redirect, true, "2eb60f3bdf5bba8fc09e0fbb4c10a668");
        }
        // Inflates without a parent, so the row's root has no layout parameters from a container
        // until one is attached.
        return (UserRateMovieItemNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_rate_movie_item_new, null, false, component);
    }

    public static UserRateMovieItemNewBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "eb8c1546dc2a0e14450ae4f7d23506a1", 4611686018427387904L)) {
            return (UserRateMovieItemNewBinding) PatchProxy.accessDispatch(args, null, redirect, true, "eb8c1546dc2a0e14450ae4f7d23506a1");
        }
        // For a row view that already exists; nothing is inflated, and the default component is
        // supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserRateMovieItemNewBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] args = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "943b5177c7cf9f0811a1e0baaa83b3d6", 4611686018427387904L)) {
            return (UserRateMovieItemNewBinding) PatchProxy.accessDispatch(args, null, redirect, true, "943b5177c7cf9f0811a1e0baaa83b3d6");
        }
        // The cast holds only if the view was inflated from user_rate_movie_item_new, whose layout
        // id is passed along to pick the binding.
        return (UserRateMovieItemNewBinding) bind(component, view, R.layout.user_rate_movie_item_new);
    }
}
