/*
 * Gives typed access to the score, star rating and rating count views of the reputation score area
 * and provides the static inflate entry points for that layout. The public inflate overloads take
 * DataBindingUtil's default component into a private inflateInternal. That method passes the
 * layout id to ViewDataBinding.inflateInternal, with or without a parent, and casts the result. A
 * concrete binding then calls the constructor with the six mapped views, and the constructor
 * stores each in its field.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;

/**
 * Binding for R.layout.drarevel_movie_reputation_scorestar_content_kt: score, star rating and count
 * views under a ConstraintLayout root. Every static method and the constructor first let a patch
 * redirect handle the call.
 */
public abstract class ReputationScorestarContentBinding extends ViewDataBinding {
    /**
     * Static and null by default; the PatchProxy checks below read it on every call, so setting it
     * changes all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView countText;
    public RatingBar ratingBar;
    public TextView ratingLabel;
    public ConstraintLayout rootLayout;
    public DigitalScrollTextView scoreText;
    public LinearLayout starLayout;

    @Deprecated
    private static ReputationScorestarContentBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The boolean is stored as a byte, 1 for true and 0 for false, alongside the other
        // arguments in the PatchProxy array.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Null takes the place of an instance because the method is static.
        if (PatchProxy.isSupport(args, null, redirect, 8128248)) {
            return (ReputationScorestarContentBinding) PatchProxy.accessDispatch(args, null, redirect, 8128248);
        }
        // When attachToParent is true the inflated root is added to viewGroup; when false
        // viewGroup only provides layout params.
        return (ReputationScorestarContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_scorestar_content_kt, viewGroup, attachToParent, obj);
    }

    @Deprecated
    private static ReputationScorestarContentBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] args = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12929127)) {
            return (ReputationScorestarContentBinding) PatchProxy.accessDispatch(args, null, redirect, 12929127);
        }
        // Inflated with no parent, so the caller must attach binding.getRoot() and its layout
        // params come only from the layout file.
        return (ReputationScorestarContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_scorestar_content_kt, null, false, obj);
    }

    public static ReputationScorestarContentBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11753547)) {
            return (ReputationScorestarContentBinding) PatchProxy.accessDispatch(args, null, redirect, 11753547);
        }
        // The component is DataBindingUtil's default, which is null unless one was set.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ReputationScorestarContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12527288)) {
            return (ReputationScorestarContentBinding) PatchProxy.accessDispatch(args, null, redirect, 12527288);
        }
        // Same path as the one-argument form but keeps the parent and the attach choice.
        return inflateInternal(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public ReputationScorestarContentBinding(Object obj, View view, int i, ConstraintLayout rootLayout, DigitalScrollTextView scoreText, LinearLayout starLayout, RatingBar ratingBar, TextView ratingLabel, TextView countText) {
        // The parent receives 0 observable local fields; the parameter i is not read in this
        // constructor.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, rootLayout, scoreText, starLayout, ratingBar, ratingLabel, countText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a redirect handles construction, control returns before any assignment, so every view
        // field stays null unless the redirect fills it.
        if (PatchProxy.isSupport(args, this, redirect, 9345103)) {
            PatchProxy.accessDispatch(args, this, redirect, 9345103);
            return;
        }
        // Fields are assigned in parameter order, so the caller's argument order decides which
        // view lands in which field.
        this.rootLayout = rootLayout;
        this.scoreText = scoreText;
        this.starLayout = starLayout;
        this.ratingBar = ratingBar;
        this.ratingLabel = ratingLabel;
        this.countText = countText;
    }
}
