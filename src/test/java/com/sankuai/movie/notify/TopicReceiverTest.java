/*
 * Drives the topic receiver by calling onReceive and then handing its topicCallback a TopicInfo
 * directly, and checks the notice posted under the tip_notify_topic id. The first test follows the
 * notice's content intent into TopicActivity and checks the page address built from the topic id.
 * The second test feeds two topics in turn and checks that the notice opens the later one.
 */
package com.sankuai.movie.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meituan.movie.model.datarequest.community.bean.Topic;
import com.meituan.movie.model.datarequest.community.bean.TopicInfo;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TopicReceiverTest {

    @Test
    public void theFirstTopicOfferedBecomesANoticeThatOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TopicReceiver receiver = new TopicReceiver();
        // The receiver gets an empty intent first; only then is its callback driven directly.
        receiver.onReceive(app, new Intent());
        Topic topic = new Topic();
        topic.setId(5L);
        topic.setTitle("Jazz night");
        TopicInfo info = new TopicInfo();
        info.topics = Collections.singletonList(topic);

        // One topic with id 5 and the title Jazz night is offered, and it alone becomes the
        // notice.
        receiver.topicCallback.onSuccess(info);

        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.string.tip_notify_topic);
        // The topic's title is read back from the notice's title extra.
        assertEquals("Jazz night", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opened = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        // Building the page from the saved intent proves that intent can open it; the content
        // fragment gets a url ending in the topic id 5.
        TopicActivity page = Robolectric.buildActivity(TopicActivity.class, opened).setup().get();
        assertEquals("http://m.movies.example/topic/5", page.getSupportFragmentManager()
                .findFragmentById(R.id.content_layout).getArguments().getString("url"));
    }

    @Test
    public void aLaterTopicNoticeOpensTheLaterTopic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TopicReceiver receiver = new TopicReceiver();
        receiver.onReceive(app, new Intent());
        // Ids 5 and then 6 are offered through the same callback; both notices use one
        // notification id, so the second replaces the first.
        for (long id = 5; id <= 6; id++) {
            Topic topic = new Topic();
            topic.setId(id);
            topic.setTitle("Topic " + id);
            TopicInfo info = new TopicInfo();
            info.topics = Collections.singletonList(topic);
            receiver.topicCallback.onSuccess(info);
        }

        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.string.tip_notify_topic);
        // The notice left behind carries tid 6, the later topic; getIntExtra returns 0 if the
        // extra is missing, which would fail here.
        assertEquals(6, shadowOf(notice.contentIntent).getSavedIntent().getIntExtra("tid", 0));
    }
}
