/*
 * Tests HotTrailerRankActivity in two ways. Its header's back view must finish the screen. With
 * the mmdb base mapped onto a local ApiServer, its HotTrailerRankFragment must fill its adapter
 * and lay out rows with real height. The waits idle the main looper and sleep 50 ms per round, for
 * up to 600 rounds (about 30 seconds), because the response arrives asynchronously. The finally
 * block clears the saved host mapping and stops the server whatever the outcome.
 */
package com.sankuai.movie.rankings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HotTrailerRankActivityTest {

    @Test
    public void theBackButtonOfTheRankHeaderClosesTheScreen() {
        HotTrailerRankActivity activity = Robolectric.buildActivity(HotTrailerRankActivity.class).setup().get();
        // Idling first runs any posted work, so recycler_view is present when it is checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(R.id.recycler_view));

        activity.findViewById(R.id.back).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBoardListsTheMostPlayedTrailersUnderItsTitle() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Requests to the mmdb base are redirected to the server's URL plus /mmdb. The mapping
            // is saved before the activity is built, so the first load already uses it.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            HotTrailerRankActivity activity = Robolectric.buildActivity(HotTrailerRankActivity.class).setup().get();
            // The board is the fragment in content_layout. The cast fails if another fragment type
            // is there.
            HotTrailerRankFragment board = (HotTrailerRankFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // The loop stops as soon as data arrives. If data never arrives, it gives up after 600
            // × 50 ms and the assertions below fail instead of hanging.
            for (int i = 0; i < 600 && board.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // videos.json: the first page of its videos by play count, each named with its movie (movies.json).
            Set<String> titles = new LinkedHashSet<>();
            for (int i = 0; i < board.adapter.getData().size(); i++) {
                titles.add(board.adapter.getData().get(i).title);
            }
            assertEquals(Arrays.asList("终极预告", "正式预告", "先导预告", "幕后花絮"), new ArrayList<>(titles).subList(0, 4));
            assertEquals("纸飞机", board.adapter.getData().get(0).movieName);
            assertEquals("预告片热度榜", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
            // The header's back and share buttons wrap (as plain views they filled it, so the list stood 0 high).
            ViewGroup list = activity.findViewById(R.id.recycler_view);
            // The loop polls again, this time until the list has bound at least one child view.
            for (int i = 0; i < 600 && list.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // A height above zero shows that the first row really has size, not only that it
            // exists.
            assertTrue(list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        } finally {
            // Clearing and saving the mapping keeps later tests from being sent to this stopped
            // server.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
