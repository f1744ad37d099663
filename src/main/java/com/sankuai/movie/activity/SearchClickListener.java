/*
 * Starts the cinema search for the movie whose cinema list is shown, passing the movie id and the
 * date the cinema fragment's schedule currently shows as extras.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.cinema.SearchCinemaActivity;

/**
 * The cinema list's search button: searches the cinemas that show the movie.
 */
final class SearchClickListener implements View.OnClickListener {
    private final CinemaOfMovieActivity activity;

    SearchClickListener(CinemaOfMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchCinemaActivity.class);
        intent.putExtra("movie_id", activity.movieId);
        // The date is read at click time, so a date changed after this listener was made is still
        // the one passed on.
        intent.putExtra("movie_date", activity.cinemaFragment.getScheduleDate());
        activity.startActivity(intent);
    }
}
