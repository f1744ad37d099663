/*
 * Each test signs in uid 5004, points the live host at a fresh ApiServer, builds
 * OtherGuardActivity and takes the MyGuardianFragment view it places first in layout_other_guard.
 * It then idles the main looper in 50 ms steps until the list, the empty text or the error text
 * fills. The fragment's guardList and adapter fields are read directly, so the checks see the
 * loaded data rather than rendered rows. Each finally block unregisters that view from the shared
 * bus and clears the login, so the next test starts signed out.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import android.widget.LinearLayout;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Another user's guardians, as the manifest registers the page with the user in its "userId"
// extra, over the loopback stand-in of the live server; without a user the page closes.
// A user guarded by nobody shows the empty text written for another user; a list the server
// refuses shows the server error, not the network one.
@RunWith(RobolectricTestRunner.class)
public class OtherGuardActivityTest {

    @Test
    public void listsTheGuardiansOfTheUserInTheExtraAndClosesWithoutOne() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5004L;
        UserInfoHolder.setLogin(me);
        // Declared outside the try so finally can unregister it; it stays null if the page fails
        // before the list is found.
        MyGuardianFragment list = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // The user whose guardians are listed comes from the long "userId" extra (5001L), not
            // from the signed-in 5004.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherGuardActivity.class).putExtra("userId", 5001L);
            ActivityController<OtherGuardActivity> controller = Robolectric.buildActivity(OtherGuardActivity.class, intent).setup();
            list = (MyGuardianFragment) ((LinearLayout) controller.get().findViewById(R.id.layout_other_guard)).getChildAt(0);
            // Waits until at least two guardians are loaded; 1500 passes of a 50 ms idle plus a 20
            // ms sleep bound the wait at about 105 s.
            for (int i = 0; i < 1500 && list.guardList.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            // live.json: 5002 and 5003 guard 5001; the signed-in 5004 follows neither.
            assertEquals(2, list.adapter.getItemCount());
            assertEquals(5002L, list.guardList.get(0).userId);
            assertFalse(list.guardList.get(0).followed);
            assertFalse(list.guardList.get(1).followed);
            // Torn down before the page without a user is built, so the two pages never run at the
            // same time.
            controller.pause().stop().destroy();

            // Only create() runs, so isFinishing being true shows the page ended itself during
            // onCreate, before start or resume.
            OtherGuardActivity none = Robolectric.buildActivity(OtherGuardActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OtherGuardActivity.class)).create().get();
            assertTrue(none.isFinishing());
            // It builds no list, so it asks the server for nothing.
            assertEquals(0, ((LinearLayout) none.findViewById(R.id.layout_other_guard)).getChildCount());
        } finally {
            // Null when the list was never reached, and then there is nothing to unregister.
            if (list != null) {
                EventBusHelper.getInstance().unregister(list);
            }
            UserInfoHolder.clear();
            server.stop();
        }
    }

    @Test
    public void aUserGuardedByNobodyShowsTheOthersEmptyText() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5004L;
        UserInfoHolder.setLogin(me);
        MyGuardianFragment list = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // live.json: nobody guards 5003.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherGuardActivity.class).putExtra("userId", 5003L);
            ActivityController<OtherGuardActivity> controller = Robolectric.buildActivity(OtherGuardActivity.class, intent).setup();
            list = (MyGuardianFragment) ((LinearLayout) controller.get().findViewById(R.id.layout_other_guard)).getChildAt(0);
            View empty = list.findViewById(R.id.empty_guard);
            TextView emptyText = (TextView) list.findViewById(R.id.tv_empty);
            // The wait ends as soon as tv_empty gets any text; the asserts then check which string
            // it got.
            for (int i = 0; i < 1500 && emptyText.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, empty.getVisibility());
            // The empty view shows and the adapter holds no rows, so the empty state is not drawn
            // over a list.
            assertEquals(0, list.adapter.getItemCount());
            assertEquals(controller.get().getString(R.string.qiju_li_room_tip_guard_ta_empty), emptyText.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            if (list != null) {
                EventBusHelper.getInstance().unregister(list);
            }
            UserInfoHolder.clear();
            server.stop();
        }
    }

    @Test
    public void aListTheServerRefusesShowsTheServerError() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5004L;
        UserInfoHolder.setLogin(me);
        MyGuardianFragment list = null;
        try {
            // A path the server doesn't serve: it answers 404.
            new ServerHostMapping().map("https://live.company.example", server.url() + "/gone").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherGuardActivity.class).putExtra("userId", 5001L);
            ActivityController<OtherGuardActivity> controller = Robolectric.buildActivity(OtherGuardActivity.class, intent).setup();
            list = (MyGuardianFragment) ((LinearLayout) controller.get().findViewById(R.id.layout_other_guard)).getChildAt(0);
            View error = list.findViewById(R.id.le_empty);
            // Looked up inside le_empty rather than the list, so the wait is on the error view's
            // own text.
            TextView errorText = (TextView) error.findViewById(R.id.tv_empty_discription);
            for (int i = 0; i < 1500 && errorText.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(controller.get().getString(R.string.qiju_li_room_tv_server_error), errorText.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            if (list != null) {
                EventBusHelper.getInstance().unregister(list);
            }
            UserInfoHolder.clear();
            // This test saved a mapping with the "/gone" suffix, so clearing it keeps later tests
            // from being sent to the unserved path.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
