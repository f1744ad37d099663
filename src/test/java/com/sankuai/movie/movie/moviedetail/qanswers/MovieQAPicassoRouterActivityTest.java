/*
 * Builds the question-list router activity from a link that carries a movie id of 42 and a
 * URL-encoded name. It then checks that creating the router starts another screen and leaves the
 * router finishing.
 */
package com.sankuai.movie.movie.moviedetail.qanswers;

import static org.junit.Assert.assertNotNull;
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
public class MovieQAPicassoRouterActivityTest {

    @Test
    public void opensTheQuestionListAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieQAPicassoRouterActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/questionlist?mid=42&name=Some%20Movie"));
        // Recording begins before the activity is built, because create() is where the router is
        // expected to start its target.
        StartedActivities starts = StartedActivities.record();
        MovieQAPicassoRouterActivity activity = Robolectric.buildActivity(MovieQAPicassoRouterActivity.class, intent).create().get();

        // A non-null value means a start was recorded from this activity; which screen was started
        // is not checked here.
        assertNotNull(starts.next(activity));
        assertTrue(activity.isFinishing());
    }
}
