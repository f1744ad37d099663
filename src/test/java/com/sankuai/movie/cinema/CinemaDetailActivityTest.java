/*
 * Tests CinemaDetailActivity opened with a MovieCinema serialised as JSON under "cinemaInfo". The
 * cinema's address shows inside the cinema_address block, and tapping the phone view there starts
 * a dial intent built from the cinema's tel. A second test gives a tel that is only a space and
 * checks that the page still builds and shows the address.
 */
package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CinemaDetailActivityTest {

    @Test
    public void theCinemaIsShownAndItsPhoneOpensTheDialer() {
        MovieCinema cinema = new MovieCinema();
        cinema.cinemaId = 10201L;
        cinema.name = "星光影城";
        cinema.addr = "人民路1号";
        cinema.tel = "010-5550100";
        // As the show page opens the cinema's detail: the cinema as JSON under "cinemaInfo".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailActivity.class)
                .putExtra("cinemaInfo", new Gson().toJson(cinema));

        CinemaDetailActivity activity = Robolectric.buildActivity(CinemaDetailActivity.class, intent).setup().get();

        // addr and phone are found inside the cinema_address view, whose children carry those ids.
        TextView addr = activity.findViewById(R.id.cinema_address).findViewById(R.id.addr);
        assertEquals("人民路1号", addr.getText().toString());
        final List<Intent> started = new ArrayList<>();
        // Starts are recorded through the instrumentation hook. If it records none, the next
        // activity Robolectric saw started is used.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        activity.findViewById(R.id.cinema_address).findViewById(R.id.phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // ACTION_DIAL, not a call action, is expected, so the number is only filled into the
        // dialer.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes into the tel: URI exactly as stored, hyphens included.
        assertEquals("tel:010-5550100", dial.getDataString());
    }

    @Test
    public void aCinemaWhosePhoneIsOnlyASeparatorStillOpens() {
        MovieCinema cinema = new MovieCinema();
        cinema.cinemaId = 10201L;
        cinema.name = "星光影城";
        cinema.addr = "人民路1号";
        // A single space is the only tel value here; the test checks just that setup completes and
        // the address shows.
        cinema.tel = " ";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailActivity.class)
                .putExtra("cinemaInfo", new Gson().toJson(cinema));

        CinemaDetailActivity activity = Robolectric.buildActivity(CinemaDetailActivity.class, intent).setup().get();

        TextView addr = activity.findViewById(R.id.cinema_address).findViewById(R.id.addr);
        assertEquals("人民路1号", addr.getText().toString());
    }
}
