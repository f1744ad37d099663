/*
 * Exercises the short comment list screen, opened from a deep link whose query carries the movie
 * id and, optionally, a tag and a total. The first two tests run offline. One checks that the
 * link's values reach MovieCommentFragment's arguments. The other opens the score tip as a
 * separate window and checks that any touch on the activity closes it through the event bus. The
 * last two map the whole API host to a local ApiServer, wait for rows to be shown, and clear the
 * mapping in finally so it does not reach later tests.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieCommentActivityTest {

    @Test
    public void theCommentListOpensOnTheTagAndTotalOfTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.application, MovieCommentActivity.class);
        // Query values arrive as strings, but the fragment arguments below hold a long and ints,
        // so the activity converts 1207, 3 and 42 before handing them over.
        intent.setData(Uri.parse("acmemovie://www.acme.example/movie/comments?=1207&tag=3&total=42"));
        MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MovieCommentFragment);
        assertEquals(1207L, page.getArguments().getLong(""));
        assertEquals(3, page.getArguments().getInt("tag"));
        assertEquals(42, page.getArguments().getInt("total"));
        // The adapter's type is checked as well as the arguments, since the list rows are built by
        // MovieCommentAdapter.
        assertTrue(((MovieCommentFragment) page).getAdapter() instanceof MovieCommentAdapter);
    }

    @Test
    public void aTouchOnThePageClosesTheScoreTip() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.application, MovieCommentActivity.class);
        intent.setData(Uri.parse("acmemovie://www.acme.example/movie/comments?=1207&tag=3&total=42"));
        MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();
        // the list as it shows once its comments are loaded
        ((MovieCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout)).setPageStatus(4);
        // Waits up to 600 rounds of 50 ms for the tip's anchor view to appear after the page
        // status changes.
        for (int i = 0; i < 600 && activity.findViewById(R.id.v_tip) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The shadow window manager lists every view added as its own window, which is how a popup
        // tip can be counted.
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        int before = windowManager.getViews().size();
        activity.findViewById(R.id.v_tip).performClick();
        List<View> windows = windowManager.getViews();
        // The click adds exactly one window, and because the new view is appended last, it sits at
        // the old size's index.
        assertEquals(before + 1, windows.size());
        View tip = windows.get(before);

        // the page posts every touch on the bus; the list closes its tip on it
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The idle runs what the bus delivery posted to the main thread; without it the tip could
        // still be attached when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(windowManager.getViews().contains(tip));
    }

    // comments.json: movie 1001's short comments (mmdb/comments/movie/v3/1001.json) are the list's rows.
    @Test
    public void theListShowsTheMoviesShortComments() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // clear() first drops mappings saved by earlier tests, then the whole API host, not
            // one path, is mapped to the local server.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.application, MovieCommentActivity.class);
            intent.setData(Uri.parse("acmemovie://www.acme.example/movie/comments?=1001"));
            MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();
            View page = activity.findViewById(R.id.content_layout);
            // findShown looks only at shown views, so the loop ends once the first comment's text
            // is actually displayed.
            for (int i = 0; i < 600 && ViewTexts.findShown(page, "灯塔亮起那一刻，全场都安静了") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The most approved first: Qing's, under the hot comments' title.
            assertTrue(ViewTexts.findShown(page, "灯塔亮起那一刻，全场都安静了").getHeight() > 0);
            assertNotNull(ViewTexts.findShown(page, "Qing"));
        } finally {
            // Clearing and saving before the server stops keeps later tests from sending requests
            // to a closed port.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // comments.json: movie 1001's hot and key words (mmdb/comments/movie/1001/hotKeys.json) are the
    // header's chips; the chip 河景 reloads the list (v3/1001.json?tag=21) with Yu's comment only.
    @Test
    public void aHotKeyChipReloadsTheListWithTheCommentsOfItsTag() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.application, MovieCommentActivity.class);
            intent.setData(Uri.parse("acmemovie://www.acme.example/movie/comments?=1001"));
            MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();
            View page = activity.findViewById(R.id.content_layout);
            // The chip label joins the key word and its count, so this waits for the chips, which
            // load apart from the rows, to be shown.
            for (int i = 0; i < 600 && ViewTexts.findShown(page, "河景 1") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(ViewTexts.findShown(page, "画面美 2").getHeight() > 0);
            // Clicking the chip reloads the list for that chip's tag.
            ViewTexts.findShown(page, "河景 1").performClick();
            MovieCommentFragment list = (MovieCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // An inverse wait: it runs until the first list's leading comment is gone, which marks
            // that the reload has replaced the rows.
            for (int i = 0; i < 600 && ViewTexts.findShown(page, "灯塔亮起那一刻，全场都安静了") != null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // getData returns the model rows, so the checks below do not depend on what is drawn.
            List<MYMovieComment> rows = list.getAdapter().getData();
            assertTrue(rows.stream().anyMatch(row -> row.id == 4003L));
            // Every row must be comment 4003 or carry id -1, so any other id means rows from the
            // untagged list survived the reload.
            assertTrue(rows.stream().allMatch(row -> row.id == 4003L || row.id == -1L));
            assertNotNull(ViewTexts.findShown(page, "Liked the river scenes"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
