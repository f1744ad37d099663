/*
 * Checks the screen that lists cinemas for a movie. The custom bar shows the movie name with the
 * groupon radio checked. A tomorrow tab is labelled with the next day's date, and the first cinema
 * fragment is keyed by the movie id. Checking that tab swaps in a MovieCinemaListFragment whose
 * schedule date is the next day. The bar's last child opens SearchCinemaActivity with the movie
 * id.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.SearchCinemaActivity;
import com.sankuai.movie.cinema.fragment.MovieCinemaListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CinemaOfMovieActivityTest {

    @Test
    public void theMovieIsTitledAndACheckedDayListsItsCinemasOnThatDay() {
        Movie movie = new Movie();
        movie.setId(1006);
        movie.setNm("星港救援");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaOfMovieActivity.class)
                .putExtra("movie", movie).putExtra("from", 1);
        CinemaOfMovieActivity activity = Robolectric.buildActivity(CinemaOfMovieActivity.class, intent).setup().get();

        ViewGroup bar = (ViewGroup) activity.getActionBar().getCustomView();
        // The title is read from the bar's child at index 1, so the bar's child order is fixed by
        // this test.
        assertEquals("星港救援", ((TextView) bar.getChildAt(1)).getText().toString());
        assertTrue(((RadioButton) bar.findViewById(R.id.radio_groupon)).isChecked());

        // Tomorrow is now plus 86,400,000 ms (24 × 60 × 60 × 1000). Both expected strings are
        // formatted from that instant in the default time zone.
        long tomorrow = System.currentTimeMillis() + 86400000L;
        RadioButton tomorrowButton = (RadioButton) activity.findViewById(R.id.radio_tomorrow);
        // The "(M.d)" pattern drops leading zeros, so 5 March gives the prefix followed by
        // "(3.5)".
        assertEquals("明天" + new SimpleDateFormat("(M.d)").format(new Date(tomorrow)),
                tomorrowButton.getText().toString());
        // The first cinema fragment is read through the activity's cinemaFragment field, before
        // any tab is clicked.
        assertEquals(1006L, activity.cinemaFragment.getArguments().getLong("movieId"));

        tomorrowButton.performClick();
        // Fragment transactions are posted to the main looper, so idling attaches the new list
        // fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MovieCinemaListFragment list = (MovieCinemaListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.cinema_fragment_layout);
        assertEquals(1006L, list.getArguments().getLong("movieId"));
        // The schedule date uses the zero-padded "yyyy-MM-dd" form, unlike the tab label.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(tomorrow)), list.getScheduleDate());

        // The title bar's search icon searches the cinemas that show the movie.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // The link is added only after setup, so the newest recorded start belongs to this click
        // on the bar's last child.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Intent search = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(SearchCinemaActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1006L, search.getLongExtra("movie_id", -1L));
    }
}
