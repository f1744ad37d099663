/*
 * Fills the movie-info feature area with the pre-show variant: a labelled score, a count of people
 * who scored and a wish count. setupSubviews inflates movie_cinema_info_feature_preshow, keeps
 * references to its three TextViews and passes the inflated view, together with the
 * movie_feature_layout placeholder, to ImageLoader2.replaceView. bindSubclassMovie then writes
 * Movie values into those fields, so it must run after setupSubviews.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Movie;
import com.drarevel.android.cinema.util.ImageLoader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieInfoBlockPreShow extends MovieInfoBlockBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are assigned only in setupSubviews and stay null until then, yet
     * bindSubclassMovie dereferences all three.
     */
    public TextView preShowScore;
    public TextView scoredCount;
    public TextView wishedCount;

    public MovieInfoBlockPreShow(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1df0c1da4cafb19ee8272989cd7fe95c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1df0c1da4cafb19ee8272989cd7fe95c");
        }
    }

    @Override
    public final void setupSubviews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "268251be0a40c4e4bee07dd9572a3ade", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "268251be0a40c4e4bee07dd9572a3ade");
            return;
        }
        // Looks up the placeholder before inflating. The feature view is inflated without a root,
        // so it joins the hierarchy only through replaceView.
        View container = findViewById(R.id.movie_feature_layout);
        View featureView = inflate(getContext(), R.layout.movie_cinema_info_feature_preshow, null);
        preShowScore = (TextView) featureView.findViewById(R.id.pre_show_score);
        scoredCount = (TextView) featureView.findViewById(R.id.scored_count);
        wishedCount = (TextView) featureView.findViewById(R.id.wished_count);
        ImageLoader2.replaceView(container, featureView);
    }

    @Override
    public final void bindSubclassMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "9588daf1777ea04ab1e52a6db97ddfcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "9588daf1777ea04ab1e52a6db97ddfcc");
            return;
        }
        // The score is concatenated unformatted, so 8.5 shows as the prefix followed by " 8.5",
        // and an unscored 0 shows as "0.0".
        String prefix = com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getString(R.string.movie_pre_show_prefix);
        double score = movie.getScore();
        preShowScore.setText(prefix + " " + score);
        // movie_scored_num is used as a format pattern with the score count as its one argument.
        // The wish count is joined directly to its suffix string, with no space between them.
        scoredCount.setText(String.format(com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getString(R.string.movie_scored_num), movie.getScoreNum()));
        wishedCount.setText(movie.getWish() + com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getString(R.string.movie_wish_count_suffix));
    }

}
