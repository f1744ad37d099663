/*
 * Launches the dispatch activity with a rate link as its data. It checks that `onCreate` alone
 * starts the movie score page and finishes the activity.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.utils.MovieIntents;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDispatchActivityTest {

    @Test
    public void aRateLinkOpensTheScorePageAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDispatchActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie?needRate=true"));
        StartedActivities starts = StartedActivities.record();
        MovieDispatchActivity activity = Robolectric.buildActivity(MovieDispatchActivity.class, intent).create().get();

        Intent started = starts.next(activity);
        // `filterEquals` compares action, data, type, component and categories but not extras, so
        // only the target of the started intent is checked against `openMovieScore(0)`.
        assertTrue(started.filterEquals(MovieIntents.openMovieScore(0)));
        assertTrue(activity.isFinishing());
    }
}
