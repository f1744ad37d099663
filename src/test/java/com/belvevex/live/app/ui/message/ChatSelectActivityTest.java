/*
 * Drives the private chat list through Robolectric with a NewMessages subscriber on the app's
 * event bus, so the test can read the count the page announces when it opens. It checks the empty
 * state, then posts the same ChatItem twice on that bus and expects a single row showing the
 * message's sender name, text and unread count. A click on the back layout must then finish the
 * activity. Cleanup unregisters the pager's child views and the subscriber, since the bus outlives
 * the activity.
 */
package com.belvevex.live.app.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.app.sdk.room.green.MSG;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.module.chat.ChatItem;
import com.belvevex.live.core.module.event.NewMsgEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// The private chat list, opened as the manifest registers it: with no chats it shows its empty
// view and tells the live pages there is no new message; a chat posted on the live bus shows as a
// row once, however often it comes; the back bar closes the page.
@RunWith(RobolectricTestRunner.class)
public class ChatSelectActivityTest {

    /**
     * Collects the count of each NewMsgEvent in arrival order; it is registered before the
     * activity is built, so the event the page posts while opening is caught as the first entry.
     */
    public static class NewMessages {
        final List<Integer> counts = new ArrayList<>();

        @Subscribe
        public void onEvent(NewMsgEvent event) {
            counts.add(event.count);
        }
    }

    @Test
    public void showsEachPostedChatOnceAndClosesOnBack() {
        NewMessages newMessages = new NewMessages();
        EventBusHelper.getInstance().register(newMessages);
        ActivityController<ChatSelectActivity> controller = Robolectric.buildActivity(ChatSelectActivity.class).setup();
        try {
            ChatSelectActivity activity = controller.get();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
            assertEquals(0, list.getAdapter().getItemCount());
            // Index 0 is the event posted on opening; with no chats it carries a count of 0.
            assertEquals(0, (int) newMessages.counts.get(0));

            LiveUserInfo friend = new LiveUserInfo(null, 7002L, "Lan", "", 3, LiveUserInfo.FRIEND_RELATION, 1, 20);
            MSG message = new MSG(null, 7002L, 7001L, new Date(1000L));
            message.content = "hello";
            message.sender = friend;
            // The last argument, 2, is the unread count that the row's unread text must show
            // below.
            ChatItem chat = ChatItem.create(message, friend, 2);
            EventBusHelper.getInstance().post(chat);
            // The identical object is posted a second time; the single row counted below shows
            // that the list does not add a chat it already holds.
            EventBusHelper.getInstance().post(chat);

            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
            // The back bar wraps (as a plain view it filled the page, so the pager stood 0 high).
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(list.getHeight() > 0 && list.getChildAt(0).getHeight() > 0);
            // Measuring the list and laying it out in a fixed 1080 by 1920 box makes sure row 0 is
            // present as child 0 before its texts are read.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            View row = list.getChildAt(0);
            assertEquals("Lan", ((TextView) row.findViewById(R.id.tv_chat_name)).getText().toString());
            assertEquals("hello", ((TextView) row.findViewById(R.id.tv_chat_content)).getText().toString());
            assertEquals("2", ((TextView) row.findViewById(R.id.tv_chat_unread)).getText().toString());

            activity.findViewById(R.id.layout_back).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            // Each child of the pager is taken off the bus before the activity is destroyed, so no
            // page view from this test stays subscribed.
            ViewGroup pager = (ViewGroup) controller.get().findViewById(R.id.view_pager);
            for (int i = 0; i < pager.getChildCount(); i++) {
                EventBusHelper.getInstance().unregister(pager.getChildAt(i));
            }
            controller.pause().stop().destroy();
            EventBusHelper.getInstance().unregister(newMessages);
        }
    }
}
