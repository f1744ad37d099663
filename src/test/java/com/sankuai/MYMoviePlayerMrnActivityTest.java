/*
 * Opens the movie player activity from a deep link naming a biz, an entry and a component. It
 * checks the bundle name it resolves, and that with no engine in the test it replaces its loading
 * view with the app's error layout holding a refresh button.
 */
package com.sankuai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYMoviePlayerMrnActivityTest {

    @Test
    public void aPlayerLinkEndsOnTheAppsErrorViewWithoutAnEngine() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/mrn?mrn_biz=movie&mrn_entry=player&mrn_component=moviePlayer"))
                .setClass(RuntimeEnvironment.getApplication(), MYMoviePlayerMrnActivity.class);
        MYMoviePlayerMrnActivity activity = Robolectric.buildActivity(MYMoviePlayerMrnActivity.class, intent).setup().get();

        // The expected name is rn_, then movie from mrn_biz, then player from mrn_entry, joined
        // with underscores.
        assertEquals("rn_movie_player", activity.getBundleName());
        // The progress view is swapped for the app's error layout.
        assertEquals(1, activity.getContentView().getChildCount());
        // A null parent shows the loading view was removed from the content view, not just hidden.
        assertNull(activity.getLoadingView().getParent());
        assertNotNull(activity.getContentView().findViewById(R.id.btn_click_refresh));
    }
}
