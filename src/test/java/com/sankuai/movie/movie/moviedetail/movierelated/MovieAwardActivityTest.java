/*
 * Builds the award screen from movieId and movieName extras and checks that AwardFragment gets the
 * id under the key "id" while the name becomes the action bar title.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAwardActivityTest {

    @Test
    public void handsTheMovieToTheAwardList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAwardActivity.class)
                .putExtra("movieId", 42L)
                .putExtra("movieName", "Some Movie");
        MovieAwardActivity activity = Robolectric.buildActivity(MovieAwardActivity.class, intent).setup().get();

        // The fragment container here is R.id.fragment, not content_layout as on the other
        // screens.
        AwardFragment fragment = (AwardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(42L, fragment.getArguments().getLong("id"));
        // getTitle returns a CharSequence, so toString is needed for the comparison with a String.
        assertEquals("Some Movie", activity.getSupportActionBar().getTitle().toString());
    }
}
