/*
 * Supplies the static inflate entry points for the recommend-tag layout and the parent constructor
 * that the concrete binding calls with the mapped tag text view. Both public inflate overloads
 * fetch DataBindingUtil's default component and route through the private inflateInternal pair,
 * which pass the layout id to ViewDataBinding.inflateInternal. The two-argument form inflates
 * without any parent. The result is cast to this abstract type, so the concrete class comes from
 * the library's layout-to-binding lookup.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Binding for R.layout.drarevel_movie_reputation_recommend_tag_kt. It exposes only tagText. Each
 * entry point defers to a patch redirect when PatchProxy.isSupport reports one.
 */
public abstract class ReputationRecommendTagBinding extends ViewDataBinding {
    /**
     * Null by default; each PatchProxy check in this class reads it, so setting it affects every
     * call and instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tagText;

    @Deprecated
    private static ReputationRecommendTagBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The boolean travels as a byte, 1 for true and 0 for false, inside the argument array
        // given to PatchProxy.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Null stands in for the instance because the method is static.
        if (PatchProxy.isSupport(args, null, redirect, 3609896)) {
            return (ReputationRecommendTagBinding) PatchProxy.accessDispatch(args, null, redirect, 3609896);
        }
        // If attachToParent is true, the root is added to viewGroup; otherwise viewGroup only
        // supplies layout params.
        return (ReputationRecommendTagBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_recommend_tag_kt, viewGroup, attachToParent, obj);
    }

    @Deprecated
    private static ReputationRecommendTagBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] args = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14856867)) {
            return (ReputationRecommendTagBinding) PatchProxy.accessDispatch(args, null, redirect, 14856867);
        }
        // Inflated without a parent, so the caller must attach the root view and its layout params
        // come only from the layout file.
        return (ReputationRecommendTagBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_recommend_tag_kt, null, false, obj);
    }

    public static ReputationRecommendTagBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13866669)) {
            return (ReputationRecommendTagBinding) PatchProxy.accessDispatch(args, null, redirect, 13866669);
        }
        // The default component is null unless one was installed through DataBindingUtil.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ReputationRecommendTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9417742)) {
            return (ReputationRecommendTagBinding) PatchProxy.accessDispatch(args, null, redirect, 9417742);
        }
        // Same route as the one-argument form, but keeps viewGroup and attachToParent.
        return inflateInternal(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public ReputationRecommendTagBinding(Object obj, View view, int i, TextView tagText) {
        // The parent receives 0 observable local fields; i is not read.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, tagText};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A redirect that handles construction returns early, leaving tagText null unless the
        // redirect sets it.
        if (PatchProxy.isSupport(args, this, redirect, 10583905)) {
            PatchProxy.accessDispatch(args, this, redirect, 10583905);
            return;
        }
        this.tagText = tagText;
    }
}
