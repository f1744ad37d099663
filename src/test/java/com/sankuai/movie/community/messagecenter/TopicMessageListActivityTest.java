package com.sankuai.movie.community.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicMessageListActivityTest {

    @Test
    public void listsTheMessagesOfTheNoticeItIsOpenedFor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMessageListActivity.class);
        intent.putExtra("extraType", 1);
        intent.putExtra("extraTitle", "title");
        intent.putExtra("tag_notice", "7");
        TopicMessageListActivity activity = Robolectric.buildActivity(TopicMessageListActivity.class, intent).setup().get();

        assertSame(activity.messageListFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals("帖子消息", activity.getSupportActionBar().getTitle().toString());
    }
}
