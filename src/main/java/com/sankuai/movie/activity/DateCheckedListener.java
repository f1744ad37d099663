/*
 * Listens to the row of day buttons on the cinemas-of-a-movie screen and swaps in a cinema list
 * for the checked day.
 */
package com.sankuai.movie.activity;

import android.widget.RadioGroup;

import com.sankuai.movie.R;
import com.sankuai.movie.cinema.fragment.MovieCinemaListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A checked day button lists the movie's cinemas on that day (today plus the button's index in
 * days) and reports the day's event.
 */
final class DateCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final CinemaOfMovieActivity activity;

    DateCheckedListener(CinemaOfMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radioButtonIds and cinemaKeys are read with the same index, so both arrays must stay in
        // the same order; an id not found does nothing.
        for (int i = 0; i < CinemaOfMovieActivity.radioButtonIds.length; i++) {
            if (CinemaOfMovieActivity.radioButtonIds[i] == checkedId) {
                // 86400000 ms is one day, so the third button (i = 2) gives the date two days from
                // now, in the device's time zone.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(
                        new Date(System.currentTimeMillis() + i * 86400000L));
                activity.cinemaFragment = MovieCinemaListFragment.newInstance(activity.movieId, date);
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.cinema_fragment_layout, activity.cinemaFragment).commit();
                ActivityTracker.track(activity, CinemaOfMovieActivity.cinemaKeys[i]);
                return;
            }
        }
    }
}
