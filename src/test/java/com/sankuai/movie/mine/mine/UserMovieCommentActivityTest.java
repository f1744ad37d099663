/*
 * Opens UserMovieCommentActivity for user 77 against a local server, with no sign-in, and checks
 * the user's short comments. It polls until the total count and the comment row have their texts.
 * It then checks the fragment's comment count, the formatted total, and the like and reply numbers
 * on the row. The host mapping is cleared and the server stopped in finally.
 */
package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
public class UserMovieCommentActivityTest {

    @Test
    public void showsTheUsersShortCommentsAndTheirCountFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            UserMovieCommentActivity activity = Robolectric.buildActivity(UserMovieCommentActivity.class,
                    UserMovieCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 77L)).setup().get();
            View root = activity.getWindow().getDecorView();
            // The count stands visible from the start: the load's end is when it and the row take their texts.
            for (int i = 0; i < 600 && (activity.totalCountView.getText().length() == 0 || ViewTexts.find(root, "3") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // comments.json: user 77 wrote comment 4021 (5 likes, 3 replies).
            UserMovieShortCommentListFragment fragment = (UserMovieShortCommentListFragment) activity.getSupportFragmentManager().findFragmentByTag("shortComment");
            assertEquals(1, fragment.getCommentCount());
            // The total reads back as the other_total_movie_comment string formatted with 1, the
            // one comment.
            assertEquals(activity.getString(R.string.other_total_movie_comment, 1), activity.totalCountView.getText().toString());
            // "5" is the like count and "3" the reply count of comment 4021.
            assertTrue(ViewTexts.find(root, "5") != null);
            assertTrue(ViewTexts.find(root, "3") != null);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
