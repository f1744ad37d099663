/*
 * Gives MovieItemDetailView's description slot the category text of UpcomingMovieAdapter by
 * forwarding each bindDesc call to bindCategory, through one shared stateless INSTANCE.
 */
package com.sankuai.movie.upcomming;

import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.component.MovieItemDetailView;

public final class CategoryTextBinder implements MovieItemDetailView.DescBinder {
    public static final CategoryTextBinder INSTANCE = new CategoryTextBinder();

    @Override
    public final void bindDesc(TextView textView, Movie movie) {
        UpcomingMovieAdapter.bindCategory(textView, movie);
    }
}
