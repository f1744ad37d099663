package com.drarevel.android.presentation.onlinemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenOnlinePlayerActivityTest {

    @Test
    public void readsTheMovieFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenOnlinePlayerActivity.class)
                .setData(Uri.parse("movie://www.movie.example/onlinemovie/openplayer?movieId=321"));
        OpenOnlinePlayerActivity activity = Robolectric.buildActivity(OpenOnlinePlayerActivity.class, intent).create().get();

        assertEquals(321L, activity.movieId);
    }

    @Test
    public void closesWithoutAMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenOnlinePlayerActivity.class)
                .setData(Uri.parse("movie://www.movie.example/onlinemovie/openplayer"));
        OpenOnlinePlayerActivity activity = Robolectric.buildActivity(OpenOnlinePlayerActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }
}
