/*
 * Checks that a topic posts link is handled by TopicPostActivity: the title query parameter
 * becomes both the topic_title argument of the TopicPostListFragment in R.id.content_layout and
 * the action bar title.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicPostActivityTest {

    @Test
    public void showsThePostsOfTheTopicTheLinkNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPostActivity.class)
                .setData(Uri.parse("imeituan://www.example/topic/posts?title=Jazz"));
        TopicPostActivity activity = Robolectric.buildActivity(TopicPostActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof TopicPostListFragment);
        assertEquals("Jazz", fragment.getArguments().getString("topic_title"));
        assertEquals("Jazz", activity.getSupportActionBar().getTitle().toString());
    }
}
