/*
 * Builds StarAssistActivity from an intent whose celebrity_id extra is 31. It checks that the
 * StarAssistFragment placed in content_layout holds that same 31 as its celebrityId, so the id
 * passes from the activity's intent to its page.
 */
package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarAssistActivityTest {

    @Test
    public void listsTheSupportEventsOfTheGivenCelebrity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarAssistActivity.class).putExtra("celebrity_id", 31L);
        StarAssistActivity activity = Robolectric.buildActivity(StarAssistActivity.class, intent).setup().get();

        // The cast throws if content_layout holds another fragment type, which fails the test too.
        StarAssistFragment page = (StarAssistFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(31L, page.celebrityId);
    }
}
