package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicCommentsActivityTest {

    @Test
    public void showsTheCommentsOfTheTopicItIsOpenedFor() {
        TopicCommentsActivity activity = Robolectric.buildActivity(TopicCommentsActivity.class,
                TopicCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 7L)).setup().get();

        assertEquals(activity.getString(R.string.comment), activity.getTitle().toString());
        assertSame(activity.commentsFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals(7L, activity.commentsFragment.topicId);
    }
}
