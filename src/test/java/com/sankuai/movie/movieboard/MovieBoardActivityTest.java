/*
 * Tests the board page two ways. The first test hands data straight to the activity and checks
 * that the board type reaches the list fragment and that the title appears only after scrolling.
 * The second runs against the loopback API server through the debug host mapping and waits for the
 * board's first movie to be laid out. The mapping is saved before the activity starts and cleared
 * in finally, so later tests do not inherit it.
 */
package com.sankuai.movie.movieboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarevel.rest.model.mmdb.MovieBoard;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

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
        // The type extra of 22 must arrive unchanged in the fragment found in content_layout.
        assertEquals(22, fragment.type);

        MovieBoard board = new MovieBoard();
        board.title = "Top rated";
        activity.setData(board);
        // Setting the data alone leaves the title empty; only a large scroll offset, 10000 here,
        // makes the board's title show.
        assertEquals("", activity.getTitle().toString());
        activity.onRcScroll(10000);
        assertEquals("Top rated", activity.getTitle().toString());
    }

    @Test
    public void theScoreBoardListsItsMoviesUnderItsHeader() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // clear() first drops any mapping an earlier test left behind, so only this entry
            // applies.
            new ServerHostMapping().clear().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            MovieBoardActivity activity = Robolectric.buildActivity(MovieBoardActivity.class, new Intent().putExtra("type", 22)).setup().get();

            // movies.json: board 22 (购票评分榜) ranks 河边的灯塔 (9.1) first.
            TextView title = null;
            // Polls up to 600 rounds with 50 ms sleeps, about 30 seconds, idling the main looper
            // each round, until the row is found and has a nonzero height.
            for (int i = 0; i < 600 && (title == null || title.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                title = ViewTexts.findShown(activity.getWindow().getDecorView(), "河边的灯塔");
                Thread.sleep(50);
            }
            assertTrue(title.getHeight() > 0);
            assertTrue(ViewTexts.showsText(activity.getWindow().getDecorView(), "购票评分榜"));
            assertTrue(ViewTexts.showsText(activity.getWindow().getDecorView(), "9.1"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
