package com.belvevex.live.app.ui.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvevex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// The new message notice settings, opened as the manifest registers it: the page keeps the notice
// as it was set (off here), and a tap on a conversation's switch or on the all switch turns that
// notice on, each kept apart; a second tap turns it off, the all switch's after asking.
@RunWith(RobolectricTestRunner.class)
public class MessageSwitchActivityTest {

    @Test
    public void keepsTheNoticeAsSetAndTurnsOnWhatIsTapped() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("live_chat_notify", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("notify", false).putBoolean("notify_10014", false).putBoolean("notify_10016", false).commit();
        ActivityController<MessageSwitchActivity> controller = Robolectric.buildActivity(MessageSwitchActivity.class).setup();
        try {
            MessageSwitchActivity activity = controller.get();
            assertFalse(prefs.getBoolean("notify", true));

            activity.findViewById(R.id.btn_praise).performClick();
            assertTrue(prefs.getBoolean("notify_10014", false));
            assertFalse(prefs.getBoolean("notify_10016", true));
            assertFalse(prefs.getBoolean("notify", true));

            activity.findViewById(R.id.btn_all).performClick();
            assertTrue(prefs.getBoolean("notify", false));

            // a second tap turns off what the first turned on; the all switch asks first
            activity.findViewById(R.id.btn_praise).performClick();
            assertFalse(prefs.getBoolean("notify_10014", true));
            activity.findViewById(R.id.btn_all).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(prefs.getBoolean("notify", false));
        } finally {
            controller.pause().stop().destroy();
            prefs.edit().clear().commit();
        }
    }
}
