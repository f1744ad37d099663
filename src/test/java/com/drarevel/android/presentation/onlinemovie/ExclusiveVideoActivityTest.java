/*
 * Verifies that ExclusiveVideoActivity turns the movieId and index query parameters of its link
 * into the arguments of the ExclusiveVideoFragment it places in R.id.content.
 */
package com.drarevel.android.presentation.onlinemovie;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExclusiveVideoActivityTest {

    @Test
    public void theLinkOpensTheVideoListOfItsMovieAtItsIndex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveVideoActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/exclusivevideo?movieId=42&index=3"));
        // setup() lets the fragment transaction commit, so findFragmentById can return it.
        ExclusiveVideoActivity activity = Robolectric.buildActivity(ExclusiveVideoActivity.class, intent).setup().get();

        ExclusiveVideoFragment shown = (ExclusiveVideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // movieId must come back as a long and index as an int: 42L and 3.
        assertEquals(42L, shown.getArguments().getLong("movieId"));
        assertEquals(3, shown.getArguments().getInt("index"));
    }
}
