package com.sankuai.movie.movie.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.events.adapter.model.CommentModel;
import com.drarevel.rest.model.comment.UnCommentMovie;
import com.drarevel.rest.model.comment.UnCommentMovies;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MovieCommentActivityTest {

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
        movies.uncomment = 2;
        // As launchCommentActivity opens it.
        Intent intent = new Intent(RuntimeEnvironment.application, MovieCommentActivity.class);
        intent.putExtra("comment_movie", movies);
        MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();
        Button send = (Button) activity.findViewById(R.id.btn_send_comment);
        TextView tip = (TextView) activity.findViewById(R.id.text_input_comment_tip);
        assertEquals(activity.getString(R.string.cmt_movie_send_on), send.getText().toString());
        assertFalse(send.isEnabled());
        // The movies' pager takes the page between the send tip's placeholder (0 high) and the
        // tips below (the plain view filled the page, so the pager and the tips stood 0 high).
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.rcl_cmt_movies).getHeight() > 0 && tip.getHeight() > 0);

        Intent tooShort = new Intent(CommentModel.COMM_TEXT_LEN_TIP).putExtra("commentTextLen", 2);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(tooShort);
        ShadowLooper.idleMainLooper();
        assertTrue(tip.getText().toString().contains("4"));
        assertFalse(send.isEnabled());

        Intent enough = new Intent(CommentModel.COMM_TEXT_LEN_TIP).putExtra("commentTextLen", 20);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(enough);
        ShadowLooper.idleMainLooper();
        assertEquals("", tip.getText().toString());
        assertTrue(send.isEnabled());
    }
}
