/*
 * Robolectric tests that launch MYShareTopicActivity from a sharetopic deep link and check which
 * share fragment and tag it picks from the sharePageType query value. The open helper puts the
 * link in the intent's data and drives onCreate alone. The assertions then read the activity's
 * fragment and fragmentTag fields straight after creation. Type 1 gives the single-comment card,
 * type 2 the topic list, and type 5 leaves the fragment null.
 */
package com.drarevel.android.presentation.sharecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.presentation.sharecard.topic.TopicListShareFragment;
import com.drarevel.android.presentation.sharecard.topic.TopicShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYShareTopicActivityTest {

    private static MYShareTopicActivity open(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShareTopicActivity.class)
                .setData(Uri.parse("movie://www.movie.example/sharetopic?" + query));
        // Only create() runs, not start or resume, so these checks need the fragment to be chosen
        // during onCreate.
        return Robolectric.buildActivity(MYShareTopicActivity.class, intent).create().get();
    }

    @Test
    public void typeOneSharesOneTopicComment() {
        MYShareTopicActivity activity = open("sharePageType=1&movie_id=321&comment_id=77&topic_id=8");

        assertTrue(activity.fragment instanceof TopicShareFragment);
        assertEquals("TOPIC_COMMENT_SHARE", activity.fragmentTag);
        // The movie_id of 321 arrives in the link as text and reaches the fragment's arguments as
        // a long.
        assertEquals(321L, activity.fragment.getArguments().getLong("movie_id"));
    }

    @Test
    public void typeTwoSharesTheTopicList() {
        MYShareTopicActivity activity = open("sharePageType=2&movie_id=321");

        assertTrue(activity.fragment instanceof TopicListShareFragment);
        assertEquals("TOPIC_LIST_SHARE", activity.fragmentTag);
    }

    @Test
    public void otherTypesShowNothing() {
        assertNull(open("sharePageType=5&movie_id=321").fragment);
    }
}
