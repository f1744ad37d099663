/*
 * Hosts the seat screen against a local ApiServer with a movie and a cinema but no show. It waits
 * for the seat fragment to show its internal error view with the content hidden. It then clicks
 * the first child of the custom action bar and expects the activity to finish.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.dao.Cinema;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.base.DrareVelBaseDetailFragemnt;
import com.sankuai.movie.payseat.SeatInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectSeatActivityTest {

    @Test
    public void hostsTheSeatMapWhichWithoutAShowShowsItsErrorViewAndBackCloses() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The seat API host is pointed at the local server and persisted, so the fragment's
            // request reaches it.
            new ServerHostMapping().map("https://api.movieapp.example/seat", server.url() + "/seat").save();
            Movie movie = new Movie();
            movie.setId(1006L);
            movie.setNm("Spring");
            Cinema cinema = new Cinema();
            cinema.setId(10202L);
            cinema.setNm("时代银幕(静安店)");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSeatActivity.class)
                    .putExtra("movie", movie)
                    .putExtra("cinema", cinema);
            SelectSeatActivity activity = Robolectric.buildActivity(SelectSeatActivity.class, intent).setup().get();

            // seat_content holds the SeatInfoFragment, and its error view is looked up by the id
            // shared from the base detail fragment.
            SeatInfoFragment fragment = (SeatInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.seat_content);
            View error = fragment.getView().findViewById(DrareVelBaseDetailFragemnt.INTERNAL_ERROR_EMPTY_ID);
            // Each round idles the main looper and sleeps 50 ms, for at most 600 rounds (about 30
            // seconds), until the error view is visible; the assertion below fails if it never
            // appears.
            for (int i = 0; i < 600 && error.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The screen hands its fragment no show, so the server has no seat map for it.
            assertEquals(View.VISIBLE, error.getVisibility());
            // A hidden content view alongside a visible error view confirms the fragment switched
            // into its error state rather than only adding the error view.
            assertEquals(View.GONE, fragment.contentView.getVisibility());

            // The title bar's back button closes the screen.
            ViewGroup bar = (ViewGroup) activity.getActionBar().getCustomView();
            // The back button is found as the first child of the bar's custom view, so reordering
            // the bar layout would break this lookup.
            assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
            bar.getChildAt(0).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            // Stopping the server in finally releases it even when an assertion fails.
            server.stop();
        }
    }
}
