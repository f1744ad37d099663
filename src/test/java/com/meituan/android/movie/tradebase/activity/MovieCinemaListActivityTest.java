package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.MovieCinemaFilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieCinemaListActivityTest {

    @Test
    public void listsTheCinemasOfTheMovieAndCityInTheLink() {
        Intent launch = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://127.0.0.1/movie/cinemalist?movie_id=1217&cityId=10&cityName=Shanghai&date=2026-12-20&extChannelId=ch-3"))
                .setClass(RuntimeEnvironment.getApplication(), MovieCinemaListActivity.class);

        MovieCinemaListActivity activity = Robolectric.buildActivity(MovieCinemaListActivity.class, launch).setup().get();

        assertEquals(1217L, activity.presenter.movieId);
        assertEquals("ch-3", activity.presenter.extChannelId);
        assertEquals(10L, MovieCinemaFilterView.cityId);
        assertEquals("Shanghai", MovieCinemaFilterView.cityName);
    }
}
