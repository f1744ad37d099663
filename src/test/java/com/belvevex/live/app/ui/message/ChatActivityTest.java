package com.belvevex.live.app.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.room.green.DaoHelper;
import com.belvevex.live.app.sdk.room.green.MSG;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.biz.event.ClearUnreadEvent;
import com.belvevex.live.core.biz.event.NewMsgEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// The message secretary's page, opened as the manifest registers it: it shows its messages
// without the chat bar, loads them again when the chat's own messages change, and on closing
// tells the live pages that the secretary's messages have been read.
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    public static class Cleared {
        final List<Long> conversations = new ArrayList<>();

        @Subscribe
        public void onEvent(ClearUnreadEvent event) {
            conversations.add(event.conversationId);
        }
    }

    @Test
    public void showsMessagesWithoutChatBarAndClearsUnreadOnClose() {
        Cleared cleared = new Cleared();
        EventBusHelper.getInstance().register(cleared);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        try {
            ChatActivity activity = controller.get();
            assertEquals(View.GONE, activity.findViewById(R.id.layout_chat).getVisibility());
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
            assertNotNull(list.getAdapter());
            // The empty view stands 0 high (wrapping, it took the page, so the send button and
            // the title bar after the list stood 0 high).
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.findViewById(R.id.toolbar).getHeight() > 0 && activity.findViewById(R.id.send).getHeight() > 0);

            // a message that comes in shows once the chat's messages change
            assertEquals(0, list.getAdapter().getItemCount());
            DaoHelper.saveEntry(new MSG(null, 5001L, 5002L, new Date()));
            EventBusHelper.getInstance().post(new NewMsgEvent(1));
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(0, cleared.conversations.size());

            controller.pause().stop().destroy();
            assertEquals(1, cleared.conversations.size());
            assertEquals(10015L, (long) cleared.conversations.get(0));
        } finally {
            EventBusHelper.getInstance().unregister(controller.get());
            EventBusHelper.getInstance().unregister(cleared);
            RuntimeEnvironment.getApplication().deleteDatabase("live_chat.db");
        }
    }
}
