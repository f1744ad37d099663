/*
 * Opens the pay FAQ screen with a plain intent and checks that the action bar title and the
 * pay_faq_content text view show the pay_faq_title and pay_faq_content string resources. Both
 * sides are compared as plain strings, so any styling on the text does not affect the result.
 */
package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayFAQTest {

    @Test
    public void theFaqPageShowsTheAnswersUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayFAQ.class);
        PayFAQ activity = Robolectric.buildActivity(PayFAQ.class, intent).setup().get();

        assertEquals(activity.getString(R.string.pay_faq_title), activity.getSupportActionBar().getTitle().toString());
        assertEquals(activity.getString(R.string.pay_faq_content), ((TextView) activity.findViewById(R.id.pay_faq_content)).getText().toString());
    }
}
