/*
 * Declares the typed view fields for the score-and-stars layout and the static entry points that
 * create a binding for it. A binding comes either from inflating
 * drarevel_movie_reputation_scorestar_content_kt or from wrapping a view already inflated from it.
 * The short inflate and bind overloads fill in DataBindingUtil's default component and forward to
 * the deprecated overloads, which call inflateInternal or bind with the layout id. The framework
 * then builds the concrete Impl, whose constructor passes the mapped views up to this constructor.
 * Every method starts with a PatchProxy check that, when a redirect is registered, returns its
 * result in place of the body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.DigitalScrollTextView;
import com.sankuai.movie.reputation.view.MovieReputationProvinceDistributionView;

/**
 * Abstract binding for drarevel_movie_reputation_scorestar_content_kt. The Impl subclass maps the
 * seven views and passes them in.
 */
public abstract class DrarevelMovieReputationScorestarContentKtBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public ConstraintLayout clReputationMainScore;
    @NonNull
    public DigitalScrollTextView dstvScoreRaterNum;
    @NonNull
    public LinearLayout llScoreDistribution;
    @NonNull
    public MovieReputationProvinceDistributionView provinceDistributionView;
    @NonNull
    public RatingBar ratingBarScoreStars;
    @NonNull
    public TextView tvScore;
    @NonNull
    public TextView tvScoreDes;

    public DrarevelMovieReputationScorestarContentKtBinding(Object obj, View view, int i, ConstraintLayout clReputationMainScore, DigitalScrollTextView dstvScoreRaterNum, LinearLayout llScoreDistribution, MovieReputationProvinceDistributionView provinceDistributionView, RatingBar ratingBarScoreStars, TextView tvScore, TextView tvScoreDes) {
        super(obj, view, i);
        Object[] objArr = {obj, view, new Integer(i), clReputationMainScore, dstvScoreRaterNum, llScoreDistribution, provinceDistributionView, ratingBarScoreStars, tvScore, tvScoreDes};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00ad74ae3c128f666c73e0248c5481e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00ad74ae3c128f666c73e0248c5481e4");
            return;
        }
        this.clReputationMainScore = clReputationMainScore;
        this.dstvScoreRaterNum = dstvScoreRaterNum;
        this.llScoreDistribution = llScoreDistribution;
        this.provinceDistributionView = provinceDistributionView;
        this.ratingBarScoreStars = ratingBarScoreStars;
        this.tvScore = tvScore;
        this.tvScoreDes = tvScoreDes;
    }

    @NonNull
    public static DrarevelMovieReputationScorestarContentKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] given
        // to PatchProxy; static methods pass null as the receiver and true as the static flag.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dd434a8d2e95ff186265f2176d3a86b0", 4611686018427387904L)) {
            return (DrarevelMovieReputationScorestarContentKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dd434a8d2e95ff186265f2176d3a86b0");
        }
        // Forwards with the default DataBindingComponent, which is null unless one was installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationScorestarContentKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup view, boolean attachToRoot, @Nullable Object obj) {
        Object[] objArr = {inflater, view, new Byte(attachToRoot ? (byte) 1 : 0), obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bb07159471d3ad16c701ed5ffa60df39", 4611686018427387904L)) {
            return (DrarevelMovieReputationScorestarContentKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bb07159471d3ad16c701ed5ffa60df39");
        }
        // The parent may be null; otherwise it supplies layout params and, when attachToRoot is
        // true, becomes the parent of the inflated views.
        return (DrarevelMovieReputationScorestarContentKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_scorestar_content_kt, view, attachToRoot, obj);
    }

    @NonNull
    public static DrarevelMovieReputationScorestarContentKtBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9caad8c00db5e3ea2ff2932259d13fe2", 4611686018427387904L)) {
            return (DrarevelMovieReputationScorestarContentKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9caad8c00db5e3ea2ff2932259d13fe2");
        }
        // Inflates with no parent and no attachment by way of the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationScorestarContentKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        Object[] objArr = {inflater, obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "445c1f0425657ab9811478caabee2478", 4611686018427387904L)) {
            return (DrarevelMovieReputationScorestarContentKtBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "445c1f0425657ab9811478caabee2478");
        }
        // With a null parent, the layout params declared on the XML root are not applied, as with
        // any LayoutInflater call given no root.
        return (DrarevelMovieReputationScorestarContentKtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drarevel_movie_reputation_scorestar_content_kt, null, false, obj);
    }

    @NonNull
    public static DrarevelMovieReputationScorestarContentKtBinding bind(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "65c5788ad9195bf4a37174a5f312497a", 4611686018427387904L)) {
            return (DrarevelMovieReputationScorestarContentKtBinding) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "65c5788ad9195bf4a37174a5f312497a");
        }
        // Meant for a view already inflated from this layout; it forwards with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrarevelMovieReputationScorestarContentKtBinding bind(@NonNull View view, @Nullable Object obj) {
        if (PatchProxy.isSupport(new Object[]{view, obj}, null, changeQuickRedirect, true, "46c5903a4b12fbebf9f81bac211a324c", 4611686018427387904L)) {
            return (DrarevelMovieReputationScorestarContentKtBinding) PatchProxy.accessDispatch(new Object[]{view, obj}, null, changeQuickRedirect, true, "46c5903a4b12fbebf9f81bac211a324c");
        }
        // bind is given the layout id so the framework can build the matching Impl around the
        // existing view rather than inflating a new one.
        return (DrarevelMovieReputationScorestarContentKtBinding) bind(obj, view, R.layout.drarevel_movie_reputation_scorestar_content_kt);
    }
}
