/*
 * Movie info block for a released film: it shows the score with a tag and an audience scored
 * count, or only a no-score label when the score is zero. setupContent inflates the release
 * layout, keeps four TextViews and passes the inflated view, along with this block's
 * movie_feature_layout placeholder, to ImageLoader2.replaceView. bindMovieData reads the Movie and
 * toggles visibility between the two states. Large counts are shortened by formatScoreNum, which
 * uses roundToOneDecimal. Each method defers to PatchProxy when a patch is registered.
 */
package com.drarevel.android.cinema.cinemalist.bymovie.movieinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.model.Movie;
import com.drarevel.android.cinema.util.ImageLoader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

public class MovieInfoBlockRelease extends MovieInfoBlockBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All four views are set in setupContent, which must run before bindMovieData.
     */
    public TextView noScore;
    public TextView score;
    public TextView scoreTag;
    public TextView scoredCount;

    @Override
    public final void setupContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c485a2ee131fad7e7f83cbb0941d9224", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c485a2ee131fad7e7f83cbb0941d9224");
            return;
        }
        View findViewById = findViewById(R.id.movie_feature_layout);
        View inflate = inflate(getContext(), R.layout.movie_cinema_info_feature_release, null);
        this.score = (TextView) inflate.findViewById(R.id.score);
        this.scoredCount = (TextView) inflate.findViewById(R.id.scored_count);
        this.noScore = (TextView) inflate.findViewById(R.id.no_score);
        this.scoreTag = (TextView) inflate.findViewById(R.id.score_tag);
        ImageLoader2.replaceView(findViewById, inflate);
    }

    @Override
    public final void bindMovieData(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8dda81aa30de7f65449de32c5ab3d6eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8dda81aa30de7f65449de32c5ab3d6eb");
        } else if (movie.getScore() == 0.0d) {
            this.score.setVisibility(View.GONE);
            this.noScore.setVisibility(View.VISIBLE);
            this.scoredCount.setVisibility(View.GONE);
            this.scoreTag.setVisibility(View.GONE);
        } else {
            // The score is rendered with String.valueOf on a double, so 8.0 displays as "8.0", not
            // "8".
            this.score.setText(String.valueOf(movie.getScore()));
            this.score.setVisibility(View.VISIBLE);
            this.noScore.setVisibility(View.GONE);
            // Visibility is reset on every bind, so a reused block switches correctly between the
            // rated and unrated states.
            this.scoredCount.setVisibility(View.VISIBLE);
            this.scoreTag.setVisibility(View.VISIBLE);
            // Two templates are nested here. movie_score_num shapes large counts inside
            // formatScoreNum, and movie_audience_scored_num wraps whatever that returns.
            this.scoredCount.setText(String.format(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_audience_scored_num), new Object[]{formatScoreNum(movie.getScoreNum(), CopywriterProvider.getInstance(getContext()).getText(R.string.movie_score_num))}));
        }
    }

    // Counts of 10000 and above are shown in units of ten thousand with one decimal.
    private static String formatScoreNum(long count, String format) {
        Object[] objArr = {new Long(count), format};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "58b6f4754d2c5ae198d013ae25c66d28", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "58b6f4754d2c5ae198d013ae25c66d28");
        } else if (count >= 10000) {
            return String.format(format, new Object[]{String.valueOf(roundToOneDecimal(((float) count) / 10000.0f, 1))});
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Rounds half-up to one decimal place. The divide call with scale 1 and rounding constant 4
     * selects BigDecimal's half-up mode.
     */
    private static float roundToOneDecimal(float value, int scale) {
        Object[] objArr = {Float.valueOf(value), Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cf6fc387b0f885f638e93b7078eca163", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cf6fc387b0f885f638e93b7078eca163")).floatValue();
        }
        // The BigDecimal is built from Float.toString's short decimal text, not from the float's
        // exact binary value. This way 15.45f, stored as about 15.4499998, still rounds up to 15.5
        // instead of down to 15.4.
        return new BigDecimal(Float.toString(value)).divide(BigDecimal.ONE, 1, 4).floatValue();
    }

    public MovieInfoBlockRelease(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95dd35d21f418400c5831c53a9504993", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95dd35d21f418400c5831c53a9504993");
        }
    }
}
