/*
 * Covers MovieShareQAnswerReplyActivity, which parses the JSON in its movieModel, questionModel
 * and answerModel query parameters into its fragment's arguments. With a local ApiServer, the
 * tests also check that the card shows the server's movie name with real view sizes, and that the
 * share_item_sina item starts SinaShareActivity with a captured image. openCardOfMovie1003 is the
 * shared setup: it builds the link for movie 1003, runs the activity to resumed and polls until
 * the name view shows the server's title. Each server test clears the host mapping before and
 * after, and stops the server in finally.
 */
package com.drarevel.android.presentation.qanswer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.MovieShareQAnswerReplyFragment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.share.SinaShareActivity;
import com.sankuai.movie.share.type.WeiboShare;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieShareQAnswerReplyActivityTest {

    @Test
    public void sharesTheAnswerCarriedByItsLink() {
        // appendQueryParameter encodes the quotes and braces in the JSON, so each model arrives as
        // one parameter value for the activity to decode and parse.
        Uri link = Uri.parse("movie://www.movie.example/qanswer/share").buildUpon()
                .appendQueryParameter("movieModel", "{\"id\":321,\"nm\":\"Film\"}")
                .appendQueryParameter("questionModel", "{\"id\":8,\"content\":\"Who directed it?\"}")
                .appendQueryParameter("answerModel", "{\"id\":55,\"content\":\"A newcomer.\",\"user\":{\"avatarurl\":\"https://img.example/a.png\",\"nickName\":\"Ann\"}}")
                .build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieShareQAnswerReplyActivity.class).setData(link);
        // create() is enough here because the fragment and its arguments are checked right after
        // onCreate, and no server is needed.
        MovieShareQAnswerReplyActivity activity = Robolectric.buildActivity(MovieShareQAnswerReplyActivity.class, intent).create().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.medium_container);
        assertTrue(shown instanceof MovieShareQAnswerReplyFragment);
        Bundle args = shown.getArguments();
        // movieId comes from movieModel.id, answerId from answerModel.id and nickName from
        // answerModel.user.nickName. The question and answer texts come from the two content
        // fields.
        assertEquals(321L, args.getLong("movieId"));
        assertEquals(55L, args.getLong("answerId"));
        assertEquals("Ann", args.getString("nickName"));
        assertEquals("Who directed it?", args.getString("questionContent"));
        assertEquals("A newcomer.", args.getString("answerContent"));
    }

    // The card shows the question, the answer and the movie that the server answers for the
    // link's movie id, each at a real size, above the share button.
    @Test
    public void theCardShowsTheAnswerAndTheMovieAtARealSize() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            MovieShareQAnswerReplyActivity activity = openCardOfMovie1003();
            TextView name = activity.findViewById(R.id.tv_name);
            TextView answer = activity.findViewById(R.id.tv_answer);
            assertEquals("纸飞机", name.getText().toString());
            // Positive widths and heights show the views went through measure and layout, not just
            // that they received text.
            assertTrue(name.getWidth() > 0 && name.getHeight() > 0 && answer.getWidth() > 0 && answer.getHeight() > 0);
            assertEquals("A newcomer.", answer.getText().toString());
            assertTrue(activity.findViewById(R.id.tv_share).getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The four share items stand at a real size under the card; a tap on the Weibo one captures
    // the card and hands it, with the answer's id, to the Weibo share, which the share page takes.
    @Test
    public void aTapOnTheWeiboItemSharesTheCapturedCard() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            MovieShareQAnswerReplyActivity activity = openCardOfMovie1003();
            // Each of the four share items must have been laid out with a nonzero size before the
            // click.
            for (int id : new int[]{R.id.share_item_wx, R.id.share_item_wxq, R.id.share_item_qq, R.id.share_item_sina}) {
                View item = activity.findViewById(id);
                assertTrue(item.getWidth() > 0 && item.getHeight() > 0);
            }

            activity.findViewById(R.id.share_item_sina).performClick();
            // getNextStartedActivity removes the intent from Robolectric's queue, so a missing
            // start fails on getComponent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SinaShareActivity.class.getName(), started.getComponent().getClassName());
            // The captured intent is used to build the share activity itself, so that activity's
            // reading of the extras is tested too.
            SinaShareActivity sina = Robolectric.buildActivity(SinaShareActivity.class, started).setup().get();
            // Idling lets work posted during the share activity's setup run before shareTarget is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            WeiboShare share = (WeiboShare) sina.shareTarget;
            // A nonzero length shows the captured card was written to the file path that the share
            // reads.
            assertTrue(new File(share.getLocalImagePath()).length() > 0);
            // The answer's id, 55, is expected under the extras key questionId.
            assertEquals(55L, share.getExtras().get("questionId"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Opens the page by the share link of answer 55 on movie 1003 and waits for the server's movie
    // (movies.json: 1003 is 纸飞机) on the card.
    private static MovieShareQAnswerReplyActivity openCardOfMovie1003() throws InterruptedException {
        // The link gives only the movie id, so the name the card shows must come from the server.
        Uri link = Uri.parse("movie://www.movie.example/qanswer/share").buildUpon()
                .appendQueryParameter("movieModel", "{\"id\":1003}")
                .appendQueryParameter("questionModel", "{\"id\":8,\"content\":\"Who directed it?\"}")
                .appendQueryParameter("answerModel", "{\"id\":55,\"content\":\"A newcomer.\",\"user\":{\"nickName\":\"Ann\"}}")
                .build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieShareQAnswerReplyActivity.class).setData(link);
        MovieShareQAnswerReplyActivity activity = Robolectric.buildActivity(MovieShareQAnswerReplyActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The loop runs at most 600 rounds of 50 ms, about 30 s. contentEquals compares the
        // expected title with the view's CharSequence text on each round.
        for (int i = 0; i < 600 && !"纸飞机".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the name appears runs callbacks queued behind it before the caller
        // checks view sizes.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
