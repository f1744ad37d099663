/*
 * Holds typed references to the six views of the drarevel_movie_reputation_kt layout and offers
 * static factories that create it. The inflate and bind variants without a component argument
 * fetch DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * data binding library returns the concrete instance for that id.
 * DrarevelMovieReputationKtBindingImpl's constructors end in this class's constructor. The
 * constructor and every method first ask PatchProxy whether changeQuickRedirect routes the call
 * elsewhere; if it does, they return the dispatched result instead of running the body.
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

/**
 * Binding for the drarevel_movie_reputation_kt layout. Each public field holds one view from that
 * layout and is assigned once, in the constructor.
 */
public abstract class DrarevelMovieReputationKtBinding extends ViewDataBinding {
    /**
     * Never assigned here, so it is null by default. Every method passes it to
     * PatchProxy.isSupport, which decides whether the call is dispatched instead of run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieReputationContentContainerView contentContainer;
    /**
     * The root ConstraintLayout of the layout; the Impl subclass passes it from slot 0 of its
     * mapped views.
     */
    public ConstraintLayout movieKoubei;
    public TextView movieReputationTitle;
    public MovieReputationRankBoardAndRecommendTagContainer rankBoardAndRecommendTagContainer;
    public MovieReputationTopRightView topRightView;
    public AwardAndOneSentenceViewFlipper viewAwardOneSentence;

    /**
     * Called by the Impl subclass with the views it has already looked up. super must run first,
     * as Java requires. When PatchProxy takes the call, the constructor returns before any field
     * below is assigned, so all six stay null.
     */
    public DrarevelMovieReputationKtBinding(Object obj, View view, int i, MovieReputationContentContainerView movieReputationContentContainerView, ConstraintLayout constraintLayout, TextView textView, MovieReputationRankBoardAndRecommendTagContainer movieReputationRankBoardAndRecommendTagContainer, MovieReputationTopRightView movieReputationTopRightView, AwardAndOneSentenceViewFlipper awardAndOneSentenceViewFlipper) {
        super(obj, view, i);
        // The arguments are boxed into one array, with the int as an Integer, so the patch check
        // and the dispatch see the same values.
        Object[] objArr = {obj, view, Integer.valueOf(i), movieReputationContentContainerView, constraintLayout, textView, movieReputationRankBoardAndRecommendTagContainer, movieReputationTopRightView, awardAndOneSentenceViewFlipper};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ecd6dad98599adc8c2a0ca3c81b44f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ecd6dad98599adc8c2a0ca3c81b44f5");
            return;
        }
        this.contentContainer = movieReputationContentContainerView;
        this.movieKoubei = constraintLayout;
        this.movieReputationTitle = textView;
        this.rankBoardAndRecommendTagContainer = movieReputationRankBoardAndRecommendTagContainer;
        this.topRightView = movieReputationTopRightView;
        this.viewAwardOneSentence = awardAndOneSentenceViewFlipper;
    }

    /**
     * z is the attachToParent flag of inflateInternal: when true, the inflated root is added to
     * viewGroup as well as being laid out with its parameters.
     */
    public static DrarevelMovieReputationKtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The boolean travels to the patch check as a Byte, 1 for true and 0 for false.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e9681ddb1789ec24fc61d157eb133817", 4611686018427387904L)) {
            return (DrarevelMovieReputationKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e9681ddb1789ec24fc61d157eb133817");
        }
        // Uses the process-wide default component, which lets callers skip the deprecated overload
        // below.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationKtBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0), obj};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3b0bf9928a19dfd18552cda53aadeb1f", 4611686018427387904L)) {
            return (DrarevelMovieReputationKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3b0bf9928a19dfd18552cda53aadeb1f");
        }
        // The layout id selects which binding class the library builds, and the cast relies on
        // that class extending this one.
        return (DrarevelMovieReputationKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_kt, viewGroup, z, obj);
    }

    /**
     * Inflates without a parent, so the caller must add the returned root to a view hierarchy
     * itself.
     */
    public static DrarevelMovieReputationKtBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "207d92de65ccbfdfe88997b36283c97b", 4611686018427387904L)) {
            return (DrarevelMovieReputationKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "207d92de65ccbfdfe88997b36283c97b");
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationKtBinding inflate(LayoutInflater layoutInflater, Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "14cfe3f4e9fd5ba6f61417b6ff4638e2", 4611686018427387904L)) {
            return (DrarevelMovieReputationKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "14cfe3f4e9fd5ba6f61417b6ff4638e2");
        }
        // A null parent and attachToParent false mean no parent layout parameters are applied to
        // the root.
        return (DrarevelMovieReputationKtBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.drarevel_movie_reputation_kt, null, false, obj);
    }

    /**
     * Binds a view that was inflated earlier from drarevel_movie_reputation_kt, using the default
     * component.
     */
    public static DrarevelMovieReputationKtBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fce6ddaeaf189ad1422322de6f166ebb", 4611686018427387904L)) {
            return (DrarevelMovieReputationKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fce6ddaeaf189ad1422322de6f166ebb");
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrarevelMovieReputationKtBinding bind(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect = DrarevelMovieReputationKtBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "691b8168f692ff224b815d2cdf9acf72", 4611686018427387904L)) {
            return (DrarevelMovieReputationKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "691b8168f692ff224b815d2cdf9acf72");
        }
        // The view must be the root of drarevel_movie_reputation_kt. The layout id tells the binder
        // which generated class to create.
        return (DrarevelMovieReputationKtBinding) bind(obj, view, R.layout.drarevel_movie_reputation_kt);
    }
}
