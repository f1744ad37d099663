/*
 * Drives RoomControlActivity under Robolectric with the live host pointed at a local ApiServer.
 * The first test signs in an anchor and passes the room id and three ControlInfo entries in the
 * intent bundle. It then clicks row cancel controls through cancelRow, which binds a fresh holder
 * and pumps the main looper until the expected toast appears. The second test starts no server and
 * maps no host. Each test puts back the shared login, host mapping and bus registration in
 * finally, whatever the outcome.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.module.room.model.ControlInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

// The room administrator page, opened as the settings page opens it (the room id and the
// administrators in the intent's bundle), over the loopback stand-in of the live server: taking an
// administrator away drops the row and is confirmed; taking away a user who is none fails. A room
// with none says so, and a tap on that closes the page.
@RunWith(RobolectricTestRunner.class)
public class RoomControlActivityTest {

    /**
     * Only uid and nickname are set, which are the fields these tests check the rows against.
     */
    private static ControlInfo control(long uid, String name) {
        ControlInfo info = new ControlInfo();
        info.uid = uid;
        info.nickName = name;
        return info;
    }

    /**
     * Binds a new holder of view type 0 at the given position instead of looking up a laid-out
     * child, so the click works however much the RecyclerView has laid out. The toast history is
     * reset first so an earlier toast cannot satisfy the wait.
     */
    private static void cancelRow(RecyclerView list, int position, String toast) throws InterruptedException {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        ShadowToast.reset();
        row.itemView.findViewById(R.id.tv_control_cancel).performClick();
        // Up to 1500 rounds, each advancing the main looper by 50 ms of virtual time and sleeping
        // 20 ms of real time, so the server's reply can come back on its own thread and its
        // callback can run. The loop stops as soon as the toast matches, so it costs at most about
        // 30 s of real time.
        for (int i = 0; i < 1500 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Asserted after the loop because the loop also ends without error when it times out.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takesAnAdministratorAwayAndFailsForOneWhoIsNone() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        me.roomId = 9001L;
        // The bundle's room id is read back from this login (9001), so setLogin has to come before
        // the bundle is built.
        UserInfoHolder.setLogin(me);
        // Stays null until setup succeeds, so finally can tell whether there is a page to tear
        // down.
        ActivityController<RoomControlActivity> controller = null;
        try {
            // Points the live host at the local server's url for the whole test; finally clears
            // the mapping and saves it again.
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // live.json: 5002 and 5003 administer room 9001 of anchor 5001; 5004 does not.
            ArrayList<ControlInfo> controls = new ArrayList<>();
            controls.add(control(5002L, "守夜人"));
            controls.add(control(5003L, "小橙子"));
            controls.add(control(5004L, "北城旧梦"));
            Bundle bundle = new Bundle();
            bundle.putSerializable("roomid", UserInfoHolder.getRoomId());
            bundle.putSerializable("controlList", controls);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomControlActivity.class).putExtras(bundle);
            // setup() runs create, start and resume, so the list is already bound when it is read.
            controller = Robolectric.buildActivity(RoomControlActivity.class, intent).setup();
            RoomControlActivity activity = controller.get();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
            assertEquals(3, list.getAdapter().getItemCount());

            // Row 0 is the first administrator. Success removes it, so the count drops from 3 to 2
            // and the second entry moves up to row 0.
            cancelRow(list, 0, activity.getString(R.string.qiju_li_room_cancel_control_success));
            assertEquals(2, list.getAdapter().getItemCount());
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, 0);
            assertEquals("小橙子", ((TextView) row.itemView.findViewById(R.id.tv_control_name)).getText().toString());

            // After the removal the rows are the second and third entries, so row 1 is user 5004,
            // who administers nothing, and the server answers with the failure toast.
            cancelRow(list, 1, activity.getString(R.string.qiju_li_room_cancle_fail));
        } finally {
            if (controller != null) {
                // The bus is one shared instance, so the page is unregistered before destroy and
                // cannot receive events posted by later tests.
                EventBusHelper.getInstance().unregister(controller.get());
                controller.pause().stop().destroy();
            }
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void noAdministratorsSaysSoAndATapOnItCloses() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomid", 9001L);
        bundle.putSerializable("controlList", new ArrayList<ControlInfo>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomControlActivity.class).putExtras(bundle);
        // With an empty list, tapping the empty view finishes the page, and isFinishing is already
        // true right after the click with no looper idle.
        ActivityController<RoomControlActivity> controller = Robolectric.buildActivity(RoomControlActivity.class, intent).setup();
        try {
            RoomControlActivity activity = controller.get();
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            TextView empty = (TextView) activity.findViewById(R.id.tv_empty_discription);
            assertEquals(activity.getString(R.string.qiju_li_room_administrator_list_empty), empty.getText().toString());
            activity.findViewById(R.id.lev_attention_empty).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            EventBusHelper.getInstance().unregister(controller.get());
            controller.pause().stop().destroy();
        }
    }
}
