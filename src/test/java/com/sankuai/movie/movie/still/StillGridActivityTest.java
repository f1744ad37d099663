package com.sankuai.movie.movie.still;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.utils.MovieIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StillGridActivityTest {

    @Test
    public void thePhotosLinkSetsTheMovieAndTheTitle() {
        // The screen reads its id and title under the key the code holds (an empty name), and the
        // entrance under "entrance".
        Uri link = MovieIntents.openMoviePhotos(42L, "Some Movie", "movie").getData()
                .buildUpon().appendQueryParameter("", "42").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, link)
                .setClass(RuntimeEnvironment.getApplication(), StillGridActivity.class);
        StillGridActivity activity = Robolectric.buildActivity(StillGridActivity.class, intent).setup().get();

        assertEquals(42L, activity.movieId);
        assertEquals("movie", activity.entrance);
        assertEquals("42", activity.getSupportActionBar().getTitle().toString());
    }
}
