/*
 * Tests the topic composer TopicSubmitActivity. A three-character title is rejected with a toast
 * naming the minimum of 4, and the page stays open. Pressing back finishes an untouched page but
 * shows a confirmation dialog once a title has been typed.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MenuItem;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicSubmitActivityTest {

    @Test
    public void aTitleShorterThanFourCharactersIsNotSent() {
        TopicSubmitActivity activity = Robolectric.buildActivity(TopicSubmitActivity.class).setup().get();
        // The image picker fragment must be the one placed in R.id.layout_image_select.
        assertEquals(activity.imageAddFragment, activity.getSupportFragmentManager().findFragmentById(R.id.layout_image_select));

        activity.titleEdit.setText("abc");
        MenuItem send = new RoboMenuItem(R.id.action_text);
        // Selecting the item with id R.id.action_text reports it handled even though the short
        // title stops the send.
        assertTrue(activity.onOptionsItemSelected(send));

        assertFalse(activity.isFinishing());
        // The toast is the notice format filled with 4, and "abc" has length 3, one short of it.
        assertEquals(String.format(activity.getString(R.string.community_topic_title_notice_atlest), 4), ShadowToast.getTextOfLatestToast());
    }

    // Leaving an empty page leaves at once; leaving with a typed title asks first and stays.
    @Test
    public void leavingWithTypedTextAsksFirstAndAnEmptyPageLeavesAtOnce() {
        // Two separate activities are built, so the empty case and the typed case share no state.
        TopicSubmitActivity empty = Robolectric.buildActivity(TopicSubmitActivity.class).setup().get();
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        TopicSubmitActivity typed = Robolectric.buildActivity(TopicSubmitActivity.class).setup().get();
        typed.titleEdit.setText("周末去看这部");
        typed.onBackPressed();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        assertFalse(typed.isFinishing());
    }
}
