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
        MovieFixboardActivity activity = Robolectric.buildActivity(MovieFixboardActivity.class, intent).create().get();

        assertEquals(5, activity.movieId);
        assertEquals(3, activity.boardType);
        assertEquals("Box", activity.getTitle().toString());
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof BoxOfficeBoardFragment);
    }

    @Test
    public void theBoxOfficeBoardListsItsMoviesUnderItsHeader() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFixboardActivity.class)
                    .setData(Uri.parse("drarevel://www.drarevel.com/movie/fixboard?id=1&boardType=3"));
            MovieFixboardActivity activity = Robolectric.buildActivity(MovieFixboardActivity.class, intent).setup().get();
            BoxOfficeBoardFragment board = (BoxOfficeBoardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            for (int i = 0; i < 600 && board.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: board 1 is the daily box office, 河边的灯塔 first of its three movies.
            assertEquals(3, board.adapter.getData().size());
            assertEquals("河边的灯塔", board.adapter.getItem(0).getNm());
            assertEquals("每日更新，按昨日票房排序", ((TextView) board.headerView.findViewById(R.id.content)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
