/*
 * Declares the binding type for a layout holding a rank board view and a recommend tag view,
 * together with static factories that return it. Each inflate overload without a component fetches
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin inflates the
 * layout resource through ViewDataBinding.inflateInternal and casts the result. bind works the
 * same way for a view that already exists. Every method offers its call to PatchProxy first and
 * returns the redirected result when the redirect accepts it.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.reputation.view.MovieReputationRankBoardView;
import com.sankuai.movie.reputation.view.MovieReputationRecommendTagView;

/**
 * Gives typed access to the rank board and recommend tag views of
 * drarevel_movie_reputation_rank_board_and_recommend_tag_kt. A subclass passes the views in through
 * the constructor.
 */
public abstract class DrarevelMovieReputationRankBoardAndRecommendTagKtBinding extends ViewDataBinding {
    /**
     * Shared redirect read by every PatchProxy check in this class; the class itself never assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public MovieReputationRankBoardView viewRankBoard;
    @NonNull
    public MovieReputationRecommendTagView viewRecommendTag;

    /**
     * super runs before the redirect check, so the base binding is always set up, even when the
     * two field assignments below are skipped.
     */
    public DrarevelMovieReputationRankBoardAndRecommendTagKtBinding(Object _bindingComponent, View _root, int _localFieldCount, MovieReputationRankBoardView viewRankBoard, MovieReputationRecommendTagView viewRecommendTag) {
        super(_bindingComponent, _root, _localFieldCount);
        // The int is boxed so that all arguments fit in one Object array for PatchProxy.
        Object[] params = {_bindingComponent, _root, Integer.valueOf(_localFieldCount), viewRankBoard, viewRecommendTag};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "85858492dac1d4684e410161887379b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "85858492dac1d4684e410161887379b9");
            return;
        }
        this.viewRankBoard = viewRankBoard;
        this.viewRecommendTag = viewRecommendTag;
    }

    /**
     * Inflates the layout into root, attaching it only when attachToRoot is true, using the
     * default component.
     */
    @NonNull
    public static DrarevelMovieReputationRankBoardAndRecommendTagKtBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte, 1 for true and 0 for false, so that it fits in the Object
        // array.
        Object[] params = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Static methods pass null as the receiver and true as the static flag, whereas the
        // constructor passes this and false.
        if (PatchProxy.isSupport(params, null, redirect, true, "2a8e7eab96c79e820d8eba223b526814", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "2a8e7eab96c79e820d8eba223b526814");
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationRankBoardAndRecommendTagKtBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        Object[] params = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0), component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "9371576759f4523b43c5c53ab2be4c82", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "9371576759f4523b43c5c53ab2be4c82");
        }
        // The layout resource id decides which layout is inflated. The cast holds only if the
        // binding created for that layout extends this class.
        return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_rank_board_and_recommend_tag_kt, root, attachToRoot, component);
    }

    @NonNull
    public static DrarevelMovieReputationRankBoardAndRecommendTagKtBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] params = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "918235073b99b8412a09f87a7f6cf3b3", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "918235073b99b8412a09f87a7f6cf3b3");
        }
        // Forwards with the default component instead of repeating the inflation logic.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationRankBoardAndRecommendTagKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        Object[] params = {inflater, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "a4aef856a9c8a92e4c86df74a0edb4ab", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "a4aef856a9c8a92e4c86df74a0edb4ab");
        }
        // With a null parent and attachToRoot false, the returned root view is detached, and the
        // caller must add it to a container.
        return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_rank_board_and_recommend_tag_kt, null, false, component);
    }

    public static DrarevelMovieReputationRankBoardAndRecommendTagKtBinding bind(@NonNull View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "a04e64d023caabbacc55b143e4dd9a66", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "a04e64d023caabbacc55b143e4dd9a66");
        }
        // Reuses a view that was already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationRankBoardAndRecommendTagKtBinding bind(@NonNull View view, @Nullable Object component) {
        Object[] params = {view, component};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "63bf02b7c6ebb1c5e1c2308681057dc5", 4611686018427387904L)) {
            return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) PatchProxy.accessDispatch(params, null, redirect, true, "63bf02b7c6ebb1c5e1c2308681057dc5");
        }
        // The layout id is passed along so that the existing view is bound as this layout; a view
        // from any other layout would not yield this binding type.
        return (DrarevelMovieReputationRankBoardAndRecommendTagKtBinding) bind(component, view, R.layout.drarevel_movie_reputation_rank_board_and_recommend_tag_kt);
    }
}
