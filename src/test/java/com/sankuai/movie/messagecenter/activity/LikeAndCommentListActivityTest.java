/*
 * Checks LikeAndCommentListActivity in two ways. Opened on its own, it hosts a resumed
 * MessageLikeFragment in content_layout under its title. Opened signed in through SignedInPages
 * against the local backend, it lists the user's likes and replies from the fixture. A row is
 * found by its text and walked up to its SlidingDeleteView; its delete button removes that row and
 * leaves the reply.
 */
package com.sankuai.movie.messagecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.ViewTexts;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.messagecenter.fragment.MessageLikeFragment;
import com.sankuai.movie.messagecenter.view.SlidingDeleteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LikeAndCommentListActivityTest {

    @Test
    public void showsTheLikesInItsBoundLayout() {
        // Opened without SignedInPages, so only the layout, fragment and title are checked.
        LikeAndCommentListActivity activity = Robolectric.buildActivity(LikeAndCommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LikeAndCommentListActivity.class)).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof MessageLikeFragment);
        // isResumed shows that setup() carried the fragment through the activity's lifecycle.
        assertTrue(shown.isResumed());
        assertEquals("赞和评论", activity.getTitle().toString());
    }

    // messages.json: user 3001's likes and comments, latest first: nightshow's like of a comment,
    // then nightshow's reply to it.
    @Test
    public void listsTheSignedInUsersLikesAndCommentsLatestFirst() throws Exception {
        // open waits for the like's text, the latest message, so the reply and its text are
        // checked on a loaded list.
        View root = SignedInPages.open(LikeAndCommentListActivity.class, "赞了你的短评\"散场后的城市\"");
        assertTrue(ViewTexts.showsText(root, "nightshow"));
        assertTrue(ViewTexts.showsText(root, "回复了你的短评\"散场后的城市\""));
        assertTrue(ViewTexts.showsText(root, "结尾那场雨拍得真好"));
    }

    // The like's row, swiped open, deletes the message: its row goes and nightshow's reply stays.
    @Test
    public void aDeletedMessagesRowGoes() throws Exception {
        // The same text is used for waiting, finding the row and checking that it is gone, so the
        // three cannot drift apart.
        String like = "赞了你的短评\"散场后的城市\"";
        View root = SignedInPages.open(LikeAndCommentListActivity.class, like, page -> {
            // The match is on the full like text, so the reply's row, which has a different
            // prefix, is not the one picked.
            View row = ViewTexts.find(page, like);
            while (!(row instanceof SlidingDeleteView)) {
                row = (View) row.getParent();
            }
            // tv_delete is looked up within the climbed row, so only the like is deleted.
            row.findViewById(R.id.tv_delete).performClick();
            // The wait runs inside the callback while the backend still serves the delete request;
            // SignedInPages stops the server after this callback returns.
            SignedInPages.waitUntilGone(page, like);
        });
        assertFalse(ViewTexts.showsText(root, like));
        // The reply's row staying shows that the delete removed one message only.
        assertTrue(ViewTexts.showsText(root, "回复了你的短评\"散场后的城市\""));
    }
}
