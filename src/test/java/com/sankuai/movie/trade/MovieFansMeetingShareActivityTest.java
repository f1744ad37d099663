/*
 * Checks that the router's fans-meeting share intent resolves to MovieFansMeetingShareActivity. It
 * then checks that the activity built from it adds a MyMovieFansMeetingShareFragment whose
 * arguments carry the session number S-301 as seqNo.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieFansMeetingShareActivityTest {

    @Test
    public void theRoutersShareLinkBuildsTheCardForItsSession() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = MovieRouter.fansMeetingShareIntent(app, "S-301");
        assertEquals(MovieFansMeetingShareActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MovieFansMeetingShareActivity activity = Robolectric.buildActivity(MovieFansMeetingShareActivity.class, link.setClass(app, MovieFansMeetingShareActivity.class)).setup().get();

        MyMovieFansMeetingShareFragment card = null;
        // The fragment is found by type among all attached fragments rather than by container id;
        // if more than one matches, the last one in the list is kept.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyMovieFansMeetingShareFragment) {
                card = (MyMovieFansMeetingShareFragment) fragment;
            }
        }
        // This fails plainly when no card fragment was added, before the arguments are
        // dereferenced.
        assertNotNull(card);
        assertEquals("S-301", card.getArguments().getString("seqNo"));
    }
}
