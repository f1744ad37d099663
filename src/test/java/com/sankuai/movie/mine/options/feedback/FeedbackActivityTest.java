/*
 * Types a message into the feedback page, taps post, and checks that the list fragment's data ends
 * with an item holding that text while the input box is emptied.
 */
package com.sankuai.movie.mine.options.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.drarevel.rest.model.mine.FeedbackWrapper;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void aPostedMessageJoinsTheFeedbackList() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Idled before typing so the page's posted setup work has run.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.content)).setText("hello");
        activity.findViewById(R.id.post).performClick();

        // Checked right after the click with no idling, so the new item must be added during the
        // click itself.
        FeedbackListFragment list = (FeedbackListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.feedback);
        List<FeedbackWrapper> items = list.getAdapter().getData();
        // The new message is expected as the last item, read at index size minus one.
        assertEquals("hello", items.get(items.size() - 1).getFeedback().getContent());
        assertEquals("", ((EditText) activity.findViewById(R.id.content)).getText().toString());
    }
}
