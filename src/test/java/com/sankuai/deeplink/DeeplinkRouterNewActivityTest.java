package com.sankuai.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkRouterNewActivityTest {

    @Test
    public void opensTheHomeTabWithTheLinksAnalyticsAndCloses() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DeeplinkRouterNewActivity.class)
                .setData(Uri.parse("moviehub://www.moviehub.example/movie?id=1&postAnalytics=ad7"));
        StartedActivities starts = StartedActivities.record();
        DeeplinkRouterNewActivity activity = Robolectric.buildActivity(DeeplinkRouterNewActivity.class, link).create().get();

        Uri home = starts.next(activity).getData();
        assertEquals("/hometab", home.getPath());
        assertEquals("ad7", home.getQueryParameter("postAnalytics"));
        assertTrue(activity.isFinishing());
    }
}
