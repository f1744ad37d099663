/*
 * Shows the released-movie variant of the feature area: either a score with its tag and a
 * scored-by count, or a no-score label when the score is zero. setupSubviews inflates
 * movie_cinema_info_feature_release, keeps four TextViews and passes the view with the
 * movie_feature_layout placeholder to ImageLoader2.replaceView, so bindSubclassMovie must come
 * after it. formatCount shortens counts of ten thousand or more into units of ten thousand with
 * one decimal, using roundToOneDecimal to round half up.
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

import java.math.BigDecimal;

public class MovieInfoBlockRelease extends MovieInfoBlockBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These four fields stay null until setupSubviews assigns them.
     */
    public TextView score;
    public TextView scoredCount;
    public TextView noScore;
    public TextView scoreTag;

    public MovieInfoBlockRelease(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "88bc7892316a3990378fad4a7db286c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "88bc7892316a3990378fad4a7db286c0");
        }
    }

    @Override
    public final void setupSubviews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e407c06519dd02b6fbb6a9657c510e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e407c06519dd02b6fbb6a9657c510e8");
            return;
        }
        View container = findViewById(R.id.movie_feature_layout);
        View featureView = inflate(getContext(), R.layout.movie_cinema_info_feature_release, null);
        score = (TextView) featureView.findViewById(R.id.score);
        scoredCount = (TextView) featureView.findViewById(R.id.scored_count);
        noScore = (TextView) featureView.findViewById(R.id.no_score);
        scoreTag = (TextView) featureView.findViewById(R.id.score_tag);
        ImageLoader2.replaceView(container, featureView);
    }

    @Override
    public final void bindSubclassMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "8aba5c1127c1636087cc9c7855207e79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "8aba5c1127c1636087cc9c7855207e79");
            return;
        }
        // A score of exactly zero means the movie has no score, and only noScore is shown. Both
        // branches set the visibility of all four views, so a block that is bound again to another
        // movie switches fully between the two states.
        if (movie.getScore() == 0) {
            score.setVisibility(GONE);
            noScore.setVisibility(VISIBLE);
            scoredCount.setVisibility(GONE);
            scoreTag.setVisibility(GONE);
        } else {
            score.setText(String.valueOf(movie.getScore()));
            score.setVisibility(VISIBLE);
            noScore.setVisibility(GONE);
            scoredCount.setVisibility(VISIBLE);
            scoreTag.setVisibility(VISIBLE);
            // The count text is built in two steps: formatCount fills movie_score_num for large
            // counts, and that result fills movie_audience_scored_num.
            scoredCount.setText(String.format(com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getString(R.string.movie_audience_scored_num), formatCount(movie.getScoreNum(), com.drarevel.android.base.copywriter.CopyWriter.getInstance(getContext()).getString(R.string.movie_score_num))));
        }
    }

    /**
     * Counts below 10000 are printed as they are, for example 9999 gives "9999". At 10000 or more,
     * the count is divided by 10000 as a float and rounded to one decimal: 123456 gives 12.3456,
     * which rounds to 12.3, and "12.3" then fills pattern. Exactly 10000 gives "1.0".
     */
    private static String formatCount(long count, String pattern) {
        if (PatchProxy.isSupport(new Object[]{new Long(count), pattern}, null, changeQuickRedirect, true, "1eb3ac0ef0c75b1d8b38065dbc48d234", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(count), pattern}, null, changeQuickRedirect, true, "1eb3ac0ef0c75b1d8b38065dbc48d234");
        } else {
            if (count >= 10000) {
                return String.format(pattern, String.valueOf(roundToOneDecimal(count / 10000f, 1)));
            } else {
                return String.valueOf(count);
            }
        }
    }


    //计算并保留一位小数,四舍五入
    private static float roundToOneDecimal(float count, int i) {
        if (PatchProxy.isSupport(new Object[]{count, 1}, null, changeQuickRedirect, true, "aa0b2ee6942a8ca7f508dfdb4f2b5d4c", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{count, 1}, null, changeQuickRedirect, true, "aa0b2ee6942a8ca7f508dfdb4f2b5d4c")).floatValue();
        } else {
            // Building the BigDecimal from Float.toString starts from the digits the float prints
            // rather than its exact binary value. Dividing by ONE at scale 1 with ROUND_HALF_UP
            // then rounds 12.3456 to 12.3 and 12.35 to 12.4.
            BigDecimal db = new BigDecimal(Float.toString(count));
            return db.divide(BigDecimal.ONE, 1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

}
