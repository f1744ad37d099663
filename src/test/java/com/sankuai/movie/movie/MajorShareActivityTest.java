/*
 * Checks the share card built by MajorShareActivity. The comment arrives as a JSON extra, and the
 * movie comes from the mmdb API, routed to a started ApiServer. The test polls until the fragment
 * has its movie, then compares the nickname, the content's visibility and the movie fields from
 * movies.json. Its finally block clears the mapping and stops the server.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A movie comment's share card: the comment from the extras, the movie from the loopback stand-in of the API server.
@RunWith(RobolectricTestRunner.class)
public class MajorShareActivityTest {

    @Test
    public void theCardShowsTheCommentAndTheMovieItIsAbout() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved before the activity is built so the card's movie request goes
            // to the started server.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MajorShareActivity.class)
                    .putExtra("movieId", 1001L)
                    .putExtra("comment", "{\"id\":4021,\"userId\":77,\"nickName\":\"Lan\",\"content\":\"a fine film\"}");
            MajorShareActivity activity = Robolectric.buildActivity(MajorShareActivity.class, intent).setup().get();
            MajorShareFragment card = (MajorShareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Runs up to 600 rounds of idle plus a 50 ms sleep, about 30 seconds; the movie field
            // turning non-null marks the load as done.
            for (int i = 0; i < 600 && card.movie == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertEquals("Lan", card.nickNameView.getText().toString());
            assertEquals(View.VISIBLE, card.contentView.getVisibility());
            // movies.json: movie 1001, not yet released everywhere, with a score of 9.1.
            assertEquals("河边的灯塔", card.movieNameView.getText().toString());
            assertEquals("主演:林晓,周远", card.actorView.getText().toString());
            // The pre-score title is expected because movie 1001 is not yet released everywhere.
            assertEquals(activity.getString(R.string.share_drarevel_pre_score), card.scoreTitleView.getText().toString());
            assertEquals("9.1", card.scoreValueView.getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
