/*
 * Movie info block for a film not yet released, showing a prefixed score, the number of people who
 * scored it and its wish count. setupContent inflates a dedicated layout, keeps references to its
 * three TextViews and hands the inflated view to ImageLoader2.replaceView together with this
 * block's movie_feature_layout placeholder. bindMovieData then fills those TextViews from a Movie,
 * so it must run only after setupContent. Each method first checks PatchProxy and skips its own
 * body when a patch handles the call.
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

public class MovieInfoBlockPreShow extends MovieInfoBlockBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These views are null until setupContent has run, so calling bindMovieData earlier throws
     * NullPointerException.
     */
    public TextView preShowScore;
    public TextView scoredCount;
    public TextView wishedCount;

    @Override
    public final void setupContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch, the patch handles the call and no layout is inflated or
        // swapped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c9b8b84cb97638e6bab1c820140fafb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c9b8b84cb97638e6bab1c820140fafb");
            return;
        }
        View findViewById = findViewById(R.id.movie_feature_layout);
        // The inflated view has no parent, so the three lookups below search only the new layout
        // and not this block.
        View inflate = inflate(getContext(), R.layout.movie_cinema_info_feature_preshow, null);
        this.preShowScore = (TextView) inflate.findViewById(R.id.pre_show_score);
        this.scoredCount = (TextView) inflate.findViewById(R.id.scored_count);
        this.wishedCount = (TextView) inflate.findViewById(R.id.wished_count);
        // The placeholder and the inflated view are passed together, so the placeholder must exist
        // in this block's own layout.
        ImageLoader2.replaceView(findViewById, inflate);
    }

    @Override
    public final void bindMovieData(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f211737fe3a0712ab556b5c41158219b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f211737fe3a0712ab556b5c41158219b");
            return;
        }
        // The prefix text comes from CopywriterProvider instead of the resources, and is joined to
        // the score by one space; a score of 8.5 shows as the prefix, a space, then 8.5.
        String prefix = CopywriterProvider.getInstance(getContext()).getText(R.string.movie_pre_show_prefix);
        double score = movie.getScore();
        this.preShowScore.setText(prefix + " " + score);
        // The scored-count string is used as a format template that receives the score count boxed
        // as a Long, so it needs a matching placeholder.
        this.scoredCount.setText(String.format(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_scored_num), Long.valueOf(movie.getScoreNum())));
        // The wish count comes first and the suffix text is appended directly, with no space
        // between them.
        this.wishedCount.setText(movie.getWish() + CopywriterProvider.getInstance(getContext()).getText(R.string.movie_wish_count_suffix));
    }

    public MovieInfoBlockPreShow(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The constructor does not return early, but its body is empty after the check either way,
        // so only the superclass constructor has effect.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8892d525fe642b6b904e80be69ef06e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8892d525fe642b6b904e80be69ef06e4");
        }
    }
}
