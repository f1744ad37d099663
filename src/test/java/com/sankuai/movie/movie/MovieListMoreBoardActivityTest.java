package com.sankuai.movie.movie;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieListMoreBoardActivityTest {

    @Test
    public void opensOnTheListOfBoards() {
        MovieListMoreBoardActivity activity = Robolectric.buildActivity(MovieListMoreBoardActivity.class).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MovieListMoreFragment);
    }
}
