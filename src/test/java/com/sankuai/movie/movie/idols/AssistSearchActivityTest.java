/*
 * Robolectric tests of the assist search page, which holds an AssistSearchFragment in
 * content_layout. The first test needs no server and checks that back finishes the activity. The
 * other two start a local ApiServer, route the mmdb base path to it and wait until the fetched
 * list has reached the page. They then check either the hint and tags, or that Enter on an empty
 * input starts exactly one activity. Each server test clears the host mapping and stops the server
 * in finally, so later tests see neither.
 */
package com.sankuai.movie.movie.idols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.movie.search.assistsearch.AssistSearchFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistSearchActivityTest {

    @Test
    public void backOnTheAssistSearchClosesThePage() {
        AssistSearchActivity activity = Robolectric.buildActivity(AssistSearchActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof AssistSearchFragment);

        // Back is pressed straight after setup, with nothing typed into the page.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void hintsTheFeaturedCelebrityAndTagsTheHotOnes() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Maps only the mmdb base path to the server's /mmdb, so requests outside that path
            // are not redirected.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            AssistSearchActivity activity = Robolectric.buildActivity(AssistSearchActivity.class).setup().get();
            AssistSearchFragment page = (AssistSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Polls up to 600 rounds until both tag texts are found. Each round advances the main
            // looper's clock by 20 ms with idleFor, so delayed posts also run, and then sleeps 50
            // ms.
            for (int i = 0; i < 600 && (ViewTexts.find(page.hotWordsLayout, "周远") == null || ViewTexts.find(page.hotWordsLayout, "陈默") == null); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(50);
            }
            // assists.json's list of type 4: 林晓 (hot level 3) hints the search, 周远 and 陈默
            // (hot level 2) are its tags.
            assertEquals("林晓", page.searchInput.getHint().toString());
            assertNotNull(ViewTexts.findShown(page.hotWordsLayout, "周远"));
            assertNotNull(ViewTexts.findShown(page.hotWordsLayout, "陈默"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void enterOnTheEmptyInputOpensTheFeaturedCelebrityOnce() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            AssistSearchActivity activity = Robolectric.buildActivity(AssistSearchActivity.class).setup().get();
            AssistSearchFragment page = (AssistSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Waits for the featured hint rather than the tags, because the Enter case depends on
            // that featured entry being loaded.
            for (int i = 0; i < 600 && !"林晓".equals(String.valueOf(page.searchInput.getHint())); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(50);
            }
            // Recording begins after loading, so only starts caused by the key press are counted.
            StartedActivities starts = StartedActivities.record();

            // Down and up are both sent, as from a real key; the two checks below show that the
            // pair opens one page, not one per event.
            page.searchInput.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            page.searchInput.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

            // The first read must find a started activity and the second must find none left.
            assertNotNull(starts.next(activity));
            assertNull(starts.next(activity));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
