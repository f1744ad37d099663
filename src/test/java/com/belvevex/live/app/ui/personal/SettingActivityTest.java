/*
 * Runs the settings activity against an ApiServer with uid 5001 and room 9001 signed in, and
 * watches its effects through bus subscribers registered on the EventBusHelper instance, through
 * the shared preferences and through UserInfoHolder. The first test waits for the administrator
 * count and a push-state event, flips the push switch and waits for the account to follow, then
 * confirms the exit dialog; the second starts with the account's push flag off and checks that the
 * server's value wins with no setting sent. The bus, preferences, login and host mapping outlive
 * the activity, so each test unregisters and clears them in finally.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.base.config.PrefsConfig;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.LogoutEvent;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.model.PushState;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.lib.widget.ui.AlertDialogView;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

// The live settings page, as the live profile page opens it, over the loopback stand-in of the live
// server: it shows the count of the room's administrators; turning the push switch over saves the
// new state on the server and in the account, the switch blocked for the click interval; confirming
// the exit forgets the live settings, posts a LogoutEvent and closes the page.
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Collects push-state and logout events in one list in arrival order, so its last element is
     * the event posted most recently.
     */
    public static class Listener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onPushState(PushState.UserStateEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onLogout(LogoutEvent event) {
            events.add(event);
        }
    }

    /** Counts the push settings that reach the live server. */
    public static class PushSets {
        /**
         * An AtomicInteger keeps the increments visible to the test thread even when an event is
         * delivered on the thread that posted it.
         */
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onPushSet(PushState.PushStateSetEvent event) {
            count.incrementAndGet();
        }
    }

    /**
     * Up to 1500 rounds of 50 ms looper time plus a 20 ms real sleep (at least 30 s); it returns
     * on timeout without failing, leaving the assertions after each call to report it.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void countsTheAdministratorsTurnsPushOffAndSignsOut() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        me.roomId = 9001L;
        me.pushEnabled = true;
        UserInfoHolder.setLogin(me);
        Context app = RuntimeEnvironment.getApplication();
        // float_state is written before the page opens so that the exit can be seen removing it.
        app.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("float_state", true).commit();
        Listener listener = new Listener();
        // Registered before the page is built so the push-state event posted while it loads is not
        // missed.
        EventBusHelper.getInstance().register(listener);
        ActivityController<SettingActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            controller = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup();
            final SettingActivity activity = controller.get();
            final TextView controlSize = activity.findViewById(R.id.control_size);
            // live.json: room 9001 has the administrators 5002 and 5003.
            idleUntil(() -> "2".contentEquals(controlSize.getText()) && !listener.events.isEmpty());
            assertEquals("2", controlSize.getText().toString());
            final Switch push = activity.findViewById(R.id.iv_setting_push_manager);
            assertTrue(push.isChecked());

            push.performClick();
            // Checked before any idling, so the switch is blocked synchronously by the click
            // itself.
            assertFalse(push.isClickable());
            // The wait ends only when both have happened: the account updated from the reply, and
            // the switch released once the click interval passed.
            idleUntil(() -> !UserInfoHolder.getUserInfo().pushEnabled && push.isClickable());
            assertFalse(UserInfoHolder.getUserInfo().pushEnabled);
            assertFalse(push.isChecked());
            assertTrue(push.isClickable());

            activity.findViewById(R.id.btn_setting_exit).performClick();
            AlertDialogView confirm = (AlertDialogView) ShadowDialog.getLatestDialog();
            ViewGroup buttons = (ViewGroup) confirm.getBottomView();
            // The confirm button is taken as the last child of the dialog's bottom view, and its
            // label is checked so a reordered layout fails here instead of clicking another
            // button.
            Button ok = (Button) buttons.getChildAt(buttons.getChildCount() - 1);
            assertEquals(activity.getString(R.string.qiju_li_sdk_btn_confirm), ok.getText().toString());
            ok.performClick();
            // No idling lies between the click and this check, so the LogoutEvent is posted within
            // the click.
            assertTrue(listener.events.get(listener.events.size() - 1) instanceof LogoutEvent);
            assertFalse(app.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).contains("float_state"));
            // Right after the confirm the page is still open; it is finishing once 600 ms of
            // looper time pass, so the finish is posted with a delay of at most 600 ms.
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertTrue(activity.isFinishing());
        } finally {
            EventBusHelper.getInstance().unregister(listener);
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            // The whole preferences file is cleared, since the test wrote float_state into it.
            app.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The account still says push is off while the live server has it on: the page shows the
    // server's state and sends no setting back.
    @Test
    public void showsThePushStateOfTheServerWithoutSettingIt() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        me.roomId = 9001L;
        me.pushEnabled = false;
        UserInfoHolder.setLogin(me);
        Context app = RuntimeEnvironment.getApplication();
        // Registered before the page opens so any setting posted while it loads is counted.
        PushSets sets = new PushSets();
        EventBusHelper.getInstance().register(sets);
        ActivityController<SettingActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            controller = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup();
            final Switch push = controller.get().findViewById(R.id.iv_setting_push_manager);
            idleUntil(push::isChecked);
            // A 300 ms sleep and a further second of looper time after the switch turns on give
            // any setting that would follow the load time to be posted, so a count of 0 means none
            // was sent rather than not yet.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(push.isChecked());
            // The account started with push off and now has it on: the server's state was written
            // into it.
            assertTrue(UserInfoHolder.getUserInfo().pushEnabled);
            assertEquals(0, sets.count.get());
        } finally {
            EventBusHelper.getInstance().unregister(sets);
            if (controller != null) {
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
