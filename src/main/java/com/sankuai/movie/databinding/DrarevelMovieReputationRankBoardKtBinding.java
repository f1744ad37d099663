/*
 * Declares the binding type for the rank board layout, exposing six of its views as typed fields
 * alongside static factories. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component on to their deprecated twins. Those twins inflate or bind
 * the layout resource through ViewDataBinding and cast the result to this type. The constructor
 * copies the six views into fields after the base ViewDataBinding is set up. Every method checks
 * PatchProxy first and returns the redirected result when the redirect accepts the call.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * Gives typed access to six views of drarevel_movie_reputation_rank_board_kt. A subclass passes them
 * in through the constructor, in the order the parameters are declared.
 */
public abstract class DrarevelMovieReputationRankBoardKtBinding extends ViewDataBinding {
    /**
     * Never assigned in this class; each PatchProxy check copies it into a local before testing
     * for support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public TextView boardName;
    @NonNull
    public TextView boardRank;
    @NonNull
    public TextView boardTime;
    /**
     * A container type, unlike the four TextView fields.
     */
    @NonNull
    public RelativeLayout flRankInfo;
    @NonNull
    public RoundImageView rankImg;
    @NonNull
    public TextView topTv;

    /**
     * Four parameters share the TextView type. Passing boardName, boardRank, boardTime and topTv
     * in another order still compiles but puts the wrong view in each field.
     */
    public DrarevelMovieReputationRankBoardKtBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView boardName, TextView boardRank, TextView boardTime, RelativeLayout flRankInfo, RoundImageView rankImg, TextView topTv) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field count is boxed with Integer.valueOf so that it can travel in the Object array
        // with the views.
        Object[] params = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), boardName, boardRank, boardTime, flRankInfo, rankImg, topTv};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d12a15add7f1d2de9992f508801a9858", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "d12a15add7f1d2de9992f508801a9858");
            return;
        }
        // Each view reference is stored exactly as given; no null check is made here.
        this.boardName = boardName;
        this.boardRank = boardRank;
        this.boardTime = boardTime;
        this.flRankInfo = flRankInfo;
        this.rankImg = rankImg;
        this.topTv = topTv;
    }

    /**
     * Default-component entry point for inflating under a parent.
     */
    @NonNull
    public static DrarevelMovieReputationRankBoardKtBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        Object[] params = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "6a16d3093ec1f2d41fe260799952523b", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "6a16d3093ec1f2d41fe260799952523b");
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationRankBoardKtBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        Object[] params = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "504e9f433ffd632f9940a69101aa7c76", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "504e9f433ffd632f9940a69101aa7c76");
        }
        // inflateInternal inflates drarevel_movie_reputation_rank_board_kt and returns the binding
        // created for it. The cast assumes that binding extends this class.
        return (DrarevelMovieReputationRankBoardKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_rank_board_kt, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container.
     */
    @NonNull
    public static DrarevelMovieReputationRankBoardKtBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] params = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "fe72ff408790f3f909293ed43fa3248a", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "fe72ff408790f3f909293ed43fa3248a");
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationRankBoardKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] params = {inflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "4735705ba2d37dbb2e69bbeaa59e388b", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "4735705ba2d37dbb2e69bbeaa59e388b");
        }
        // root is null and attachToRoot is false here, so nothing is attached, and the caller has
        // to place the returned root view.
        return (DrarevelMovieReputationRankBoardKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_rank_board_kt, null, false, component);
    }

    /**
     * Wraps a view that was inflated earlier from this layout instead of inflating a new one.
     */
    public static DrarevelMovieReputationRankBoardKtBinding bind(@NonNull View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "f70ddcda1d3b58598c6607e46fa0b346", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "f70ddcda1d3b58598c6607e46fa0b346");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationRankBoardKtBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is boxed into the params array next to the view, as in the other
        // overloads.
        Object[] params = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "5b864eb987cf79fef1dee8e83064774d", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "5b864eb987cf79fef1dee8e83064774d");
        }
        // The argument order differs from the public bind: the component comes first, then the
        // view, then the layout id that names the layout the view must come from.
        return (DrarevelMovieReputationRankBoardKtBinding) bind(component, view, R.layout.drarevel_movie_reputation_rank_board_kt);
    }
}
