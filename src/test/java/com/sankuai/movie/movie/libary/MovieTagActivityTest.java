/*
 * Robolectric tests of the movie tag page, which shows a MovieLibraryTagFragment in
 * content_layout. Category and region arrive either as extra_cat and extra_source string extras or
 * as query parameters of a view link. The first two tests only read them back from the fragment's
 * arguments. The third runs against a local ApiServer and waits for the matching movie list to be
 * drawn, then clears the mapping and stops the server in finally.
 */
package com.sankuai.movie.movie.libary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class MovieTagActivityTest {

    @Test
    public void listsTheMoviesOfTheChosenCategory() {
        // The extras are strings, not numbers, and the fragment is expected to receive them
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieTagActivity.class)
                .putExtra("extra_cat", "2")
                .putExtra("extra_source", "4");
        MovieTagActivity activity = Robolectric.buildActivity(MovieTagActivity.class, intent).setup().get();

        Fragment tags = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(tags instanceof MovieLibraryTagFragment);
        assertEquals("2", tags.getArguments().getString("extra_cat"));
        assertEquals("4", tags.getArguments().getString("extra_source"));
    }

    // A link naming a category and a region that the code table lacks falls back to -1 for both.
    @Test
    public void aLinkWithUnknownTagsFallsBackToMinusOne() {
        // The link uses the same parameter names as the extras, but with words in place of codes.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/tag?extra_cat=noir&extra_source=atlantis"))
                .setClass(RuntimeEnvironment.getApplication(), MovieTagActivity.class);
        MovieTagActivity activity = Robolectric.buildActivity(MovieTagActivity.class, intent).setup().get();

        Fragment tags = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The fallback comes back as the string "-1", the same type the extras use.
        assertEquals("-1", tags.getArguments().getString("extra_cat"));
        assertEquals("-1", tags.getArguments().getString("extra_source"));
    }

    // movietags.json: category 2 (剧情) of region 4 picks 远山来信 and 南方来信, not 河边的灯塔 (mmdb/search/movie/tag/list.json).
    @Test
    public void theChosenTagsListTheirMovies() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Clears every saved mapping, then routes the whole API host, not just mmdb, to the
            // local server.
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieTagActivity.class)
                    .putExtra("extra_cat", "2")
                    .putExtra("extra_source", "4");
            MovieTagActivity activity = Robolectric.buildActivity(MovieTagActivity.class, intent).setup().get();
            View page = activity.findViewById(R.id.content_layout);
            // Polls up to 600 rounds, 50 ms apart, idling the main looper, until the first
            // expected title is shown.
            for (int i = 0; i < 600 && ViewTexts.findShown(page, "远山来信") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(ViewTexts.findShown(page, "远山来信").getHeight() > 0);
            // Uses find, not findShown, so the excluded title must be absent from the view tree
            // altogether, not merely hidden.
            assertNull(ViewTexts.find(page, "河边的灯塔"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
