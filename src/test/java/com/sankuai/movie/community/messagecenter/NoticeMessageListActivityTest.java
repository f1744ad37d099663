/*
 * Checks NoticeMessageListActivity in two ways. Opened with a notice URI of type 5, it must start
 * TopicMessageListActivity with the notice id as tag_notice. An Integer unread count other than 1,
 * posted on the default EventBus, must hide the logo view.
 */
package com.sankuai.movie.community.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeMessageListActivityTest {

    @Test
    public void aTopicNoticeOpensItsMessages() {
        final List<Intent> started = new ArrayList<>();
        // The hook records every intent started through the instrumentation, then passes the call
        // on so the start still takes place.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeMessageListActivity.class);
        // The query gives type 5, notice id 7 and title t, and the id is expected to come through
        // as the string 7.
        intent.setData(Uri.parse("example://app/notice?type=5&noticeId=7&title=t"));
        NoticeMessageListActivity activity = Robolectric.buildActivity(NoticeMessageListActivity.class, intent).setup().get();

        // If the hooked instrumentation saw no start, the test falls back to the intent
        // Robolectric recorded on the activity's shadow.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(TopicMessageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("tag_notice"));
    }

    // AccountService.refreshUnreadMessage posts the unread count on the default bus; only 1 keeps the logo.
    @Test
    public void anUnreadCountOtherThanOneHidesTheLogo() {
        ActivityController<NoticeMessageListActivity> controller = Robolectric.buildActivity(NoticeMessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeMessageListActivity.class)).setup();
        View logo = controller.get().findViewById(R.id.drarevel_logo);
        assertEquals(View.VISIBLE, logo.getVisibility());

        // The boxed Integer 3 reaches Integer subscribers, and since 3 is not 1 the logo must be
        // hidden.
        EventBus.getDefault().post(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, logo.getVisibility());
        // Pause, stop and destroy run before later tests post on the same default bus.
        controller.pause().stop().destroy();
    }
}
