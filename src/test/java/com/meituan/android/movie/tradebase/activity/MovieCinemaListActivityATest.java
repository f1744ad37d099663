/*
 * Launches the A variant of the cinema list from a view link and checks that the link's movieId
 * reaches the presenter and that the presenter is registered among the activity's components.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieCinemaListActivityATest {

    @Test
    public void theMovieInTheLinkDrivesItsCinemaList() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/cinemalist?movieId=342&cityId=1"))
                .setClass(RuntimeEnvironment.getApplication(), MovieCinemaListActivityA.class);

        // setup() runs the activity through create, start and resume, so the presenter has read
        // the intent before the fields are checked.
        MovieCinemaListActivityA activity = Robolectric.buildActivity(MovieCinemaListActivityA.class, launch).setup().get();

        assertEquals(342L, activity.presenter.movieId);
        assertTrue(activity.components.contains(activity.presenter));
    }
}
