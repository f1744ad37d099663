/*
 * Shows the wish-only variant of the feature area: a single TextView with the movie's wish count.
 * setupSubviews inflates movie_cinema_info_feature_wish, keeps its wished_count view and passes it
 * with the movie_feature_layout placeholder to ImageLoader2.replaceView. bindSubclassMovie then
 * prints the count, so it must run after setup.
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

public class MovieInfoBlockWish extends MovieInfoBlockBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setupSubviews assigns it, and bindSubclassMovie writes to it without a null
     * check.
     */
    public TextView wishedCount;

    public MovieInfoBlockWish(Context context) {
        super(context);

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "088225cec12f6c9003ed9be112c2896b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "088225cec12f6c9003ed9be112c2896b");
        }
    }

    @Override
    public final void setupSubviews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33ca1c4d62db8bffd4dfca2a19ec3f8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33ca1c4d62db8bffd4dfca2a19ec3f8d");
            return;
        }
        View container = findViewById(R.id.movie_feature_layout);
        View featureView = inflate(getContext(), R.layout.movie_cinema_info_feature_wish, null);
        wishedCount = (TextView) featureView.findViewById(R.id.wished_count);
        ImageLoader2.replaceView(container, featureView);
    }

    @Override
    public final void bindSubclassMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "646e89c286755480f74d3bb0c2cdcb2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "646e89c286755480f74d3bb0c2cdcb2d");
            return;
        }
        // The wish count is printed bare through String.valueOf, so 12345 shows as "12345". The
        // pre-show block adds a suffix to its wish count, but this block adds neither a suffix nor
        // any shortening.
        wishedCount.setText(String.valueOf(movie.getWish()));
    }
}
