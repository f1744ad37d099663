/*
 * Checks that the extras MyTopicsActivity.createIntent writes for topic 8 and movie 321 are read
 * back into topicId and movieId during onCreate.
 */
package com.drarevel.android.presentation.mc.topic.mytopic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTopicsActivityTest {

    @Test
    public void readsTheIdsThatCreateIntentPuts() {
        // Arguments go in the order topic id, then movie id, as the assertions below confirm.
        Intent intent = MyTopicsActivity.createIntent(RuntimeEnvironment.getApplication(), 8L, 321L);
        MyTopicsActivity activity = Robolectric.buildActivity(MyTopicsActivity.class, intent).create().get();

        assertEquals(8L, activity.topicId);
        assertEquals(321L, activity.movieId);
    }
}
