/*
 * Checks AskAndAnswerListActivity in two ways. Opened on its own, it hosts a resumed
 * MessageInvitationFragment in content_layout under its title. Opened signed in through
 * SignedInPages against the local backend, it lists the invitations from the fixture. A row is
 * found by its text with ViewTexts and walked up to its SlidingDeleteView; tapping that view's
 * delete button removes only that row.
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
import com.sankuai.movie.messagecenter.fragment.MessageInvitationFragment;
import com.sankuai.movie.messagecenter.view.SlidingDeleteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AskAndAnswerListActivityTest {

    @Test
    public void showsTheInvitationsInItsBoundLayout() {
        // Opened without SignedInPages, so only the layout, fragment and title are checked, not
        // loaded content.
        AskAndAnswerListActivity activity = Robolectric.buildActivity(AskAndAnswerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskAndAnswerListActivity.class)).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof MessageInvitationFragment);
        // isResumed shows that setup() carried the fragment through the activity's lifecycle.
        assertTrue(shown.isResumed());
        assertEquals("问答邀请", activity.getTitle().toString());
    }

    // messages.json: user 3001 was asked by nightshow to answer two questions, the latest first.
    @Test
    public void listsTheQuestionsTheSignedInUserIsAskedToAnswer() throws Exception {
        // open returns only once the latest question's text shows, so the checks below run against
        // a loaded list.
        View root = SignedInPages.open(AskAndAnswerListActivity.class, "片尾有彩蛋吗？");
        // The inviter's name, the invitation wording and the older question must all be on screen
        // together.
        assertTrue(ViewTexts.showsText(root, "nightshow"));
        assertTrue(ViewTexts.showsText(root, "邀请你回答"));
        assertTrue(ViewTexts.showsText(root, "配乐是谁做的？"));
    }

    // The latest invitation's row, swiped open, deletes the message: its row goes, the other stays.
    @Test
    public void aDeletedInvitationsRowGoes() throws Exception {
        View root = SignedInPages.open(AskAndAnswerListActivity.class, "片尾有彩蛋吗？", page -> {
            // The text view found is inside the row; the row itself is the nearest
            // SlidingDeleteView above it.
            View row = ViewTexts.find(page, "片尾有彩蛋吗？");
            while (!(row instanceof SlidingDeleteView)) {
                row = (View) row.getParent();
            }
            // tv_delete is looked up within that row, so the delete targets this invitation and
            // not the other one.
            row.findViewById(R.id.tv_delete).performClick();
            // This wait happens inside the callback, so the backend is still serving the delete
            // request; SignedInPages stops the server once this callback returns.
            SignedInPages.waitUntilGone(page, "片尾有彩蛋吗？");
        });
        assertFalse(ViewTexts.showsText(root, "片尾有彩蛋吗？"));
        // The older question stays, showing that the delete removed one message only.
        assertTrue(ViewTexts.showsText(root, "配乐是谁做的？"));
    }
}
