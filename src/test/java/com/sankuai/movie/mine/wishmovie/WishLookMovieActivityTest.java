/*
 * Tests the wish and seen movie lists opened from a user_movie_list link, where userId picks the
 * user and status picks the tab. Two tests need no server: they check the pager's fragments and
 * the edit button, which toggles the delete bar and selection mode. Two more route the review API
 * to a started ApiServer and wait for the mine.json data to be drawn. The helper open builds the
 * activity for a link, polls until a given text appears, then returns the window's root view.
 */
package com.sankuai.movie.mine.wishmovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WishLookMovieActivityTest {

    @Test
    public void theWishTabListsTheUsersMoviesAndEditingSelectsInTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishLookMovieActivity.class);
        // userId=42 and status=0 should reach the first page's fragment as userId 42 and movieType
        // 0.
        intent.setData(Uri.parse("movieapp://www.example.com/user_movie_list?userId=42&status=0"));
        WishLookMovieActivity activity = Robolectric.buildActivity(WishLookMovieActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity.likeFragment, activity.currentFragment);
        // The pager holds 3 pages; page 0 is the movie list checked below.
        assertEquals(3, activity.likeFragment.pagerAdapter.getCount());
        MovieItemDetailListFragment movies = (MovieItemDetailListFragment) activity.likeFragment.pagerAdapter.getItem(0);
        assertEquals(42L, movies.userId);
        assertEquals(0, movies.movieType);
        assertEquals(0, movies.actionType);

        // Entering edit mode shows delete_layout and switches the list adapter to selecting.
        activity.findViewById(R.id.tv_movie_edit).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_layout).getVisibility());
        assertTrue(movies.getAdapter().selectMode);
    }

    @Test
    public void theEditButtonAlsoLeavesEditing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishLookMovieActivity.class);
        intent.setData(Uri.parse("movieapp://www.example.com/user_movie_list?userId=42&status=0"));
        WishLookMovieActivity activity = Robolectric.buildActivity(WishLookMovieActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_movie_edit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_layout).getVisibility());

        // Taps on the button less than half a second apart count once.
        Thread.sleep(600);
        // The 600 ms wait is longer than that 500 ms window, so this tap counts, turning editing
        // off again and hiding delete_layout.
        activity.findViewById(R.id.tv_movie_edit).performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.delete_layout).getVisibility());
    }

    // mine.json: user 3001 wished for 第七个夏天 and, before it, 河边的灯塔; and saw 河边的灯塔 and,
    // before it, 纸飞机, each rated with a comment.
    @Test
    public void theWishAndSeenTabsListTheUsersMoviesFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/review", server.url() + "/review").save();
            // open waits for the later wish, then the earlier one is checked on the same page.
            View wished = open("movieapp://www.example.com/user_movie_list?userId=3001&status=0", "第七个夏天");
            assertTrue(ViewTexts.showsText(wished, "河边的灯塔"));
            // status=1 opens the seen tab, where the wished-only title must not appear.
            View seen = open("movieapp://www.example.com/user_movie_list?userId=3001&status=1", "灯塔那场戏让人久久不能忘");
            assertTrue(ViewTexts.showsText(seen, "河边的灯塔"));
            assertTrue(ViewTexts.showsText(seen, "适合全家一起看"));
            assertTrue(ViewTexts.find(seen, "第七个夏天") == null);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aSeenMoviesCommentNamesWhoRatedIt() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/review", server.url() + "/review").save();
            View row = open("movieapp://www.example.com/user_movie_list?userId=3001&status=1", "灯塔那场戏让人久久不能忘");
            row = ViewTexts.find(row, "灯塔那场戏让人久久不能忘");
            // Climbs from the matched text view through its parents until one contains a view with
            // id comment, the row holding that movie's comment field.
            while (row.findViewById(R.id.comment) == null) {
                row = (View) row.getParent();
            }
            // Another user's list: the rating is said to be his.
            String said = ((TextView) row.findViewById(R.id.comment)).getText().toString();
            // The comment text must end with the he string, with a single space on each side; the
            // failure message shows the actual text.
            assertTrue(said, said.endsWith(" " + RuntimeEnvironment.getApplication().getString(R.string.he) + " "));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Builds a new activity for link and polls up to 600 times at 50 ms, about 30 seconds, idling
     * the main looper each round. It then asserts the text is shown and returns the decor view for
     * further lookups.
     */
    private static View open(String link, String text) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishLookMovieActivity.class);
        intent.setData(Uri.parse(link));
        View root = Robolectric.buildActivity(WishLookMovieActivity.class, intent).setup().get().getWindow().getDecorView();
        for (int i = 0; i < 600 && !ViewTexts.showsText(root, text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ViewTexts.showsText(root, text));
        return root;
    }
}
