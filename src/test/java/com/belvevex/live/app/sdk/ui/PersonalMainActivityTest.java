/*
 * Opens the live user page against a local ApiServer, the way production code does it:
 * UserManager.showUserInfo is called on a bare Activity and the Intent it starts builds the page.
 * The first test waits for the user's data and reads the header and a topic row by binding holders
 * by hand. It then follows the user from the header and blocks it through the menu and its confirm
 * dialog. The second test shows the page finishing when it is opened for the signed-in uid. Each
 * test signs in 5001 and maps the live host to the server, and undoes login, mapping, activities
 * and server in finally.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.UserManager;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

// The live user page, opened as the live pages open a user (UserManager.showUserInfo), over the
// loopback stand-in of the live server: the user's name, the beans it gave and its topics, newest
// first; following it from the header, and putting it on the black list after confirming. The
// signed-in user's own page closes at once.
@RunWith(RobolectricTestRunner.class)
public class PersonalMainActivityTest {

    /**
     * Polls at most 1500 rounds, each advancing the main looper 50 ms and sleeping 20 ms for the
     * server threads. It gives up quietly, leaving the following assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Uses the item view type of the position, because row 0 is the header and later rows are
     * topics with their own layout. Binding by hand reflects the adapter's current data whether or
     * not the list has laid out children.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserFollowsItAndBlocksIt() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<PersonalMainActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // Robolectric records the started Intent instead of launching it;
            // getNextStartedActivity hands it back to build the page.
            UserManager.showUserInfo(opener.get(), 5002L);
            Intent intent = shadowOf(opener.get()).getNextStartedActivity();
            controller = Robolectric.buildActivity(PersonalMainActivity.class, intent).setup();
            final PersonalMainActivity page = controller.get();
            final RecyclerView list = (RecyclerView) page.findViewById(R.id.qiju_rcv_new_personal_main);
            final TextView sent = (TextView) page.findViewById(R.id.tv_diamond_send);
            // live.json: 5002 gave 120 and 260 beans and posted two topics.
            waitFor(() -> list.getAdapter().getItemCount() == 3 && "380".equals(sent.getText().toString())
                    && "守夜人".equals(page.presenter.getUserName()));
            // The sent total is 120 + 260 = 380. The list holds the header at 0 and the two topics
            // after it, 3 items, and position 1 is the newest topic.
            assertEquals("380", sent.getText().toString());
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals("守夜人的歌单", text(row(list, 1), R.id.tv_title));
            View header = row(list, 0);
            assertEquals("守夜人", text(header, R.id.tv_name));
            assertEquals(page.getString(R.string.qiju_li_room_userinfo_follows), text(header, R.id.tv_follow));

            header.findViewById(R.id.tv_follow).performClick();
            // Row 0 is rebound on every poll, since the header view taken before the click is a
            // detached copy that the adapter no longer updates.
            waitFor(() -> page.getString(R.string.qiju_li_room_userhome_has_attentioned).equals(text(row(list, 0), R.id.tv_follow)));
            assertEquals(page.getString(R.string.qiju_li_room_userhome_has_attentioned), text(row(list, 0), R.id.tv_follow));

            assertFalse(page.presenter.isBlack());
            // The right menu opens an action dialog whose content's first child holds the actions;
            // the first of them must be the black-list action.
            page.findViewById(R.id.iv_right_menu).performClick();
            Dialog actions = ShadowDialog.getLatestDialog();
            ViewGroup items = (ViewGroup) actions.findViewById(android.R.id.content);
            items = (ViewGroup) items.getChildAt(0);
            assertEquals(page.getString(R.string.qiju_li_room_to_black_n), ((TextView) items.getChildAt(0)).getText().toString());
            items.getChildAt(0).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            ViewGroup content = (ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
            // The buttons sit in the content's last child, and only the one labelled with the OK
            // string is clicked.
            ViewGroup buttons = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                Button button = (Button) buttons.getChildAt(i);
                if (page.getString(R.string.qiju_li_sdk_btn_ok).equals(button.getText().toString())) {
                    button.performClick();
                }
            }
            // Blocking is recorded only once the server answers, so the flag is polled.
            waitFor(() -> page.presenter.isBlack());
            assertTrue(page.presenter.isBlack());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            opener.pause().stop().destroy();
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void theSignedInUsersOwnPageClosesAtOnce() throws Exception {
        ApiServer server = ApiServer.start();
        UserInfo me = new UserInfo();
        me.uid = 5001L;
        UserInfoHolder.setLogin(me);
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<PersonalMainActivity> controller = null;
        try {
            new ServerHostMapping().map("https://live.company.example", server.url()).save();
            // Recording starts here lets next return the Intent that showUserInfo sends from the
            // opener.
            StartedActivities starts = StartedActivities.record();
            // Same uid as the signed-in user, which the page refuses by finishing during setup.
            UserManager.showUserInfo(opener.get(), 5001L);
            Intent intent = starts.next(opener.get());
            controller = Robolectric.buildActivity(PersonalMainActivity.class, intent).setup();
            assertTrue(controller.get().isFinishing());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            opener.pause().stop().destroy();
            UserInfoHolder.clear();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
