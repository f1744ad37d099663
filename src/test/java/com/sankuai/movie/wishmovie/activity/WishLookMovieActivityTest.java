/*
 * Checks that a view link with a user id and status 2 opens WishLookMovieActivity on its seen
 * list. The link goes in as an ACTION_VIEW intent pinned to the activity class. The test then
 * reads the current fragment, the seen flag and the arguments that the look fragment received.
 */
package com.sankuai.movie.wishmovie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WishLookMovieActivityTest {

    @Test
    public void aSeenLinkOpensTheSeenListOfThatUser() {
        // setClass fixes the target, so the activity is built from this exact intent. The query
        // carries userId 77 and status 2.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/wishlook?userId=77&status=2"))
                .setClass(RuntimeEnvironment.getApplication(), WishLookMovieActivity.class);
        WishLookMovieActivity activity = Robolectric.buildActivity(WishLookMovieActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        // assertSame needs the current fragment to be the very instance the activity holds as its
        // look fragment.
        assertSame(activity.getLookFragment(), activity.getCurrentFragment());
        assertTrue(activity.getSeenChecked());
        // Status 2 from the link must arrive as the int argument movie_action_type, and userId 77
        // as a long.
        assertEquals(2, activity.getLookFragment().getArguments().getInt("movie_action_type"));
        assertEquals(77L, activity.getLookFragment().getArguments().getLong("userId"));
    }
}
