/*
 * Checks that DeeplinkRouterNewActivity, opened with a moviehub deep link, starts the home tab
 * with the link's postAnalytics parameter and finishes. It also checks that a view event is
 * reported whose custom data holds the decoded analytics.
 */
package com.sankuai.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkRouterNewActivityTest {

    @Test
    public void opensTheHomeTabWithTheLinksAnalyticsAndCloses() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DeeplinkRouterNewActivity.class)
                .setData(Uri.parse("moviehub://www.moviehub.example/movie?id=1&postAnalytics=%7B%22adId%22%3A%227%22%7D"));
        // Recording starts before the activity is built, so a start made in onCreate is captured.
        StartedActivities starts = StartedActivities.record();
        // Only create() runs, since the routing and finish are expected to happen there.
        DeeplinkRouterNewActivity activity = Robolectric.buildActivity(DeeplinkRouterNewActivity.class, link).create().get();

        Uri home = starts.next(activity).getData();
        assertEquals("/hometab", home.getPath());
        // getQueryParameter decodes the percent-encoded JSON back to its text.
        assertEquals("{\"adId\":\"7\"}", home.getQueryParameter("postAnalytics"));
        assertTrue(activity.isFinishing());
        // The link's analytics (a JSON object, as the app reads them) go out with the link's view.
        boolean sent = false;
        for (Channel.Record r : Statistics.getChannel().getRecords()) {
            // Any one matching record is enough; |= keeps sent true once a match is found.
            sent |= "b_movie_o291pld8_mv".equals(r.bid) && "7".equals(((Map<?, ?>) r.lab.get("custom")).get("adId"));
        }
        assertTrue(sent);
    }
}
