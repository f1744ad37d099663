/*
 * Opens MovieBasicInfoActivity for movie 1003 against a local ApiServer that the API host is
 * mapped to. It checks that the page puts a MovieBasicInfoFragment in content_layout and exposes
 * the movie id in its page parameters. Once the responses are bound, it checks that the title,
 * English title, region and release line appear anywhere in the decor view's tree.
 */
package com.sankuai.movie.movie.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieBasicInfoActivityTest {

    // movies.json: movie 1003 is 纸飞机 (Paper Planes), released in the mainland on 2026-12-01.
    // Either request failing fails the page (its error paths resume with no observable).
    @Test
    public void showsTheBasicInfoOfTheGivenMovie() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Saving the mapping before the activity is built sends its first requests to the
            // local server; the finally block clears it again.
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieBasicInfoActivity.class).putExtra("movie_id", 1003L);
            MovieBasicInfoActivity activity = Robolectric.buildActivity(MovieBasicInfoActivity.class, intent).setup().get();

            Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            assertTrue(info instanceof MovieBasicInfoFragment);
            // Page parameters hold objects, so the expected 1003L is boxed and must match a stored
            // Long.
            assertEquals(1003L, activity.getPageParams().get("movie_id"));
            View root = activity.getWindow().getDecorView();
            // Polls up to 600 rounds of 50 ms for the two texts that come from the responses,
            // idling the main looper so their callbacks run; if time runs out, the asserts below
            // fail.
            for (int i = 0; i < 600 && !(ViewTexts.showsText(root, "Paper Planes") && ViewTexts.showsText(root, "2026-12-01上映")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(ViewTexts.showsText(root, "纸飞机"));
            assertTrue(ViewTexts.showsText(root, "Paper Planes"));
            assertTrue(ViewTexts.showsText(root, "中国大陆"));
            assertTrue(ViewTexts.showsText(root, "2026-12-01上映"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
