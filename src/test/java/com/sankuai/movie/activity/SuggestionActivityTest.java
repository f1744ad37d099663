/*
 * Presses submit on the suggestion screen with nothing typed, then checks that the text field
 * shows the enter-a-suggestion error and the screen stays open.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Test
    public void anEmptySuggestionIsNotSent() {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();

        activity.findViewById(R.id.submit_suggestion).performClick();

        EditText suggestion = activity.findViewById(R.id.txt_customer_suggestion);
        // String.valueOf turns the CharSequence error, or null, into text, so a missing error
        // fails the comparison rather than throwing.
        assertEquals(activity.getString(R.string.msg_suggestion_enter), String.valueOf(suggestion.getError()));
        assertFalse(activity.isFinishing());
    }
}
