/*
 * Opens the cinema schedule screen from the intent the app builds for a cinema link, with the mmcs
 * API pointed at a local ApiServer. It waits until a session row is drawn, then clicks the row and
 * checks that the seat screen starts with the chosen show's first plist. Activity starts are
 * caught in two ways: by an instrumentation hook that records intents while a flag is up, and by
 * Robolectric's own record of started activities. The test reads whichever one caught the start.
 * findSession walks the view tree to find the session row.
 */
package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.show.view.MovieShowItemView;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.payseat.SeatInfoActivity;
import com.sankuai.movie.trade.TradeConstants;
import com.sankuai.movie.trade.TradeNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    @Test
    public void showsTheCinemasScheduleAndASessionOpensItsSeats() throws Exception {
        ApiServer server = ApiServer.start();
        final List<Intent> started = new ArrayList<>();
        // A one-element array lets the anonymous hook read a flag that the finally block later
        // lowers. Once the flag is false, the hook still passes starts on but stops recording
        // them.
        final boolean[] listening = {true};
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                if (listening[0]) {
                    started.add(intent);
                }
                // Recording only adds to the list; the start itself is always handed to the
                // superclass.
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            // As the app links a cinema: its cinema page with the id under "id".
            Intent intent = TradeNavigator.cinemaIntent(Collections.singletonMap(TradeConstants.KEY_CINEMA_ID, "10202"))
                    .setClass(RuntimeEnvironment.getApplication(), ShowActivity.class);
            ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();

            MovieShowItemView session = null;
            // Polls for at most 600 rounds of idle plus a 50 ms sleep, about 30 seconds, until the
            // first session row appears under ll_poi_root.
            for (int i = 0; i < 600 && session == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                session = findSession(activity.findViewById(R.id.ll_poi_root));
            }

            // cinemas.json names cinema 10202; shows.json plays movie 1006 there first.
            assertEquals("时代银幕(静安店)", activity.getTitle().toString());
            assertEquals(1006L, activity.showPresenter.getMovie().getId());
            assertNotNull(session);
            // Where the app's instrumentation chain is live (once per process) it sees the start; else Robolectric's record has it.
            started.clear();
            // Both records are emptied before the click, so the intent read afterwards can only
            // come from the session click and not from anything started while the screen loaded.
            shadowOf(activity).clearNextStartedActivities();
            session.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The hook's list wins when it caught anything; otherwise the start is taken from
            // Robolectric's queue.
            Intent seats = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
            assertEquals(SeatInfoActivity.class.getName(), seats.getComponent().getClassName());
            PList chosen = (PList) seats.getSerializableExtra(TradeConstants.KEY_PLIST);
            // Ties the clicked row to index 0 of the selected show's plist list: the seat intent
            // must carry that plist, compared by sequence number.
            assertEquals(activity.showPresenter.getSelectedShow().getPlist().get(0).seqNo, chosen.seqNo);
        } finally {
            listening[0] = false;
            server.stop();
        }
    }

    /**
     * Depth-first, pre-order search. It returns the view itself if it is a session row, else the
     * first match among its children in index order. It returns null when the subtree holds none,
     * and also for a null view, since instanceof is then false.
     */
    private static MovieShowItemView findSession(View view) {
        if (view instanceof MovieShowItemView) {
            return (MovieShowItemView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MovieShowItemView found = findSession(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
