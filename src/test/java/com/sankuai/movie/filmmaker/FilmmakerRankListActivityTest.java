/*
 * Runs the filmmaker rank page from a view link in Robolectric. The first test checks that the
 * link's type picks the star_rank title and reaches the content fragment's arguments. It then
 * checks that the custom bar sits in the page's toolbar and still lays out after a header state
 * change. The second test points the backend host at a local ApiServer before the page starts,
 * waits for the fragment's adapter to fill, and checks the filmmakers' names and order. It undoes
 * the mapping and stops the server in a finally block.
 */
package com.sankuai.movie.filmmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarevel.rest.model.filmmaker.Filmmaker;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilmmakerRankListActivityTest {

    @Test
    public void theLinksTypeNamesTheRankAndReachesTheList() {
        // The link's type "hot" is the only input. Both the star_rank title and the fragment's
        // "type" argument are checked against it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/filmmaker/rank?type=hot"));
        FilmmakerRankListActivity activity = Robolectric.buildActivity(FilmmakerRankListActivity.class, intent).setup().get();

        TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.rank_title);
        assertEquals(activity.getString(R.string.star_rank), title.getText().toString());
        FilmmakerContentFragment fragment = (FilmmakerContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals("hot", fragment.getArguments().getString("type"));

        // The bar is the page's own toolbar: once the list's header state shows the divider, the
        // back button and the title still stand side by side in it at their size.
        assertSame(activity.findViewById(R.id.toolbar), activity.getSupportActionBar().getCustomView().getParent());
        // updateHeaderState is static and takes 1. Idling the main looper runs whatever the change
        // queued, so sizes are read after layout.
        FilmmakerRankListActivity.updateHeaderState(1);
        shadowOf(Looper.getMainLooper()).idle();
        View back = activity.getSupportActionBar().getCustomView().findViewById(R.id.backBtn);
        // back.getRight() <= title.getLeft() means the back button ends before the title begins,
        // so the two never overlap.
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0 && back.getRight() <= title.getLeft());
        assertTrue(title.getHeight() > 0 && title.getWidth() > 0);
    }

    @Test
    public void theHotRankListsItsFilmmakersInRankOrder() throws Exception {
        // The host mapping on the next line must be saved before the activity is built, so the
        // fragment's first request goes to server.url() with the "/mmdb" path kept.
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/filmmaker/rank?type=hot"));
            FilmmakerRankListActivity activity = Robolectric.buildActivity(FilmmakerRankListActivity.class, intent).setup().get();
            FilmmakerContentFragment fragment = (FilmmakerContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // Polls up to 600 times, 50 ms apart, which is about 30 seconds. Each round idles the
            // main looper so queued callbacks can fill the adapter, and the loop ends as soon as
            // the data is non-empty.
            for (int i = 0; i < 600 && fragment.getAdapter().getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // filmmakers.json: the hot rank, each named as in its movie's cast (movies.json).
            List<String> names = new ArrayList<>();
            for (Object each : fragment.getAdapter().getData()) {
                names.add(((Filmmaker) each).getCelebrityName());
            }
            // The list must equal these three names exactly, first to last, so both the set of
            // names and their rank order are checked.
            assertEquals(Arrays.asList("陈默", "林晓", "何青"), names);
            assertEquals("长夜行车", ((Filmmaker) fragment.getAdapter().getData().get(0)).movieName);
        } finally {
            // Runs even when an assertion fails, so later tests don't inherit a mapping to a
            // stopped server.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
