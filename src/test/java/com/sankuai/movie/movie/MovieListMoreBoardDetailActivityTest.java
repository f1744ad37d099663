/*
 * Opens the board detail activity with a `boardId` extra and checks that its content fragment is
 * the detail fragment holding that id.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieListMoreBoardDetailActivityTest {

    @Test
    public void showsTheDetailOfTheBoardItWasOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieListMoreBoardDetailActivity.class)
                .putExtra("boardId", 42L);
        MovieListMoreBoardDetailActivity activity = Robolectric.buildActivity(MovieListMoreBoardDetailActivity.class, intent).setup().get();

        // Only `setup()` has run, so finding the fragment here shows it was attached by the end of
        // resume.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MovieListMoreBoardDetailActivity.BoardDetailFragment);
        assertEquals(42L, ((MovieListMoreBoardDetailActivity.BoardDetailFragment) page).boardId);
    }
}
