/*
 * Exercises the major comment list screen, opened from a link whose id query parameter names the
 * movie. One test checks, offline, that both the activity and its MovieMajorCommentFragment hold
 * that id. The other serves comments.json from a local ApiServer, waits for the adapter to fill,
 * and checks its row count and the first row's writer. The host mapping is cleared in finally.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieMajorCommentActivityTest {

    @Test
    public void theListOfMajorCommentsIsForTheMovieOfTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.application, MovieMajorCommentActivity.class);
        intent.setData(Uri.parse("acmemovie://www.acme.example/movie/majorComments?id=1207"));
        MovieMajorCommentActivity activity = Robolectric.buildActivity(MovieMajorCommentActivity.class, intent).setup().get();

        // The id arrives as the string "1207" in the query, and the activity field holds it as a
        // long.
        assertEquals(1207L, activity.movieId);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MovieMajorCommentFragment);
        assertEquals(1207L, ((MovieMajorCommentFragment) page).movieId);
    }

    // The list holds the movie's major (professional) comments, each with its writer and text.
    @Test
    public void theListHoldsTheMoviesMajorComments() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.application, MovieMajorCommentActivity.class);
            intent.setData(Uri.parse("acmemovie://www.acme.example/movie/majorComments?id=1001"));
            MovieMajorCommentActivity activity = Robolectric.buildActivity(MovieMajorCommentActivity.class, intent).setup().get();
            MovieMajorCommentFragment page = (MovieMajorCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // The null check short-circuits before getDataCount, since the adapter may not exist
            // until the first load; the wait lasts up to about 30 seconds.
            for (int i = 0; i < 600 && (page.adapter == null || page.adapter.getDataCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // comments.json: movie 1001 has two major comments; the others are not major or of other movies.
            assertEquals(2, page.adapter.getDataCount());
            // getItem(0) is the first data row, not a view index, so a header cannot shift it.
            assertEquals("影评人老周", page.adapter.getItem(0).nickName);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
