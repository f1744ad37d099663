/*
 * Holds typed references to the views of the reputation rank board layout and provides the static
 * inflate entry points that build a binding for it. Both public inflate overloads fetch
 * DataBindingUtil's default component and pass it to a private inflateInternal. That method hands
 * the layout id to ViewDataBinding.inflateInternal and casts the result to this abstract type. The
 * concrete binding the library creates then calls the constructor, which stores the six view
 * references.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Binding for R.layout.drarevel_movie_reputation_rank_board_kt. The constructor sets the view fields
 * once. Every static entry point first checks for a ChangeQuickRedirect. When PatchProxy.isSupport
 * is true, the dispatched result is returned and the normal body does not run.
 */
public abstract class ReputationRankBoardBinding extends ViewDataBinding {
    /**
     * Static and null by default; every PatchProxy check below reads it on each call, so assigning
     * it changes behavior for all instances at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor sets these view fields from whatever views the subclass passes in; nothing
     * here checks them for null.
     */
    public TextView boardName;
    public TextView boardRank;
    public TextView boardTime;
    public RelativeLayout rootLayout;
    public RoundImageView avatar;
    public TextView topTv;

    @Deprecated
    private static ReputationRankBoardBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // attachToParent is carried as a byte, 1 for true and 0 for false, so that every argument
        // sits in the Object array handed to PatchProxy.
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Null is passed in place of an instance because the method is static; the integer keys
        // this particular method for the redirect lookup.
        if (PatchProxy.isSupport(args, null, redirect, 13176377)) {
            return (ReputationRankBoardBinding) PatchProxy.accessDispatch(args, null, redirect, 13176377);
        }
        // When attachToParent is true, the inflated root is added to viewGroup; either way the
        // parent supplies layout params, and the returned binding is cast to this type.
        return (ReputationRankBoardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_rank_board_kt, viewGroup, attachToParent, obj);
    }

    @Deprecated
    private static ReputationRankBoardBinding inflateInternal(LayoutInflater layoutInflater, Object obj) {
        Object[] args = {layoutInflater, obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6905035)) {
            return (ReputationRankBoardBinding) PatchProxy.accessDispatch(args, null, redirect, 6905035);
        }
        // No parent is given, so the root view is neither attached nor given parent layout params;
        // the caller must add binding.getRoot() itself.
        return (ReputationRankBoardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_rank_board_kt, null, false, obj);
    }

    public static ReputationRankBoardBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16210881)) {
            return (ReputationRankBoardBinding) PatchProxy.accessDispatch(args, null, redirect, 16210881);
        }
        // Uses the app-wide default DataBindingComponent; it is null unless one was set through
        // DataBindingUtil.
        return inflateInternal(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ReputationRankBoardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] args = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7730355)) {
            return (ReputationRankBoardBinding) PatchProxy.accessDispatch(args, null, redirect, 7730355);
        }
        return inflateInternal(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public ReputationRankBoardBinding(Object obj, View view, int i, TextView boardName, TextView boardRank, TextView boardTime, RelativeLayout rootLayout, RoundImageView avatar, TextView topTv) {
        // The parent receives 0 as the count of observable local fields; the parameter i is not
        // read anywhere in this constructor.
        super(obj, view, 0);
        Object[] args = {obj, view, 0, boardName, boardRank, boardTime, rootLayout, avatar, topTv};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a redirect handles construction, the method returns before any assignment, so the six
        // view fields stay null unless the redirect sets them.
        if (PatchProxy.isSupport(args, this, redirect, 4765920)) {
            PatchProxy.accessDispatch(args, this, redirect, 4765920);
            return;
        }
        this.boardName = boardName;
        this.boardRank = boardRank;
        this.boardTime = boardTime;
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.topTv = topTv;
    }
}
