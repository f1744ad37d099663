package com.sankuai.movie.movieboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarevel.rest.model.mmdb.MovieBoard;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieBoardActivityTest {

    @Test
    public void theBoardTypeReachesTheListAndItsTitleShowsOnceScrolled() {
        Intent intent = new Intent().putExtra("type", 22);
        MovieBoardActivity activity = Robolectric.buildActivity(MovieBoardActivity.class, intent).setup().get();

        MovieBoardFragment fragment = (MovieBoardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(22, fragment.type);

        MovieBoard board = new MovieBoard();
        board.title = "Top rated";
        activity.setData(board);
        assertEquals("", activity.getTitle().toString());
        activity.onRcScroll(10000);
        assertEquals("Top rated", activity.getTitle().toString());
    }
}
