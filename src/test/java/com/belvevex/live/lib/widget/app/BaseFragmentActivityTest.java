package com.belvevex.live.lib.widget.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;

import com.belvevex.live.app.ui.message.MessageSwitchActivity;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.event.HomeKeyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

// The live screens' home watcher, registered by their base page as it opens (here the message
// settings page, as the manifest registers it): the system's close-dialogs broadcast for the home
// key posts a HomeKeyEvent on the live bus while the page is in front; one for another reason, or
// the home key once the page is stopped, posts none.
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    public static class HomeKeys {
        int count;

        @Subscribe
        public void onHomeKey(HomeKeyEvent event) {
            count++;
        }
    }

    private static void close(String reason) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHomeKeyInFrontIsPostedOnTheLiveBus() {
        HomeKeys keys = new HomeKeys();
        EventBusHelper.getInstance().register(keys);
        ActivityController<MessageSwitchActivity> controller = Robolectric.buildActivity(MessageSwitchActivity.class).setup();
        try {
            close("homekey");
            assertEquals(1, keys.count);
            close("recentapps");
            assertEquals(1, keys.count);
            controller.pause().stop();
            close("homekey");
            assertEquals(1, keys.count);
        } finally {
            controller.destroy();
            EventBusHelper.getInstance().unregister(keys);
        }
    }
}
