/*
 * Robolectric tests of the comment edit page. The first two build the intent with
 * createEditCommentIntent around an in-memory comment, then check the prefilled text and the toast
 * refusals shown when the submit menu item is clicked. The third stores comment 4021 for movie
 * 1206 through the IMyCommentProvider service and opens the page from a movie/comment/edit link.
 * It then changes the rating and waits for the page to finish once the save goes to a local
 * ApiServer. The saved score is read back through MyScoreUtils.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.MyScoreUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.common.businessutils.CommentIntentUtils;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.mine.mine.IMyCommentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentEditActivityTest {

    @Test
    public void editingACommentStartsFromItsText() {
        MYMovieComment comment = new MYMovieComment(9L);
        // The text holds an ampersand, so the check shows it reaches the edit box unchanged.
        comment.content = "Loved every minute & more";
        comment.tmpscore = 4f;
        CommentEditActivity activity = Robolectric.buildActivity(CommentEditActivity.class,
                CommentIntentUtils.createEditCommentIntent(RuntimeEnvironment.getApplication(), 5L, "", comment, false, false)).setup().get();

        assertEquals("Loved every minute & more", ((EditText) activity.findViewById(R.id.comment)).getText().toString());
    }

    // Submitting text under six characters, spaces not counted, is refused with a toast and the
    // page stays open; so is the rating alone once the edited comment had text.
    @Test
    public void aCommentUnderSixCharactersOrEmptiedIsRefused() {
        MYMovieComment comment = new MYMovieComment(9L);
        comment.content = "Loved every minute & more";
        comment.tmpscore = 4f;
        CommentEditActivity activity = Robolectric.buildActivity(CommentEditActivity.class,
                CommentIntentUtils.createEditCommentIntent(RuntimeEnvironment.getApplication(), 5L, "", comment, false, false)).setup().get();

        ((EditText) activity.findViewById(R.id.comment)).setText("  good  ");
        // Submit is the action_text menu item, clicked through the activity's shadow so the
        // options menu path runs as it would from the bar.
        shadowOf(activity).clickMenuItem(R.id.action_text);

        // "  good  " has four characters once spaces are left out, fewer than six, so the
        // short-text toast is expected.
        assertEquals(activity.getString(R.string.comment_content_is_short), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.comment)).setText("");
        // The text is emptied while the rating stays; because the edited comment had text, the
        // changed-comment toast is expected instead of the short one.
        shadowOf(activity).clickMenuItem(R.id.action_text);

        assertEquals(activity.getString(R.string.comment_content_is_changed), ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the page.
        assertFalse(activity.isFinishing());
    }

    // Saving an edited comment with a new rating stores that rating as the user's score for the movie.
    @Test
    public void savingAnEditedCommentStoresItsNewRating() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Only the mmdb base path is routed, and the save goes to that path on the local
            // server.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            // comments.json: comment 4021 is the user's comment on movie 1206.
            MYMovieComment comment = new MYMovieComment(4021L);
            comment.content = "a fine film, quietly told";
            comment.tmpscore = 4f;
            ((IMyCommentProvider) ServiceLoaderFacade.load(RuntimeEnvironment.getApplication(), IMyCommentProvider.class)).insertMovieComment(1206L, comment);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentEditActivity.class);
            // The link names only the movie and needShare, so the comment inserted above for movie
            // 1206 is the one the page edits.
            intent.setData(MovieIntents.buildUri("movie/comment/edit", "movieId", "1206", "needShare", "false"));
            CommentEditActivity activity = Robolectric.buildActivity(CommentEditActivity.class, intent).setup().get();

            ((RatingBar) activity.findViewById(R.id.rating_star)).setRating(3f);
            // Submits after the rating changes from 4 to 3, while the text stays longer than six
            // characters.
            shadowOf(activity).clickMenuItem(R.id.action_text);
            // Polls up to 600 rounds, about 30 s, idling the main looper, until the page finishes;
            // finishing is taken as the sign the save completed.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(activity.isFinishing());
            // The stored score is expected to be the new rating of 3, not the 4 on the comment
            // beforehand; the 0 delta asks for an exact float match.
            assertEquals(3f, MyScoreUtils.getMyScore(activity, 1206L).getScore(), 0f);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
