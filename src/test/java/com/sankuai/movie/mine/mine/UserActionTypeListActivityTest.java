/*
 * Tests UserActionTypeListActivity opened through newIntent with a second argument and a user id.
 * With 1 the screen is titled 电视剧 and has two tabs, each a UserActionTypeFragment whose inner list
 * fragment carries the user id and page type. With 0 and a local server, the want tab must list
 * the user's movies in order and build its category tags from a separate request. The server test
 * signs in user 3001, polls the main looper for each result, and in finally logs out, clears the
 * host mapping and stops the server.
 */
package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserActionTypeListActivityTest {

    @Test
    public void showsTheUsersTvSeriesInTwoTabs() {
        UserActionTypeListActivity activity = Robolectric.buildActivity(UserActionTypeListActivity.class,
                UserActionTypeListActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 77L)).setup().get();

        assertEquals("电视剧", activity.getTitle().toString());
        // The adapter's page count and the tab strip's child count must agree, so the strip holds
        // one tab view per page.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(2, activity.tabStrip.getTabsContainer().getChildCount());
        UserActionTypeFragment first = (UserActionTypeFragment) activity.adapter.getItem(0);
        assertEquals(77L, first.getArguments().getLong("userId"));
    }

    @Test
    public void eachTabHoldsTheListOfTheUsersActionsOfThatTab() {
        UserActionTypeListActivity activity = Robolectric.buildActivity(UserActionTypeListActivity.class,
                UserActionTypeListActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 77L)).setup().get();

        // listFragment is already set after setup(), and its pageType equals the 1 given to
        // newIntent.
        UserActionTypeListFragment list = ((UserActionTypeFragment) activity.adapter.getItem(0)).listFragment;
        assertEquals(77L, list.userId);
        assertEquals(1, list.pageType);
    }

    // mine.json: user 3001 wished for 第七个夏天 (爱情) and, before it, 河边的灯塔 (剧情).
    // A tall screen: a row of this list stands taller than the list's share of the default one.
    @Test
    @Config(qualifiers = "h800dp")
    public void theWantTabListsTheUsersMoviesUnderTheirCategoryTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // Only the /review path prefix is redirected; the lists and the tags are both served
            // under it.
            new ServerHostMapping().map("https://api.movieapp.example/review", server.url() + "/review").save();
            User user = new User();
            user.id = 3001L;
            user.token = "tk-3001";
            AccountService.getInstance().saveUserId(3001L);
            UserCenter.getInstance(app).saveUser(user);
            UserActionTypeListActivity activity = Robolectric.buildActivity(UserActionTypeListActivity.class,
                    UserActionTypeListActivity.newIntent(app, 0, 3001L)).setup().get();
            View root = activity.getWindow().getDecorView();
            // The list may first show a row kept from an earlier load; wait for both rows of this answer.
            for (int i = 0; i < 600 && !(ViewTexts.showsText(root, "第七个夏天") && ViewTexts.showsText(root, "河边的灯塔")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ViewTexts.showsText(root, "第七个夏天"));
            assertTrue(ViewTexts.showsText(root, "河边的灯塔"));
            // The want tab's list lays out both rows, the second starting below the first within its height.
            RecyclerView list = ((UserActionTypeFragment) activity.adapter.getItem(0)).listFragment.recyclerView;
            View first = null;
            View second = null;
            for (int i = 0; i < 600 && second == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                first = rowOf(list, "第七个夏天");
                second = rowOf(list, "河边的灯塔");
            }
            // first.getBottom() <= second.getTop() means the rows do not overlap, and
            // second.getTop() < list.getHeight() means the second row starts inside the list's
            // visible height.
            assertTrue(first != null && second != null && first.getBottom() <= second.getTop() && second.getTop() < list.getHeight());
            // The tabs come from their own request (review/user/tags.json), which may answer after the list.
            UserActionTypeFragment want = (UserActionTypeFragment) activity.adapter.getItem(0);
            // Three children are expected once the tags request has answered; fewer means it has
            // not yet arrived.
            for (int i = 0; i < 600 && want.tagContainer.getChildCount() < 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            LinearLayout tags = want.tagContainer;
            assertEquals(3, tags.getChildCount());
            // Child 1 carries the category of the user's newest wish, 爱情 for 第七个夏天 in mine.json.
            assertEquals("爱情", ((TextView) tags.getChildAt(1)).getText().toString());
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /** The row of this list that shows this text, once the list has laid it out; else null. */
    private static View rowOf(RecyclerView list, String text) {
        // find searches only inside list, so climbing parents from the match always reaches a
        // direct child of list, which is the row.
        View view = ViewTexts.find(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
