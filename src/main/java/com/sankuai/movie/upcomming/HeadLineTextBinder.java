/*
 * Gives MovieItemDetailView's show-info slot the guide-headline text of UpcomingMovieAdapter by
 * forwarding each bindShowInfo call unchanged to bindGuideHeadLine, through one shared stateless
 * INSTANCE.
 */
package com.sankuai.movie.upcomming;

import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.component.MovieItemDetailView;

public final class HeadLineTextBinder implements MovieItemDetailView.ShowInfoBinder {
    public static final HeadLineTextBinder INSTANCE = new HeadLineTextBinder();

    @Override
    public final void bindShowInfo(TextView textView, Movie movie) {
        UpcomingMovieAdapter.bindGuideHeadLine(textView, movie);
    }
}
