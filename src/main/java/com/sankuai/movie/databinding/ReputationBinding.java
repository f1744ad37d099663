/*
 * Exposes six views of the movie reputation layout (the root ConstraintLayout, a title TextView,
 * the top-right view, the content container, the rank board container and the flipper) and
 * inflates that layout through the data binding library. The public inflate overloads differ only
 * in whether a parent and attach flag are given; both add the default binding component and reach
 * ViewDataBinding.inflateInternal through a private helper that casts the result to this type.
 * Each method first offers its arguments to PatchProxy and returns the dispatched result instead
 * of running its body when isSupport reports true.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.reputation.AwardAndOneSentenceViewFlipper;
import com.sankuai.movie.reputation.view.MovieReputationContentContainerView;
import com.sankuai.movie.reputation.view.MovieReputationRankBoardAndRecommendTagContainer;
import com.sankuai.movie.reputation.view.MovieReputationTopRightView;

public abstract class ReputationBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy call in this class and by all instances, since it is static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AwardAndOneSentenceViewFlipper awardViewFlipper;

    public MovieReputationContentContainerView contentContainerView;

    public MovieReputationRankBoardAndRecommendTagContainer rankBoardContainer;

    /**
     * The layout root; in ReputationBindingImpl it comes from bindings[0], the only one of the six
     * slots with no entry in the id table.
     */
    public ConstraintLayout rootLayout;

    public TextView movieReputationTitle;

    public MovieReputationTopRightView topRightView;

    public static ReputationBinding inflate(LayoutInflater layoutInflater) {
        Object[] params = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = ReputationBinding.changeQuickRedirect;
        // Built without a parent, so the returned root is detached and has no parent layout params
        // yet.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 13169669) ? (ReputationBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 13169669) : inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated//数据绑定不推荐用这个方法
    private static ReputationBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // attachToParent is encoded as byte 1 or 0 only for the PatchProxy argument array.
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ReputationBinding.changeQuickRedirect;
        // The cast succeeds only when the binding created for the reputation layout id is a
        // subtype of this class.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 12474676) ? (ReputationBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 12474676) : (ReputationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_kt, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated//数据绑定不推荐用这个方法
    private static ReputationBinding inflateInternal(LayoutInflater layoutInflater, Object bindingComponent) {
        Object[] params = {layoutInflater, bindingComponent};
        ChangeQuickRedirect changeQuickRedirect = ReputationBinding.changeQuickRedirect;
        // Equivalent to the four-argument helper called with a null parent and attachToParent
        // false.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 14867444) ? (ReputationBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 14867444) : (ReputationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_kt, null, false, bindingComponent);
    }

    public ReputationBinding(Object bindingComponent, View view, int i, MovieReputationContentContainerView movieReputationContentContainerView, ConstraintLayout constraintLayout, TextView textView, MovieReputationRankBoardAndRecommendTagContainer movieReputationRankBoardAndRecommendTagContainer, MovieReputationTopRightView movieReputationTopRightView, AwardAndOneSentenceViewFlipper awardAndOneSentenceViewFlipper) {
        // 0 is passed as the observed-field count whatever the int parameter holds.
        super(bindingComponent, view, 0);
        Object[] params = {bindingComponent, view, 0, movieReputationContentContainerView, constraintLayout, textView, movieReputationRankBoardAndRecommendTagContainer, movieReputationTopRightView, awardAndOneSentenceViewFlipper};
        ChangeQuickRedirect changeQuickRedirect = ReputationBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 14870369)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 14870369);
            // This early return leaves all six view fields null.
            return;
        }
        // Parameter order differs from field declaration order: the content container comes first
        // and the flipper last, so subclasses must pass views in this parameter order.
        this.contentContainerView = movieReputationContentContainerView;
        this.rootLayout = constraintLayout;
        this.movieReputationTitle = textView;
        this.rankBoardContainer = movieReputationRankBoardAndRecommendTagContainer;
        this.topRightView = movieReputationTopRightView;
        this.awardViewFlipper = awardAndOneSentenceViewFlipper;
    }

    public static ReputationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object[] params = {layoutInflater, viewGroup, attachToParent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ReputationBinding.changeQuickRedirect;
        // Example: a RecyclerView parent with attachToParent false gives correct layout params
        // without adding the root, which the list then adds itself.
        return PatchProxy.isSupport(params, null, changeQuickRedirect, 1378764) ? (ReputationBinding) PatchProxy.accessDispatch(params, null, changeQuickRedirect, 1378764) : inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
