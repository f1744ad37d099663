/*
 * Robolectric tests for MYLiveRoomActivity opened by live/room deep links. Most tests start a
 * local ApiServer, point the API host at its URL through ServerHostMapping, open a room id, and
 * poll the main looper until live_container holds the page for that room's state: the live room,
 * the countdown, the replay wait page or the playback. Each finally block clears the host mapping
 * and stops the server, so the mapping does not outlive the backend. Shared helpers open a room,
 * wait for a page, and check that views are shown at a non-zero size.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.liveroom.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MYLiveRoomActivityTest {

    @Test
    public void opensTheRoomThatTheLinkNames() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/live/room?roomId=42"))
                .setClass(RuntimeEnvironment.getApplication(), MYLiveRoomActivity.class);
        // setup() runs the full create-to-resume cycle, so the dispatch fragment is attached
        // before it is looked up, and no looper idling is needed for this check.
        MYLiveRoomActivity activity = Robolectric.buildActivity(MYLiveRoomActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.live_container);
        assertEquals(MYLiveRoomDispatchFragment.class, shown.getClass());
        assertEquals("42", shown.getArguments().getString("key_live_room_id"));
        assertEquals("42", activity.getPageParams().get("roomId"));
    }

    // A live room's content (LiveRoomService.getLiveRoomInfo, media/activity/zhibo/getRoomContent.json):
    // live.json gives room 9001 live (status 2) with anchor 5001, two items and two viewers, so the room
    // enters with its chat account (getUserSig.json) and shows the anchor's name and its audience
    // (getRoomDatas.json), its goods entry counts 2, and the goods sheet lists the film 河边的灯塔.
    @Test
    public void theLiveRoomShowsItsAnchorAndListsItsGoods() throws Exception {
        // The server is started first so that its url() is known for the mapping. The try/finally
        // undoes both even when an assertion fails.
        ApiServer server = ApiServer.start();
        try {
            // clear() drops any mapping left from earlier. The API host is then pointed at the
            // local server and the result saved.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/live/room?roomId=9001"))
                    .setClass(RuntimeEnvironment.getApplication(), MYLiveRoomActivity.class);
            MYLiveRoomActivity activity = Robolectric.buildActivity(MYLiveRoomActivity.class, intent).setup().get();
            TextView goods = null;
            View audience = null;
            // Polls up to 600 rounds of 50 ms, about 30 s. Each round idles the main looper so
            // posted callbacks run. It stops once the goods entry is shown and the viewer text has
            // been found.
            for (int i = 0; i < 600 && (goods == null || !goods.isShown() || audience == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                goods = activity.findViewById(R.id.tv_commodity_enter);
                // findShown gives null until a shown view with this text exists under the decor
                // view. That lets the loop condition use it as its signal.
                audience = ViewTexts.findShown(activity.getWindow().getDecorView(), "2 人正在观看");
            }
            // The goods entry's text is the room's item count, 2 here.
            assertEquals("2", goods.getText().toString());
            // The height checks make sure the views are laid out, not only present in the tree.
            assertTrue(audience.getHeight() > 0);
            assertTrue(ViewTexts.findShown(activity.findViewById(R.id.room_header_view), "晚星主播").getHeight() > 0);
            assertHeaderViewsStandAtASize(activity);

            // The click opens the commodity sheet, which is then looked up by its class name as
            // the fragment tag.
            goods.performClick();
            View row = null;
            // The sheet, its view and the film row each appear later. A row found with zero height
            // is not yet laid out, so polling goes on until it has height.
            for (int i = 0; i < 600 && (row == null || row.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(MYCommodityListBottomDialog.class.getName());
                row = sheet == null || sheet.getView() == null ? null : ViewTexts.findShown(sheet.getView(), "河边的灯塔");
            }
            assertTrue(row.getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A room not begun (live.json 9002, status 1, starting 2100-01-01) shows its countdown page: the
    // anchor in the header, the title, the days left and the count of viewers who reserved its show
    // (5002 and 5003). User 5004 reserves it (reserveActivity.json): the count goes to 3 and the tip shows.
    @Test
    public void aRoomNotBegunCountsDownToItsStart() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            // User 5004 is saved in both AccountService and UserCenter before the room opens, so
            // the reservation later goes out as that signed-in user.
            User user = new User();
            user.id = 5004L;
            user.token = "tk-5004";
            AccountService.getInstance().saveUserId(5004L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            MYLiveRoomActivity activity = openRoom("9002");
            // The page must be a countdown fragment with its view created. waitForPage returns
            // only after the last idle, so the checks below see the bound data.
            Fragment page = waitForPage(activity, MYLiveCountDownFragment.class);
            View root = page.getView();
            assertShown(ViewTexts.findShown(activity.findViewById(R.id.room_header_view), "电台阿杰"));
            assertShown(ViewTexts.findShown(root, "电台阿杰的午夜放映"));
            assertShown(ViewTexts.findShown(root, "2人已预约"));
            assertShown(ViewTexts.findShown(root, "立即预约"));
            // Only the 天 suffix of the days field is checked, because the number of days left
            // depends on today's date against a start in 2100.
            TextView days = root.findViewById(R.id.count_down_time_d);
            assertShown(days);
            assertTrue(days.getText().toString().endsWith("天"));
            assertShown(root.findViewById(R.id.count_down_time_s));
            assertHeaderViewsStandAtASize(activity);

            // Clicking the reserve button sends the reservation. The loop then waits up to about
            // 30 s for the success tip anywhere in the window.
            ViewTexts.findShown(root, "立即预约").performClick();
            View tip = null;
            for (int i = 0; i < 600 && tip == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                tip = ViewTexts.findShown(activity.getWindow().getDecorView(), "预约成功，开播前会提醒你");
            }
            assertShown(tip);
            // After the reservation the button reads 您已预约, and the count goes from 2 to 3 with
            // user 5004 added.
            assertShown(ViewTexts.findShown(root, "您已预约"));
            assertShown(ViewTexts.findShown(root, "3人已预约"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Room 9005 begins 8 s after the backend starts: its countdown runs out, the page loads the room
    // again, and the backend, its start passed, answers status 5: the wait page says the live starts soon.
    @Test
    public void aRoomWhoseCountdownRunsOutIsLoadedAgain() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            MYLiveRoomActivity activity = openRoom("9005");
            // The countdown page must appear first. The next wait then keeps polling, up to about
            // 30 s, while the roughly 8 s countdown runs out and the room is loaded again.
            waitForPage(activity, MYLiveCountDownFragment.class);
            Fragment page = waitForPage(activity, MYLivePlayBackWaitFragment.class);
            assertShown(ViewTexts.findShown(page.getView(), "直播马上开始"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A room whose live has ended (9003, status 3) shows the wait page with its replay's wait title.
    @Test
    public void anEndedRoomWaitsForItsReplay() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            MYLiveRoomActivity activity = openRoom("9003");
            Fragment page = waitForPage(activity, MYLivePlayBackWaitFragment.class);
            // wait_title is checked for presence and size, not for its text.
            assertShown(page.getView().findViewById(R.id.wait_title));
            assertShown(ViewTexts.findShown(activity.findViewById(R.id.room_header_view), "北城旧梦"));
            assertHeaderViewsStandAtASize(activity);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A replayed room (9004, status 4, no replay auth) plays its replay: the header with the anchor,
    // the playback title and the goods entry counting its one item.
    @Test
    public void aReplayedRoomPlaysItsReplay() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            MYLiveRoomActivity activity = openRoom("9004");
            Fragment page = waitForPage(activity, MYPlaybackFragment.class);
            View root = page.getView();
            assertShown(ViewTexts.findShown(activity.findViewById(R.id.room_header_view), "晚星主播"));
            assertShown(activity.findViewById(R.id.ll_header_playback_title));
            // Here the goods entry is looked up inside the playback page's view rather than the
            // activity root. It counts the replay's one item.
            TextView goods = root.findViewById(R.id.tv_commodity_enter);
            assertShown(goods);
            assertEquals("1", goods.getText().toString());
            assertHeaderViewsStandAtASize(activity);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The live room's recommended card (tips mode) starts shrunk; 3 s on it grows, the server is told
    // that the viewer was shown the recommended film (setItemRecommend.json), and 10 s later it goes.
    @Test
    public void theRecommendedCardPopsUpReportsItsFilmAndGoes() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            MYLiveRoomActivity activity = openRoom("9001");
            waitForPage(activity, MYLiveRoomFragment.class);
            View card = null;
            // Waits for the film's title inside movie_card_view. The card is found while its scale
            // is still 0, so findShown matches a view that is shrunk to nothing.
            for (int i = 0; i < 600 && card == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                card = ViewTexts.findShown(activity.findViewById(R.id.movie_card_view), "河边的灯塔");
            }
            View cardView = activity.findViewById(R.id.movie_card_view);
            assertEquals(0f, cardView.getScaleX(), 0f);
            // Moves the looper's fake clock 100 ms per round until the server has recorded one
            // recommendation report for room 9001 and item 70011. The 3 s delay therefore passes
            // without 3 real seconds of waiting.
            for (int i = 0; i < 600 && server.recommendShown("9001", "70011") == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // Exactly one report is expected, so a repeated report for the same film fails here.
            assertEquals(1, server.recommendShown("9001", "70011"));
            // A further 1.5 s of looper time lets the card reach its full scale of 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(1f, cardView.getScaleX(), 0f);
            assertShown(card);
            // Another 11 s passes the card's 10 s display time, after which the card view is GONE
            // rather than just shrunk.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals(View.GONE, cardView.getVisibility());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Opens a room exactly as the first test does, with setup() so the activity is resumed before
     * any polling.
     */
    private static MYLiveRoomActivity openRoom(String roomId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/live/room?roomId=" + roomId))
                .setClass(RuntimeEnvironment.getApplication(), MYLiveRoomActivity.class);
        return Robolectric.buildActivity(MYLiveRoomActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 600 rounds of 50 ms until live_container holds a fragment of exactly pageClass
     * with its view created. Because the class is compared exactly, a subclass does not match. If
     * no fragment ever appears, page stays null and page.getClass() throws. A last idle runs work
     * posted while the view was being created.
     */
    private static Fragment waitForPage(MYLiveRoomActivity activity, Class<?> pageClass) throws InterruptedException {
        Fragment page = null;
        for (int i = 0; i < 600 && (page == null || page.getClass() != pageClass || page.getView() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            page = activity.getSupportFragmentManager().findFragmentById(R.id.live_container);
        }
        assertEquals(pageClass, page.getClass());
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * A view passes only if it is non-null, visible all the way up its parent chain, and laid out
     * with positive width and height.
     */
    private static void assertShown(View view) {
        assertNotNull(view);
        assertTrue(view.isShown());
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
    }

    // Each view that the header looks up stands at a real size where it is shown.
    private static void assertHeaderViewsStandAtASize(MYLiveRoomActivity activity) {
        ViewGroup header = activity.findViewById(R.id.room_header_view);
        for (int id : new int[] {R.id.ll_header_info, R.id.iv_header_left_back, R.id.iv_head_icon, R.id.iv_title_name,
                R.id.tv_room_number, R.id.ll_header_playback_title, R.id.tv_anchor_follow, R.id.iv_close}) {
            View view = header.findViewById(id);
            // Hidden views are skipped, so only shown ones must have a size. The resource entry
            // name in the message tells which id failed.
            if (view.isShown()) {
                assertTrue(activity.getResources().getResourceEntryName(id), view.getWidth() > 0 && view.getHeight() > 0);
            }
        }
    }
}
