/*
 * Runs the overseas home page in Robolectric. The first test checks that the recycler holds a
 * single header row before the feed loads. It waits for the search flipper to get its entry,
 * checks the overseas search hint, and taps the city view, expecting CityListActivity to start.
 * The second test hands the page's adapter a single ticket card and lays out the list. It then
 * looks through Analyse.channel's records for a report with the given bid whose lab text contains
 * the ticket label.
 */
package com.sankuai.movie.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.ktx.scenes.adapter.data.AdapterDataKtKt;
import com.meituan.android.common.statistics.channel.Channel;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieOverseasHomeActivityTest {

    @Test
    public void showsTheHeadersAndTheCityOpensTheCityList() throws Exception {
        final List<Intent> started = new ArrayList<>();
        // The hook records each intent the page starts and still calls the super method.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        MovieOverseasHomeActivity activity = Robolectric.buildActivity(MovieOverseasHomeActivity.class).setup().get();
        // Runs the work the page queued during setup before its views are read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertNotNull(list.getAdapter());
        // The header views share one header row above the (not yet loaded) feed.
        assertEquals(1, list.getAdapter().getItemCount());
        // With no hot words loaded the search flipper shows its search entry.
        ViewGroup flipper = activity.findViewById(R.id.search_view_flipper);
        // The flipper gets its children after setup. The loop idles the main looper and sleeps 50
        // ms, up to 600 times (about 30 seconds), until a child exists.
        for (int i = 0; i < 600 && flipper.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(activity.getString(R.string.movie_search_overseas), ((TextView) flipper.getChildAt(0)).getHint().toString());

        activity.findViewById(R.id.tv_city).performClick();

        // Uses the hook's first intent if it saw one, otherwise Robolectric's record of started
        // activities.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(CityListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTicketCardInTheFeedIsReportedAsSeen() {
        MovieOverseasHomeActivity activity = Robolectric.buildActivity(MovieOverseasHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        OverseasFeedModel.Feed ticket = new OverseasFeedModel.Feed();
        ticket.id = 31L;
        // TYPE_TICKET selects the ticket card. Only id 31, the type, and the ticket rating "4.5"
        // are set on the feed.
        ticket.type = OverseasFeedModel.Feed.TYPE_TICKET;
        ticket.overseaInfo = new OverseasFeedModel.OverseasInfoModel();
        ticket.overseaInfo.ticketInfo = new OverseasFeedModel.TicketInfo();
        ticket.overseaInfo.ticketInfo.rating = "4.5";
        // Hands the adapter a list holding only this card. The idle afterwards lets the adapter's
        // update run.
        AdapterDataKtKt.setData(activity.adapter, Collections.singletonList(ticket), true);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out the list at 1080 by 1920 gives the card's row a place on
        // screen, the condition the test name ties to a seen report.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        boolean reported = false;
        for (Channel.Record record : Analyse.channel.getRecords()) {
            // The |= keeps reported true once any record matches both the bid and the lab text. A
            // single matching record is enough.
            reported |= "b_movie_xjp6asiv_mv".equals(record.bid) && String.valueOf(record.lab).contains("携程门票");
        }
        assertTrue(reported);
    }
}
