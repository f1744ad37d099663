package com.sankuai.common.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.MovieIntents;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.ReputationItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

import java.util.List;

public class MovieReputationScoreView extends AbstractReputationScoreView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieFake movie;

    private double readScore(MovieFake movieFake) {
        if (PatchProxy.isSupport(new Object[]{movieFake}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{movieFake}, this, changeQuickRedirect, false, "")).doubleValue();
        }
        return movieFake.getScore();
    }

    private List<ReputationItemModel> bindData(MovieFake movieFake) {
        if (PatchProxy.isSupport(new Object[]{movieFake}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{movieFake}, this, changeQuickRedirect, false, "");
        }
        this.movie = movieFake;
        this.scoreTypeView.setBackgroundResource(movieFake.getGlobalReleased() ? R.drawable.icon_movie_normal_score : R.drawable.icon_movie_pre_score);
        this.scoreView.setText(String.valueOf(movieFake.getScore()));
        this.ratingBar.setRating((float) (movieFake.getScore() / 2.0d));
        this.commentCountView.setText(getResources().getString(R.string.text_people, String.valueOf(MovieUtils.getWishFormatNum(movieFake.getScoreNum()))));
        return movieFake.distributions;
    }

    @Override
    public final void onScoreClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.movie.getComScorePersona() || this.movie.getPreScorePersona()) {
            Analyse.sendEvent("", new Object[]{});
            MovieIntents.openUri(getContext(), String.format("https://boxoffice.example/movie/%d/audienceRating", Long.valueOf(this.movie.getId())));
        }
    }

    @Override
    public final void onCommentClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (getContext() != null) {
            Analyse.sendEvent("", new Object[]{});
            ((Activity) getContext()).startActivityForResult(MovieIntents.openMovieCommentList(this.movie.getId(), 0, 0), 1030);
        }
    }

    public MovieReputationScoreView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieReputationScoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    public MovieReputationScoreView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public final double getScore(Object obj) {
        return readScore((MovieFake) obj);
    }

    @Override
    public final List getReputationItems(Object obj) {
        return bindData((MovieFake) obj);
    }
}
