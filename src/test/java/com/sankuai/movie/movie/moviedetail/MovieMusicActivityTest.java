/*
 * Opens the music screen from a link with a name query parameter and checks that the name is read
 * and that a MovieMusicFragment is placed in content_layout.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieMusicActivityTest {

    @Test
    public void readsTheNameAndShowsTheMusicList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieMusicActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/music?name=Main%20Theme"));
        MovieMusicActivity activity = Robolectric.buildActivity(MovieMusicActivity.class, intent).setup().get();

        // musicName is a static field, so it is read through the class and not through the
        // activity instance.
        assertEquals("Main Theme", MovieMusicActivity.musicName);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MovieMusicFragment);
    }
}
