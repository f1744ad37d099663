/*
 * Holds the two child views of the rank board and recommend tag layout and provides static
 * factories that inflate that layout through the data binding library. Both public inflate
 * overloads add DataBindingUtil's default binding component and call a private inflateInternal,
 * which has ViewDataBinding.inflateInternal build the layout and casts the result to this type.
 * Every method first offers its argument array to PatchProxy; when isSupport reports true, the
 * accessDispatch result is used and the rest of the body is skipped.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.reputation.view.MovieReputationRankBoardView;
import com.sankuai.movie.reputation.view.MovieReputationRecommendTagView;

public abstract class RankBoardRecommendTagBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class; being static,
     * one value serves all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in the constructor from the view the subclass maps; public and non-final, so
     * callers read the inflated rank board view straight from this field.
     */
    public MovieReputationRankBoardView viewRankBoard;

    public MovieReputationRecommendTagView viewRecommendTag;

    public static RankBoardRecommendTagBinding inflate(LayoutInflater layoutInflater) {
        Object[] params = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBinding.changeQuickRedirect;
        // With no parent the layout is built detached, so the caller must add getRoot() to a view
        // tree itself.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 12291021) ? (RankBoardRecommendTagBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 12291021) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated//数据绑定不推荐用这个方法
    private static RankBoardRecommendTagBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The boolean is packed as byte 1 or 0 only in the array handed to PatchProxy; the inflate
        // call below still receives the boolean.
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBinding.changeQuickRedirect;
        // The cast holds only if the binding the data binding library creates for this layout id
        // extends this class; otherwise it throws ClassCastException.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 13677714) ? (RankBoardRecommendTagBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 13677714) : (RankBoardRecommendTagBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_rank_board_and_recommend_tag_kt, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated//数据绑定不推荐用这个方法
    private static RankBoardRecommendTagBinding inflateInternal(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] params = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBinding.changeQuickRedirect;
        // Same path as the four-argument helper with parent null and attachToParent false.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 15214631) ? (RankBoardRecommendTagBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 15214631) : (RankBoardRecommendTagBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_rank_board_and_recommend_tag_kt, null, false, bindingComponent);
    }

    public RankBoardRecommendTagBinding(Object bindingComponent, View view, int i, MovieReputationRankBoardView movieReputationRankBoardView, MovieReputationRecommendTagView movieReputationRecommendTagView) {
        // The int parameter is not forwarded; 0 is passed as ViewDataBinding's count of observed
        // local fields.
        super(bindingComponent, view, 0);
        Object[] params = {bindingComponent, view, 0, movieReputationRankBoardView, movieReputationRecommendTagView};
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13354117)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13354117);
            // Returning here skips both assignments below, so the two view fields stay null on
            // this path.
            return;
        }
        this.viewRankBoard = movieReputationRankBoardView;
        this.viewRecommendTag = movieReputationRecommendTagView;
    }

    public static RankBoardRecommendTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = RankBoardRecommendTagBinding.changeQuickRedirect;
        // Example: inflate(inflater, list, false) uses list only to build layout params and
        // returns a detached root, while true also adds the root to list.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 2556100) ? (RankBoardRecommendTagBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 2556100) : inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
