/*
 * Checks that the online-video detail activity, created from an explicit intent carrying a view
 * link, reports its bundle name and shows a support action bar. Only create() runs, so the bar
 * must be present and showing after creation alone.
 */
package com.sankuai.movie.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineMovieDetailActivityTest {

    @Test
    public void theOnlineVideoLinkOpensTheDetailComponentUnderATitleBar() {
        // setClass targets the activity directly, so this test does not check that the manifest
        // resolves the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/onlinevideo?id=5"))
                .setClass(RuntimeEnvironment.getApplication(), OnlineMovieDetailActivity.class);
        OnlineMovieDetailActivity activity = Robolectric.buildActivity(OnlineMovieDetailActivity.class, intent).create().get();

        assertEquals("rn_movie_moviechannel-onlinevideodetail", activity.getBundleName());
        // Unlike the other MRN screens, this one keeps its action bar.
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}
