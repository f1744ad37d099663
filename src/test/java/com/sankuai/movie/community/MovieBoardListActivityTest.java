/*
 * Checks that the movie boards screen hosts a MovieListMoreFragment in content_layout and shows
 * the news board title in its action bar.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.MovieListMoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieBoardListActivityTest {

    @Test
    public void listsTheMovieBoardsUnderItsTitle() {
        // The activity is built with no extras and no server mapping, so only the screen's
        // structure is checked.
        MovieBoardListActivity activity = Robolectric.buildActivity(MovieBoardListActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof MovieListMoreFragment);
        assertEquals(activity.getString(R.string.news_board), activity.getSupportActionBar().getTitle().toString());
    }
}
