/*
 * Checks the long movie comment screen built by newIntent with a movie id and a score. The tests
 * check the rating shown, that the image button opens a dialog, and that the send menu action is
 * held back with a toast for each bad input. The last check signs a user in, and in finally logs
 * them out. None of these attempts may start a submit request.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SubmitLongMovieCommentActivityTest {

    @Test
    public void showsTheScoreTheCallerGave() {
        SubmitLongMovieCommentActivity activity = Robolectric.buildActivity(SubmitLongMovieCommentActivity.class,
                SubmitLongMovieCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 7L, 4.5f)).setup().get();

        // The rating bar shows the 4.5 passed to newIntent exactly, with a delta of zero.
        assertEquals(4.5f, activity.ratingBar.getRating(), 0f);
        // Only the first character of the rating text is checked: for a rating of 4.5 it starts
        // with 9.
        assertTrue(activity.ratingText.getText().toString().startsWith("9"));
        // The activity's imageAddFragment field is the same fragment that fills the image select
        // container.
        assertEquals(activity.imageAddFragment, activity.getSupportFragmentManager().findFragmentById(com.sankuai.movie.R.id.layout_image_select));
    }

    // The image button opens the picture dialog, although its title text is empty.
    @Test
    public void theImageButtonOpensThePickDialog() {
        SubmitLongMovieCommentActivity activity = Robolectric.buildActivity(SubmitLongMovieCommentActivity.class,
                SubmitLongMovieCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 7L, 4.5f)).setup().get();

        activity.imageView.performClick();

        // ShadowDialog.getLatestDialog returns the last dialog created in the test, so the click
        // must have created one and shown it.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // The send is held back, each time with its message: a title under 4 or over 40 characters, a
    // text under 300, and for a signed-in user a review without a score.
    @Test
    public void aShortOrLongTitleAShortTextOrNoScoreIsNotSent() {
        Application app = RuntimeEnvironment.getApplication();
        SubmitLongMovieCommentActivity activity = Robolectric.buildActivity(SubmitLongMovieCommentActivity.class,
                SubmitLongMovieCommentActivity.newIntent(app, 7L, 4.5f)).setup().get();
        // A Robolectric menu item with the send action's id lets the test call
        // onOptionsItemSelected directly.
        RoboMenuItem send = new RoboMenuItem(R.id.action_text);

        activity.titleEdit.setText("abc");
        // The handler returns true even when it holds the send back.
        assertTrue(activity.onOptionsItemSelected(send));
        assertEquals(String.format(app.getString(R.string.community_topic_title_notice_atlest), 4), ShadowToast.getTextOfLatestToast());
        // 41 copies of one character is one over the 40-character limit.
        activity.titleEdit.setText(String.join("", Collections.nCopies(41, "影")));
        activity.onOptionsItemSelected(send);
        assertEquals(String.format(app.getString(R.string.community_topic_title_notice_atmost), 40), ShadowToast.getTextOfLatestToast());
        // Five characters is within the 4 to 40 title range, so the check moves on to the text.
        activity.titleEdit.setText("一部好电影");
        // 299 characters is one below the 300-character minimum.
        activity.contentEdit.setText(String.join("", Collections.nCopies(299, "好")));
        activity.onOptionsItemSelected(send);
        assertEquals(String.format(app.getString(R.string.long_movie_comment_content_notice), 300), ShadowToast.getTextOfLatestToast());

        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        AccountService.getInstance().saveUserId(3001L);
        UserCenter.getInstance(app).saveUser(user);
        try {
            // A rating of 0 stands for no score, which a signed-in user may not send.
            activity.ratingBar.setRating(0f);
            activity.onOptionsItemSelected(send);
            assertEquals(app.getString(R.string.movie_detail_score_activity_submission_prompt), ShadowToast.getTextOfLatestToast());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
        }
        // The subscription stays null, so none of the rejected sends started a request.
        assertNull(activity.submitSubscription);
    }
}
