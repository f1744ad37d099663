/*
 * Tests UserFanAndFollowListActivity, which holds a fans tab and a follows tab, each a
 * FansFollowFragment. The first two tests check the tab, title and user id that come from
 * newIntent or from a link. The server tests sign in as 3001, open the page on user 3001, and wait
 * until each tab's adapter has data. The last test taps follow on a fan's row and checks that both
 * the button and the reloaded follows list show the change. Each server test logs out, clears the
 * mapping and stops the server in finally.
 */
package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFanAndFollowListActivityTest {

    @Test
    public void theFollowsEntryOpensOnTheFollowsTabOfThatUser() {
        // The second newIntent argument 1 opens the page on tab 1, the follows tab; 9L is the user
        // id and "Anna" becomes the title.
        UserFanAndFollowListActivity activity = Robolectric.buildActivity(UserFanAndFollowListActivity.class,
                UserFanAndFollowListActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 12, 34, 9L, "Anna")).setup().get();

        assertEquals("Anna", activity.getTitle().toString());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.adapter.getCount());
        assertEquals(9L, activity.userId);
    }

    @Test
    public void aLinkWithoutATypeStillTitlesThePageWithTheUsersName() {
        // The link has user_id and user_name but no type parameter; the page still takes the title
        // from user_name and opens on tab 0.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/fansfollow?user_id=9&user_name=Anna"),
                RuntimeEnvironment.getApplication(), UserFanAndFollowListActivity.class);
        UserFanAndFollowListActivity activity = Robolectric.buildActivity(UserFanAndFollowListActivity.class, link).setup().get();

        assertEquals("Anna", activity.getTitle().toString());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(9L, activity.userId);
    }

    @Test
    public void listsTheUsersFansAndFollowsWithTheViewersFollowState() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            UserFanAndFollowListActivity activity = Robolectric.buildActivity(UserFanAndFollowListActivity.class,
                    UserFanAndFollowListActivity.newIntent(RuntimeEnvironment.getApplication(), 0, 2, 1, 3001L, "moviefan")).setup().get();
            // Index 0 of tabs is the fans list and index 1 the follows list, as the data
            // assertions below rely on.
            FansFollowFragment fans = (FansFollowFragment) activity.tabs.get(0).fragment;
            FansFollowFragment follows = (FansFollowFragment) activity.tabs.get(1).fragment;
            // waitForRows returns quietly on timeout, so a load that never comes shows up as a
            // failed size assertion below.
            waitForRows(fans, 2);
            waitForRows(follows, 1);
            // mine.json: 6101 and 6102 follow 3001, who follows 6101 back (mutual) and no one else.
            assertEquals(2, fans.adapter.getData().size());
            // Called only to wait until the row of 夜场观众 is laid out; it throws AssertionError if
            // that never happens.
            followButtonOf(fans, "夜场观众");
            assertTrue(onScreen(rowOf(fans.getView(), "影迷小周")));
            assertTrue(onScreen(rowOf(fans.getView(), "夜场观众")));
            assertEquals("影迷小周", fans.adapter.getData().get(0).nickName);
            // followStatus 2 marks 6101, whom 3001 follows back, and 0 marks 6102, whom 3001 does
            // not follow.
            assertEquals(2, fans.adapter.getData().get(0).followStatus);
            assertEquals(0, fans.adapter.getData().get(1).followStatus);
            assertEquals(1, follows.adapter.getData().size());
            assertEquals(6101L, follows.adapter.getData().get(0).id);
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aFollowTappedOnAFansRowFollowsBackAndTheFollowsListReadsItBack() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            UserFanAndFollowListActivity activity = Robolectric.buildActivity(UserFanAndFollowListActivity.class,
                    UserFanAndFollowListActivity.newIntent(RuntimeEnvironment.getApplication(), 0, 2, 1, 3001L, "moviefan")).setup().get();
            FansFollowFragment fans = (FansFollowFragment) activity.tabs.get(0).fragment;
            FansFollowFragment follows = (FansFollowFragment) activity.tabs.get(1).fragment;
            waitForRows(fans, 2);
            waitForRows(follows, 1);
            // mine.json: 6102 follows 3001, who does not follow back; a tap on its row follows it back.
            followButtonOf(fans, "夜场观众").performClick();
            for (int i = 0; i < 200 && !"互相关注".contentEquals(followButtonOf(fans, "夜场观众").getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(50);
            }
            assertEquals("互相关注", followButtonOf(fans, "夜场观众").getText().toString());
            // The follows list must reach two rows, with the newly followed 6102 first, read back
            // from the server.
            waitForRows(follows, 2);
            assertEquals(6102L, follows.adapter.getData().get(0).id);
        } finally {
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /** The follow button of the list's row that shows this user name, once the list has laid it out. */
    private static TextView followButtonOf(FansFollowFragment list, String name) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            View row = rowOf(list.getView(), name);
            if (row != null) {
                return row.findViewById(R.id.tv_follow_status);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        throw new AssertionError("no row shows " + name);
    }

    /** Whether this row is laid out within the window's height. */
    private static boolean onScreen(View row) {
        // getLocationInWindow fills at with x and y; the row counts as on screen when it has
        // height and its bottom, y plus height, is not below the root view's height.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        return row.getHeight() > 0 && at[1] + row.getHeight() <= row.getRootView().getHeight();
    }

    /**
     * Depth-first search for the ViewGroup whose direct child user_name shows the name, or null.
     * findViewById also searches deeper descendants, so without the parent check the fragment root
     * or the list itself would match before the row.
     */
    private static View rowOf(View view, String name) {
        if (view instanceof ViewGroup) {
            TextView userName = view.findViewById(R.id.user_name);
            if (userName != null && userName.getParent() == view && name.contentEquals(userName.getText())) {
                return view;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), name);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Keeps waiting while the adapter or its data is still null or holds fewer than rows items,
     * for at most 200 rounds, and never fails on its own.
     */
    private static void waitForRows(FansFollowFragment list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && (list.adapter == null || list.adapter.getData() == null
                || list.adapter.getData().size() < rows); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
