/*
 * Checks that the music screen decodes the name parameter of its link into the static movieName
 * field. It also checks that the screen places a MovieMusicFragment in content_layout.
 */
package com.sankuai.movie.movie.moviedetail.soundtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.MovieMusicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieMusicActivityTest {

    @Test
    public void keepsTheMovieNameOfTheLinkAndShowsTheMusicList() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/music?name=Harbour%20Lights"))
                .setClass(RuntimeEnvironment.getApplication(), MovieMusicActivity.class);
        // setup() drives the activity through create, start and resume, so fragments added during
        // creation are attached before the lookup below.
        MovieMusicActivity activity = Robolectric.buildActivity(MovieMusicActivity.class, intent).setup().get();

        // movieName is static, so it holds the value beyond this activity instance; the %20 in the
        // link must arrive decoded as a space.
        assertEquals("Harbour Lights", MovieMusicActivity.movieName);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof MovieMusicFragment);
    }
}
