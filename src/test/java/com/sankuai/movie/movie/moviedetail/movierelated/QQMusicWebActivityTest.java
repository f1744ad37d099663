/*
 * Builds the music web screen with url and title extras and checks that both reach the fragment's
 * arguments unchanged.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QQMusicWebActivityTest {

    @Test
    public void theMusicPageIsHandedToTheWebFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQMusicWebActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/music/42")
                .putExtra("title", "Soundtrack");
        QQMusicWebActivity activity = Robolectric.buildActivity(QQMusicWebActivity.class, intent).setup().get();

        // The container id is taken from a library module's R class, not the app's.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(com.drarevel.rest.R.id.content_layout);
        // The url is compared as the same string, so the activity neither rewrites nor normalizes
        // it on the way to the fragment.
        assertEquals("http://127.0.0.1:8080/music/42", fragment.getArguments().getString("url"));
        assertEquals("Soundtrack", fragment.getArguments().getString("title"));
    }
}
