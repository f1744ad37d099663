/*
 * Tests UserProfileActivity reached through its profile link. The userid and position query
 * parameters must reach profileFragment's arguments. Against a local ApiServer, the header, tab
 * strip and feed rows must appear with real sizes, a user with no feed must get the empty row, and
 * the second tab's grid must list a user's videos. Each server test opens the page through open(),
 * polls the main looper until the expected text is shown and measured, then clears the mapping and
 * stops the server in finally.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void theProfileLinkOpensThatUsersTab() {
        // userid=88 becomes the long argument userId and position=1 becomes the int argument
        // position; both are checked below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/forum/personalprofile?userid=88&position=1"))
                .setClass(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();

        assertEquals(activity.profileFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals(88L, activity.profileFragment.getArguments().getLong("userId"));
        assertEquals(1, activity.profileFragment.getArguments().getInt("position"));
        assertEquals("\u4e2a\u4eba\u4e3b\u9875", activity.titleView.getText().toString());
    }

    // mine.json: 影迷小周 (6101) has wished 远山来信. The page opened by its link shows the user's header over
    // the tab strip and, in the first tab, that wish (sns/user/v2/profile.json, sns/user/6101/v3/feed.json).
    @Test
    public void theProfileShowsTheUsersHeaderAndTheirFeedInTheFirstTab() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            UserProfileTabFragment page = open(server, 6101);
            // This polls up to 600 × 50 ms, about 30 seconds, until the name shows in the header
            // and the wish shows in the pager with a height above zero. showsText alone would also
            // accept a row that has not been laid out yet.
            for (int i = 0; i < 600 && !(ViewTexts.showsText(page.headerView, "影迷小周") && ViewTexts.showsText(page.viewPager, "远山来信") && ViewTexts.findShown(page.viewPager, "远山来信").getHeight() > 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(ViewTexts.findShown(page.headerView, "影迷小周").getHeight() > 0);
            assertTrue(page.tabStrip.getHeight() > 0 && page.viewPager.getHeight() > 0);
            assertTrue(ViewTexts.findShown(page.viewPager, "远山来信").getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // topics.json, comments.json and videos.json: Lan (4321, of mine.json's snsUsers) wrote the topics 卡萨布兰卡重映 and
    // 周末去看爆裂鼓手, commented 看了三遍 on 爱乐之城的开场, reviewed 雪线以北 and commented on 纸飞机's featurette. The first
    // tab shows them, latest first, as a topic's row, a video comment's, a film review's and a topic comment's.
    @Test
    public void theFirstTabShowsTheUsersTopicsReviewsAndCommentsInTheirRows() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            UserProfileTabFragment page = open(server, 4321);
            // The texts are listed in their expected row order, so each index matches the adapter
            // position scrolled to below.
            String[] texts = {"卡萨布兰卡重映", "花絮比正片还好看", "雪线以北的回声", "看了三遍", "周末去看爆裂鼓手"};
            for (int row = 0; row < texts.length; row++) {
                for (int i = 0; i < 600 && !(ViewTexts.showsText(page.viewPager, texts[row]) && ViewTexts.findShown(page.viewPager, texts[row]).getHeight() > 0); i++) {
                    // The first tab's list may not exist yet, so tabFragments is checked before
                    // the cast to PagedListFragment. Until the list exists the loop only idles and
                    // sleeps.
                    RecyclerView list = page.tabFragments.isEmpty() ? null : ((PagedListFragment) page.tabFragments.get(0).getFragment()).getRecyclerView();
                    if (list != null) {
                        // Scrolling to the row's position brings rows below the visible area into
                        // view, so later rows can be found and measured.
                        list.scrollToPosition(row);
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                // The row text is the assertion message, which names the row that failed.
                assertTrue(texts[row], ViewTexts.findShown(page.viewPager, texts[row]).getHeight() > 0);
            }
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // mine.json: 新来的观众 (6103) has no feed, so the first tab shows the empty row with its description.
    @Test
    public void aUserWithoutAFeedGetsTheEmptyRow() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            UserProfileTabFragment page = open(server, 6103);
            // The empty text is read from the app's resources, so the check follows the app's own
            // string.
            String empty = RuntimeEnvironment.getApplication().getString(R.string.user_other_empty);
            for (int i = 0; i < 600 && !(ViewTexts.showsText(page.viewPager, empty) && ViewTexts.findShown(page.viewPager, empty).getHeight() > 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(ViewTexts.findShown(page.viewPager, empty).getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // feeds.json: 爆米花 (3001) posted two feeds with a video, 56 and 30 ups. The works tab shows them in its grid,
    // newest first, each with its ups (sns/user/videos.json).
    @Test
    public void theWorksTabShowsTheVideosThatTheUserPosted() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            UserProfileTabFragment page = open(server, 3001);
            RecyclerView grid = null;
            // The grid is found lazily: once the pager has more than one tab, the loop switches to
            // index 1 and takes that fragment's RecyclerView. It then waits until the 30-up video
            // is shown with a height.
            for (int i = 0; i < 600 && !(grid != null && ViewTexts.showsText(grid, "30") && ViewTexts.findShown(grid, "30").getHeight() > 0); i++) {
                if (grid == null && page.tabFragments.size() > 1) {
                    page.viewPager.setCurrentItem(1);
                    grid = ((PagedListFragment) page.tabFragments.get(1).getFragment()).getRecyclerView();
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // Child 0 of the grid is the newer video, so its approve count reads 56.
            assertEquals("56", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_approve)).getText().toString());
            assertTrue(ViewTexts.findShown(grid, "30").getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    private static UserProfileTabFragment open(ApiServer server, long userId) {
        // clear() drops any earlier mapping, and then only the sns base path is redirected,
        // keeping the server's /sns prefix.
        new ServerHostMapping().clear().map("https://api.movieapp.example/sns", server.url() + "/sns").save();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/forum/personalprofile?userid=" + userId))
                .setClass(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        // The returned profileFragment is the object every server test polls for its header, tab
        // strip, pager and tab fragments.
        return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get().profileFragment;
    }
}
