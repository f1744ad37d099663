package com.belvevex.live.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.app.ui.personal.MyInfoActivity;
import com.belvevex.live.common.http.HttpManager;
import com.belvevex.live.common.util.PrefsUtil;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.LiveListeners;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

// The live home, opened as the host opens it (its access token and open id in the intent), over the
// loopback stand-in of the live server: with the open id's consent stored, it signs in as the live
// user of the token, fills the live tab with the anchors who have a room, fills the follow tab with
// the followed and live anchors when its tab is tapped, opens the personal page from the user button;
// a tap on a room of the live tab opens the room page for that room's anchor. A token the server
// doesn't know has the host asked for a new one once; refused again, the host is told it failed.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void signsInWithTheHostTokenAndFillsBothTabs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        ActivityController<MainActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            PrefsUtil.putBoolean(app, "qijulive", "login_authorization" + "open-5001", true);
            controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                    .putExtra("access_token", "host-token-5001").putExtra("open_id", "open-5001")).setup();
            final MainActivity page = controller.get();

            // live.json: the token is 5001's, whose room 9001 is the one room.
            final RecyclerView live = (RecyclerView) page.findViewById(R.id.qiju_home_hot_recylerview);
            waitFor(() -> UserInfoHolder.getUid() == 5001L && live.getAdapter() != null && live.getAdapter().getItemCount() == 1);
            assertEquals(9001L, UserInfoHolder.getRoomId());
            // The title bar holds the buttons and tabs and the pager takes the page below it (the
            // back button, a plain view, filled the page, so the pager and tabs stood 0 high).
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(live.getHeight() > 0 && live.getChildAt(0).getHeight() > 0);
            assertTrue(page.findViewById(R.id.rl_tab_guanzhu).getHeight() > 0 && page.findViewById(R.id.rl_tab_guanzhu).getWidth() > 0);

            // 5001 follows 5003; 5001 is live.
            page.findViewById(R.id.rl_tab_guanzhu).performClick();
            final RecyclerView follow = (RecyclerView) page.findViewById(R.id.qiju_home_attention_recylerview);
            waitFor(() -> follow.getAdapter().getItemCount() == 2);

            StartedActivities starts = StartedActivities.record();
            page.findViewById(R.id.iv_user).performClick();
            assertEquals(MyInfoActivity.class.getName(), starts.next(page).getComponent().getClassName());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            HttpManager.getInstance().setHttpConfig(null);
            ReflectionHelpers.setField(GiftRepository.getInstance(), "gifts", new ArrayList<>());
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void opensTheTappedRoomWithItsAnchor() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        ActivityController<MainActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            PrefsUtil.putBoolean(app, "qijulive", "login_authorization" + "open-5001", true);
            controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                    .putExtra("access_token", "host-token-5001").putExtra("open_id", "open-5001")).setup();
            final MainActivity page = controller.get();
            final RecyclerView live = (RecyclerView) page.findViewById(R.id.qiju_home_hot_recylerview);
            waitFor(() -> live.getAdapter() != null && live.getAdapter().getItemCount() == 1);
            live.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            live.layout(0, 0, 480, 800);

            // Room 9001 is anchor 5001's.
            StartedActivities starts = StartedActivities.record();
            live.getChildAt(0).performClick();
            Intent room = starts.next(page);
            assertEquals("com.belvevex.live.app.sdk.ui.RoomActivity", room.getComponent().getClassName());
            RoomInfo params = (RoomInfo) room.getSerializableExtra("room_params");
            assertEquals(9001L, params.roomId);
            assertEquals(5001L, params.anchorId);
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            HttpManager.getInstance().setHttpConfig(null);
            ReflectionHelpers.setField(GiftRepository.getInstance(), "gifts", new ArrayList<>());
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void anUnknownTokenIsRetriedOnceThroughTheHostThenFails() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        final List<Integer> results = new ArrayList<>();
        LiveListeners.INSTANCE.setLoginListener((activity, result) -> results.add(result));
        ActivityController<MainActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            PrefsUtil.putBoolean(app, "qijulive", "login_authorization" + "open-5001", true);
            controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                    .putExtra("access_token", "stale-token").putExtra("open_id", "open-5001")).setup();
            waitFor(() -> results.size() == 1);
            assertEquals(Arrays.asList(1), results);

            controller.newIntent(new Intent(app, MainActivity.class)
                    .putExtra("access_token", "stale-token-2").putExtra("open_id", "open-5001"));
            waitFor(() -> results.size() == 2);
            assertEquals(Arrays.asList(1, -1), results);
            assertEquals(0L, UserInfoHolder.getUid());
        } finally {
            LiveListeners.INSTANCE.setLoginListener(null);
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
