/*
 * Tests of the media list page, opened through a link that carries listId, columnId and a
 * percent-encoded name. The first test checks that the decoded name becomes the action bar title
 * and that the two ids land in the MediaListFragment's modelId and column fields. The second
 * serves the list from a local ApiServer and waits until its movies and their descriptions are
 * drawn, then clears the mapping and stops the server.
 */
package com.sankuai.movie.movie.medialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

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
public class MediaListActivityTest {

    @Test
    public void theLinksListAndColumnGoToTheListPageUnderTheLinksName() {
        Intent intent = new Intent(RuntimeEnvironment.application, MediaListActivity.class);
        // The name arrives percent-encoded; the title check expects a plain space, so the page
        // must use the decoded value.
        intent.setData(Uri.parse("acmemovie://www.acme.example/media/list?listId=12&columnId=3&name=Weekly%20picks"));
        MediaListActivity activity = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();

        assertEquals("Weekly picks", activity.getSupportActionBar().getTitle().toString());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MediaListFragment);
        // listId goes into modelId and columnId into column; the names differ but the values pass
        // unchanged.
        assertEquals(12, ((MediaListFragment) page).modelId);
        assertEquals(3, ((MediaListFragment) page).column);
    }

    // medialists.json: module 12's column 3 lists 河边的灯塔, 纸飞机 and 第七个夏天 (mmdb/homepage/itemlist.json).
    @Test
    public void theListShowsItsMoviesWithTheListsWords() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Routes the whole API host to the local server after clearing earlier mappings.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.application, MediaListActivity.class);
            intent.setData(Uri.parse("acmemovie://www.acme.example/media/list?listId=12&columnId=3&name=Weekly%20picks"));
            MediaListActivity activity = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();
            View page = activity.findViewById(R.id.content_layout);
            // Polls up to 600 rounds, about 30 s, idling the main looper, until the first title in
            // the list is shown.
            for (int i = 0; i < 600 && ViewTexts.findShown(page, "河边的灯塔") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(ViewTexts.findShown(page, "河边的灯塔").getHeight() > 0);
            assertTrue(ViewTexts.showsText(page, "灯塔下的一段往事，温柔克制"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
