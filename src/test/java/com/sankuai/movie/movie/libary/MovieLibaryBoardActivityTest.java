/*
 * Builds the board page through its own newIntent with board 6 and a title. It checks that the
 * title becomes the activity's title and that the id reaches the fragment's arguments.
 */
package com.sankuai.movie.movie.libary;

import static org.junit.Assert.assertEquals;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieLibaryBoardActivityTest {

    @Test
    public void opensTheGivenBoardUnderItsTitle() {
        MovieLibaryBoardActivity activity = Robolectric.buildActivity(MovieLibaryBoardActivity.class,
                MovieLibaryBoardActivity.newIntent(RuntimeEnvironment.getApplication(), 6, "Top 100")).setup().get();

        assertEquals("Top 100", activity.getTitle().toString());
        MovieLibaryBoardFragment shown = (MovieLibaryBoardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // getInt gives 0 when board_id is absent, so 6 proves the id was passed through.
        assertEquals(6, shown.getArguments().getInt("board_id"));
    }
}
