/*
 * Runs one cinema's deal list against a local ApiServer. MovieRouter's deal-list intent is aimed
 * at CinemaDealsListActivity, and the test polls until the list adapter has rows. It checks the
 * single deal's title, records started activities through an instrumentation hook, taps the row's
 * buy button and reads the deal and cinema ids from the order link.
 */
package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.deal.view.MovieDealItemView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// A cinema's deal list, served by the loopback stand-in of the API server: its deals are listed and a deal's buy button opens its order.
@RunWith(RobolectricTestRunner.class)
public class CinemaDealsListActivityTest {

    @Test
    public void theCinemasDealsAreListedAndBuyOpensTheDealsOrder() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Only the goods path is routed to the local server.
            new ServerHostMapping().map("https://api.movieapp.example/goods", server.url() + "/goods").save();
            Application app = RuntimeEnvironment.getApplication();
            // setClass sends the router's intent straight to this activity, keeping the cinema id
            // the router put in it.
            Intent link = MovieRouter.dealListIntent(app, 10101L).setClass(app, CinemaDealsListActivity.class);
            CinemaDealsListActivity activity = Robolectric.buildActivity(CinemaDealsListActivity.class, link).setup().get();
            assertEquals(10101L, activity.cinemaId);

            // listView wraps a pull-to-refresh view, and getRefreshableView gives the inner
            // ListView whose adapter fills once the response arrives.
            ListView list = activity.listView.getRefreshableView();
            // Each turn idles the main looper and sleeps 50 ms, for at most 600 turns, until a row
            // exists.
            for (int i = 0; i < 600 && list.getAdapter().getCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // dealorders.json: cinema 10101 sells deal 30101 only.
            assertEquals(1, list.getAdapter().getCount());
            // Passing a null convertView makes the adapter build a fresh row, whose title and buy
            // button can then be read and clicked directly.
            MovieDealItemView item = (MovieDealItemView) list.getAdapter().getView(0, null, list);
            // The check is a suffix match, so the title may carry text in front of the deal name.
            assertTrue(((TextView) item.findViewById(R.id.first_title_tv)).getText().toString().endsWith("星光影城双人观影套餐"));

            final List<Intent> started = new ArrayList<>();
            // The hook records starts that pass through the instrumentation. If it records none,
            // the next start Robolectric saw is used instead.
            ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
                @Override
                public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                    started.add(intent);
                    return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
                }
            });
            // The row's click streams subscribe on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            item.findViewById(R.id.buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent order = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
            // Query parameters come back as strings, so the ids are compared as text.
            assertEquals("30101", order.getData().getQueryParameter("dealid"));
            assertEquals("10101", order.getData().getQueryParameter("cinemaid"));
        } finally {
            server.stop();
        }
    }
}
