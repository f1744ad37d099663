package com.belvevex.live.app.sdk.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.room.green.DaoHelper;
import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.model.ApplyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The private conversation list, opened as the manifest registers it: a user's info that arrives
// on the live bus is kept in the chat database, a later one for the same user overwrites it in
// its row, and a failed answer keeps nothing.
@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {

    private static ApplyInfo info(int code, long uid, String name) {
        ApplyInfo info = new ApplyInfo(uid);
        info.code = code;
        info.id = uid;
        info.userName = name;
        info.level = 3;
        return info;
    }

    @Test
    public void keepsEachArrivingUserInfoOnceInTheChatDatabase() {
        ActivityController<ConversationListActivity> controller = Robolectric.buildActivity(ConversationListActivity.class).setup();
        try {
            EventBusHelper.getInstance().post(info(1, 6001L, "failed"));
            EventBusHelper.getInstance().post(info(0, 6002L, "晚风"));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(DaoHelper.loadUserInfo(6001L));
            LiveUserInfo first = DaoHelper.loadUserInfo(6002L);
            assertEquals("晚风", first.userName);

            EventBusHelper.getInstance().post(info(0, 6002L, "晚风2"));
            shadowOf(Looper.getMainLooper()).idle();
            LiveUserInfo second = DaoHelper.loadUserInfo(6002L);
            assertEquals("晚风2", second.userName);
            assertEquals(first.id, second.id);
            // The empty view stands 0 high (wrapping, it took the page, and the list and the
            // title bar after it stood 0 high).
            assertTrue(controller.get().findViewById(R.id.toolbar).getHeight() > 0);
        } finally {
            EventBusHelper.getInstance().unregister(controller.get());
            controller.pause().stop().destroy();
            RuntimeEnvironment.getApplication().deleteDatabase("live_chat.db");
        }
    }
}
