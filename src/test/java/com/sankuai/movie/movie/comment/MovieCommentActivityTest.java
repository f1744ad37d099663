/*
 * Robolectric tests of the movie comment page, each opened with an intent whose "comment_movie"
 * extra holds a list of unrated movies built by the movie helper. The first test drives the length
 * tip and send button with local broadcasts of the text length instead of typing. The second waits
 * on a taller screen until the pager's first page has laid out. The third runs against a local
 * ApiServer with a signed-in user, scores and sends a comment, and reads the server's comment list
 * back. Its finally block undoes the server, host mapping and login in reverse order.
 */
package com.sankuai.movie.movie.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.events.adapter.model.CommentModel;
import com.drarevel.rest.model.comment.UnCommentMovie;
import com.drarevel.rest.model.comment.UnCommentMovies;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.ktx.utils.AppServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MovieCommentActivityTest {

    /**
     * Every movie gets the same fixed show time, so the tests differ only by id, name and, where
     * set, desc.
     */
    private static UnCommentMovie movie(long id, String name) {
        UnCommentMovie movie = new UnCommentMovie();
        movie.movieId = id;
        movie.movieName = name;
        movie.time = "2026-12-01 20:30";
        return movie;
    }

    @Test
    public void theLengthReportedByThePageDrivesTheTipAndTheSendButton() {
        UnCommentMovies movies = new UnCommentMovies();
        movies.movies = new ArrayList<>();
        movies.movies.add(movie(1203L, "First"));
        movies.movies.add(movie(1204L, "Second"));
        // Set to the number of movies added to the list.
        movies.uncomment = 2;
        // As launchCommentActivity opens it.
        Intent intent = new Intent(RuntimeEnvironment.application, MovieCommentActivity.class);
        intent.putExtra("comment_movie", movies);
        MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();
        Button send = (Button) activity.findViewById(R.id.btn_send_comment);
        TextView tip = (TextView) activity.findViewById(R.id.text_input_comment_tip);
        assertEquals(activity.getString(R.string.cmt_movie_send_on), send.getText().toString());
        // Before any length has been reported, the button already shows its send label but stays
        // disabled.
        assertFalse(send.isEnabled());
        // The movies' pager takes the page between the send tip's placeholder (0 high) and the
        // tips below (the plain view filled the page, so the pager and the tips stood 0 high).
        ShadowLooper.idleMainLooper();
        // Layout runs only once the main looper idles, so sizes are read after it.
        assertTrue(activity.findViewById(R.id.rcl_cmt_movies).getHeight() > 0 && tip.getHeight() > 0);

        // Reports a length of 2 by broadcast rather than typing, so only the page's response to a
        // reported length is under test.
        Intent tooShort = new Intent(CommentModel.COMM_TEXT_LEN_TIP).putExtra("commentTextLen", 2);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(tooShort);
        // Local broadcasts reach the page's receiver through the main looper, which must idle
        // before the tip and button are read.
        ShadowLooper.idleMainLooper();
        assertTrue(tip.getText().toString().contains("4"));
        assertFalse(send.isEnabled());

        // A length of 20 is taken as long enough: the same receiver must empty the tip and turn
        // the button on, so it handles both directions.
        Intent enough = new Intent(CommentModel.COMM_TEXT_LEN_TIP).putExtra("commentTextLen", 20);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(enough);
        ShadowLooper.idleMainLooper();
        assertEquals("", tip.getText().toString());
        assertTrue(send.isEnabled());
    }

    // The stand-in page stacks all its views in one column, taller than the default screen's pager.
    @Test
    @Config(qualifiers = "h800dp")
    public void thePagersFirstPageShowsItsMovieAtARealSize() throws InterruptedException {
        // Only the first movie gets a desc, so its extra line can be found by text on the first
        // page.
        UnCommentMovies movies = new UnCommentMovies();
        movies.movies = new ArrayList<>();
        movies.movies.add(movie(1203L, "First"));
        movies.movies.get(0).desc = "IMAX 3D";
        movies.movies.add(movie(1204L, "Second"));
        Intent intent = new Intent(RuntimeEnvironment.application, MovieCommentActivity.class);
        intent.putExtra("comment_movie", movies);
        MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();
        View pager = activity.findViewById(R.id.rcl_cmt_movies);
        // Polls up to 600 rounds, 50 ms apart (about 30 s), idling the main looper each round,
        // until the first movie's name is shown with a nonzero height. If it never is, the asserts
        // below fail instead of the test hanging.
        for (int i = 0; i < 600 && (ViewTexts.findShown(pager, "First") == null || ViewTexts.findShown(pager, "First").getHeight() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ViewTexts.findShown(pager, "First").getHeight() > 0);
        assertTrue(ViewTexts.findShown(pager, "IMAX 3D").getHeight() > 0);
        // The star and the text box are checked by size, so the page must be laid out and not only
        // inflated.
        assertTrue(pager.findViewById(R.id.comment_star5).getWidth() > 0);
        assertTrue(pager.findViewById(R.id.edit_comment_id).getHeight() > 0);
    }

    // users.json's user 3001, signed in, scores the first movie four stars (a touch in the fourth
    // star's right half), writes and sends: POST mmdb/comments/movie/1203.json answers the new
    // comment's id, so the page shows the send's success (a next movie follows), and the movie's
    // short comments then hold it.
    @Test
    @Config(qualifiers = "h800dp")
    public void aSignedInUsersSentCommentShowsItsSuccessAndJoinsTheMoviesComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // Clears saved mappings, then routes the whole API host to the local server and saves
            // the mapping so the page's requests use it.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            // The login session is set up on the application before any user is stored.
            AppServices.getLoginSession().init(app);
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            // User 3001 is stored both as the account's user id and as the signed-in user with a
            // token. The server's comment is later expected to carry userId 3001.
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            UnCommentMovies movies = new UnCommentMovies();
            movies.movies = new ArrayList<>();
            movies.movies.add(movie(1203L, "First"));
            movies.movies.add(movie(1204L, "Second"));
            Intent intent = new Intent(app, MovieCommentActivity.class).putExtra("comment_movie", movies);
            MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();
            // Waits for the pager's first fragment to have a view whose fourth star has width,
            // because the touch position below is computed from that star's bounds.
            for (int i = 0; i < 600 && (activity.pagerAdapter.fragments.get(0).getView() == null
                    || activity.pagerAdapter.fragments.get(0).getView().findViewById(R.id.comment_star4).getWidth() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View page = activity.pagerAdapter.fragments.get(0).getView();
            View row = page.findViewById(R.id.ll_cmt_score);
            // For a star right edge of 200 and a row left of 20, x = 200 − 20 − 2 = 178, 2 px
            // short of the edge. The touch goes to the row at its vertical middle.
            float x = page.findViewById(R.id.comment_star4).getRight() - row.getLeft() - 2;
            // Only ACTION_DOWN is sent; the 4.0 score found on the server shows that this alone
            // sets the rating.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, row.getHeight() / 2f, 0));
            ((EditText) page.findViewById(R.id.edit_comment_id)).setText("The long shot at the end stays with me");
            // Lets work posted by the touch and the new text run before the send click reads them.
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.btn_send_comment).performClick();
            TextView tip = (TextView) activity.findViewById(R.id.tv_comment_send_tip);
            String success = activity.getString(R.string.cmt_movie_send_success_next);
            // The POST answers asynchronously, so the test polls until the send tip shows the
            // success text.
            for (int i = 0; i < 600 && !success.equals(tip.getText().toString()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(success, tip.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_comment_send_tip).getVisibility());
            String comments;
            // Reads the server's comments for movie 1203 over plain HTTP, outside the app, to
            // confirm the comment reached the server.
            try (InputStream in = new URL(server.url() + "/review/v2/comments.json?movieId=1203").openStream()) {
                comments = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The failure message is the whole response body. Content and score must appear side
            // by side in that order for the match.
            assertTrue(comments, comments.contains("\"content\":\"The long shot at the end stays with me\",\"score\":4.0"));
            assertTrue(comments, comments.contains("\"userId\":3001"));
        } finally {
            // Logs the user out so the signed-in state does not carry into other tests.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
