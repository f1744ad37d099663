/*
 * Movie info block that shows only the wish count. setupContent inflates the wish layout, stores
 * the single count TextView and gives the inflated view to ImageLoader2.replaceView together with
 * this block's movie_feature_layout placeholder. bindMovieData then writes the count into that
 * view. Both methods, and the constructor, check PatchProxy first and hand the call to a patch
 * when one is registered.
 */
package com.drarevel.android.cinema.cinemalist.bymovie.movieinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.model.Movie;
import com.drarevel.android.cinema.util.ImageLoader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieInfoBlockWish extends MovieInfoBlockBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This view stays null until setupContent runs, and bindMovieData dereferences it without a
     * check.
     */
    public TextView wishedCount;

    @Override
    public final void setupContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62fc491392ea8a15ae36ea461e1c6651", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62fc491392ea8a15ae36ea461e1c6651");
            return;
        }
        View findViewById = findViewById(R.id.movie_feature_layout);
        // The layout is inflated without a parent, so the lookup below searches only the new view.
        View inflate = inflate(getContext(), R.layout.movie_cinema_info_feature_wish, null);
        this.wishedCount = (TextView) inflate.findViewById(R.id.wished_count);
        ImageLoader2.replaceView(findViewById, inflate);
    }

    @Override
    public final void bindMovieData(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf1acee66e685b003efdf7d71f39dfb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf1acee66e685b003efdf7d71f39dfb9");
        } else {
            // The count is shown bare, with no suffix or formatting; a wish value of 1200 displays
            // as "1200".
            this.wishedCount.setText(String.valueOf(movie.getWish()));
        }
    }

    /**
     * The superclass constructor runs first; the patch check afterwards has nothing of its own to
     * skip.
     */
    public MovieInfoBlockWish(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98d6c0112b0672862aa0a1f1befdf75e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98d6c0112b0672862aa0a1f1befdf75e");
        }
    }
}
