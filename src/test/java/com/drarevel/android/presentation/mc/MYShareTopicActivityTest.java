/*
 * Robolectric test that the topic share page, opened with sharePageType=2, picks the topic-list
 * share card. The page records the type, uses the TOPIC_LIST_SHARE tag, holds a
 * TopicListShareFragment, and reports the link's movie_id 321 as a page parameter.
 */
package com.drarevel.android.presentation.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.presentation.sharecard.topic.TopicListShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYShareTopicActivityTest {

    @Test
    public void typeTwoSharesTheMoviesTopicList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShareTopicActivity.class)
                .setData(Uri.parse("movie://www.movie.example/mc/sharetopic?sharePageType=2&movie_id=321"));
        MYShareTopicActivity activity = Robolectric.buildActivity(MYShareTopicActivity.class, intent).create().get();

        assertEquals(2, activity.sharePageType);
        assertEquals("TOPIC_LIST_SHARE", activity.fragmentTag);
        assertTrue(activity.shareFragment instanceof TopicListShareFragment);
        // The page parameter is keyed id, not movie_id, and holds a long.
        assertEquals(321L, activity.getPageParams().get("id"));
    }
}
