/*
 * Tests the fixboard activity under Robolectric. One test creates it from a deep link and checks
 * the id, board type and title read from the URI, and that it adds the box office fragment. The
 * other redirects the mmdb host to a local `ApiServer` and runs the full lifecycle so the board
 * loads. It then polls until rows arrive and checks the distinct movie names and the header text.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.movie.moviefixboard.BoxOfficeBoardFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieFixboardActivityTest {

    @Test
    public void readsTheBoardFromItsUriAndShowsTheBoxOfficeBoard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFixboardActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/fixboard?id=5&boardType=3&title=Box"));
        // Only `create()` runs, which is enough for the query to be read: `id=5` and `boardType=3`
        // land in the fields checked below, and `title=Box` becomes the window title.
        MovieFixboardActivity activity = Robolectric.buildActivity(MovieFixboardActivity.class, intent).create().get();

        assertEquals(5, activity.movieId);
        assertEquals(3, activity.boardType);
        assertEquals("Box", activity.getTitle().toString());
        // The fragment transaction committed in `onCreate` stays pending until it is executed
        // here; until then `findFragmentById` would not see it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof BoxOfficeBoardFragment);
    }

    @Test
    public void theBoxOfficeBoardListsItsMoviesUnderItsHeader() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The redirect holds only for this test, because the finally block clears the mapping
            // again.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFixboardActivity.class)
                    .setData(Uri.parse("drarevel://www.drarevel.com/movie/fixboard?id=1&boardType=3"));
            MovieFixboardActivity activity = Robolectric.buildActivity(MovieFixboardActivity.class, intent).setup().get();
            BoxOfficeBoardFragment board = (BoxOfficeBoardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Polls at most 600 times with 50 ms sleeps, about 30 seconds. Each pass idles the
            // main looper so posted callbacks run, and the loop stops once the adapter holds data.
            for (int i = 0; i < 600 && board.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: board 1 is the daily box office, of three movies in this order. A scroll
            // before the first page arrives asks for the first page again (PageUseCase.loadMore
            // with no page yet), so the same movies may be listed more than once.
            Set<String> names = new LinkedHashSet<>();
            // A `LinkedHashSet` drops repeats but keeps first-seen order, so a repeated first page
            // still yields the three names in order.
            for (int i = 0; i < board.adapter.getData().size(); i++) {
                names.add(board.adapter.getItem(i).getNm());
            }
            assertEquals(Arrays.asList("河边的灯塔", "风筝少年", "雪线以北"), new ArrayList<>(names));
            assertEquals("每日更新，按昨日票房排序", ((TextView) board.headerView.findViewById(R.id.content)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
