/*
 * Tests UserMovieListRateActivity, the screen of a user's rated movies filtered by year and
 * category tabs. Without a server it falls back to its own year tabs, and a tap on one replaces
 * the rating fragment in content_layout with new arguments. On one's own list the edit button
 * stays off until LoginEvent2 arrives. The server tests wait through open for a given title, read
 * the shown list through seen, and use the tab filter and the row delete action. Every server test
 * clears the mapping and stops the server in finally, and the test that signs in also logs out
 * there.
 */
package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.eventbus.events.LoginEvent2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserMovieListRateActivityTest {

    @Test
    public void aYearTabListsThatUsersRatingsOfThatYear() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMovieListRateActivity.class).putExtra("userId", 42L);
        UserMovieListRateActivity activity = Robolectric.buildActivity(UserMovieListRateActivity.class, intent).setup().get();
        TextView thisYear = activity.findViewById(R.id.action_two);
        // Without an answer for the tags the screen falls back to its own year tabs.
        long until = System.currentTimeMillis() + 30000;
        // This wait uses a 30 s wall-clock deadline instead of counted rounds; either way the
        // assertion below reports what the tab shows.
        while (thisYear.getText().length() == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The fallback's second year tab shows the current calendar year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), thisYear.getText().toString());

        thisYear.performClick();

        Bundle args = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout).getArguments();
        assertEquals(42L, args.getLong("userId"));
        // A tap on this year's tab passes "thisYear" as the year, with "all" as the tag and
        // "viewedTime" as the sort.
        assertEquals("thisYear", args.getString("yearTag"));
        assertEquals("all", args.getString("tag"));
        assertEquals("viewedTime", args.getString("sortTag"));
    }

    // On one's own list the edit button waits for the ratings: the rating list posts LoginEvent2 once it has some.
    @Test
    public void theOwnListsEditButtonTakesTapsOnceRatingsHaveLoaded() {
        // Using AccountService's own user id as the list's user makes this one's own list, which
        // has the edit button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMovieListRateActivity.class).putExtra("userId", AccountService.getInstance().getUserId());
        ActivityController<UserMovieListRateActivity> controller = Robolectric.buildActivity(UserMovieListRateActivity.class, intent).setup();
        // editButton is private, so it is read by reflection; it must not take taps before any
        // ratings exist.
        TextView edit = ReflectionHelpers.getField(controller.get(), "editButton");
        assertFalse(edit.isClickable());

        // On the page the bar stands at the top above the list, with its title and the edit button
        // side by side in it (the toolbar stood under the list with no height).
        shadowOf(Looper.getMainLooper()).idle();
        View bar = controller.get().getSupportActionBar().getCustomView();
        int[] barAt = new int[2];
        int[] listAt = new int[2];
        bar.getLocationInWindow(barAt);
        controller.get().findViewById(R.id.content_layout).getLocationInWindow(listAt);
        // The bar's bottom in window coordinates must be at or above the top of content_layout, so
        // the bar sits above the list and has height.
        assertTrue(bar.getHeight() > 0 && barAt[1] + bar.getHeight() <= listAt[1]);
        TextView title = bar.findViewById(R.id.user_name_actionbar);
        assertEquals(controller.get().getString(R.string.user_movielist_activity_rate), title.getText().toString());
        // The title must fit within the bar's height, and the edit button must start at or to the
        // right of the title's right edge.
        assertTrue(title.getHeight() > 0 && title.getBottom() <= bar.getHeight() && edit.getLeft() >= title.getRight());

        // The event is posted directly, so no ratings have to load; idling the main looper lets
        // the subscriber run before the check.
        EventBus.getDefault().post(new LoginEvent2());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(edit.isClickable());
        // The activity is run to destroyed so its lifecycle ends inside this test.
        controller.pause().stop().destroy();
    }

    // mine.json: user 3001 saw 河边的灯塔, rated 9 with words, and before it 纸飞机, bought and rated 8.
    @Test
    public void listsTheUsersSeenMoviesUnderTheServersTabs() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            UserMovieListRateActivity activity = open(3001L, "河边的灯塔");
            View root = activity.getWindow().getDecorView();
            // The list shows the latest seen first, so 纸飞机 is at index 1 after 河边的灯塔.
            assertEquals("纸飞机", seen(activity).get(1).getNm());
            assertEquals("已购票", ((TextView) root.findViewById(R.id.second_row_action_two)).getText().toString());

            // The 已购票 tab comes from the server's tabs; only 纸飞机 was bought, so after the tap
            // 河边的灯塔 must be gone and 纸飞机 shown.
            root.findViewById(R.id.second_row_action_two).performClick();
            for (int i = 0; i < 600 && !ViewTexts.showsText(root, "纸飞机"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ViewTexts.showsText(root, "纸飞机"));
            assertTrue(ViewTexts.find(root, "河边的灯塔") == null);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Only the list's path reaches the server: the tabs' request fails and the page takes its own tabs.
    @Test
    public void withoutTheServersTabsTheListStillShowsUnderTheDefaultTabs() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb/user/3001", server.url() + "/mmdb/user/3001").save();
            UserMovieListRateActivity activity = open(3001L, "河边的灯塔");
            assertEquals("纸飞机", seen(activity).get(1).getNm());
            // With the tags request failing, the fallback tabs show the current year on
            // action_two.
            assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), ((TextView) activity.findViewById(R.id.action_two)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // mine.json: user 3001 saw 河边的灯塔 and 纸飞机; on one's own list a row's action deletes that seen mark.
    @Test
    public void theOwnerDeletesARatingAndTheListReadAgainLacksIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            // The page shows the latest seen first.
            UserMovieListRateActivity activity = open(3001L, "河边的灯塔");
            View root = activity.getWindow().getDecorView();
            View row = ViewTexts.findShown(root, "河边的灯塔");
            // Climbs from the shown title to the first ancestor that holds the row's action view,
            // which is the row.
            while (row.findViewById(R.id.action) == null) {
                row = (View) row.getParent();
            }
            // On one's own list the row action reads "Delete".
            assertEquals("Delete", ((TextView) row.findViewById(R.id.action)).getText().toString());
            row.findViewById(R.id.action).performClick();
            // Waits while the title is still shown; idleFor advances the looper clock 20 ms per
            // round so delayed main-thread posts also run.
            for (int i = 0; i < 600 && ViewTexts.showsText(root, "河边的灯塔"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertFalse(ViewTexts.showsText(root, "河边的灯塔"));
            assertEquals("纸飞机", seen(activity).get(0).getNm());
            assertEquals(1, seen(activity).size());

            // A new activity loads the list from the server again, so a missing 河边的灯塔 shows that
            // the delete reached the server and not only the local list.
            View again = open(3001L, "纸飞机").getWindow().getDecorView();
            assertFalse(ViewTexts.showsText(again, "河边的灯塔"));
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Opens the list of userId and waits up to 600 rounds until text is shown, failing the test if
     * it never is; callers use it both to open the page and to wait for the first load.
     */
    private static UserMovieListRateActivity open(long userId, String text) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMovieListRateActivity.class).putExtra("userId", userId);
        UserMovieListRateActivity activity = Robolectric.buildActivity(UserMovieListRateActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 600 && !ViewTexts.showsText(root, text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ViewTexts.showsText(root, text));
        return activity;
    }

    /**
     * Reads mData of the rating fragment currently in content_layout, which holds the movies in
     * the order the list shows them.
     */
    private static List<Movie> seen(UserMovieListRateActivity activity) {
        return ((UserMovieListRatingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout)).mData;
    }
}
