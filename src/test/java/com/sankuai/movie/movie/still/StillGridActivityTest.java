/*
 * Opens the movie photo grid from the link MovieIntents.openMoviePhotos builds and checks what the
 * activity reads from it, then, against the loopback ApiServer, that the movie's photo types
 * become tabs and the first tab's fragment holds that type's photo links. The tab list and adapter
 * arrive asynchronously, so the second test polls the main looper.
 */
package com.sankuai.movie.movie.still;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drarevel.utils.MovieIntents;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StillGridActivityTest {

    @Test
    public void thePhotosLinkSetsTheMovieAndTheTitle() {
        // The screen reads its id and title under the key the code holds (an empty name), and the
        // entrance under "entrance".
        Uri link = MovieIntents.openMoviePhotos(42L, "Some Movie", "movie").getData()
                .buildUpon().appendQueryParameter("", "42").build();
        // setClass delivers the view intent straight to the activity instead of resolving the
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW, link)
                .setClass(RuntimeEnvironment.getApplication(), StillGridActivity.class);
        StillGridActivity activity = Robolectric.buildActivity(StillGridActivity.class, intent).setup().get();

        assertEquals(42L, activity.movieId);
        assertEquals("movie", activity.entrance);
        // The title comes from the appended parameter, not from the movie name given to
        // openMoviePhotos.
        assertEquals("42", activity.getSupportActionBar().getTitle().toString());
    }

    // The movie's photo types become the page's tabs, and the first tab's grid holds that type's photos.
    @Test
    public void theMoviesPhotoTypesAreTabsAndTheFirstTabShowsItsPhotos() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Mmdb requests go to the local server while this mapping is saved; finally clears and
            // saves it so no mapping is left for later tests.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Uri link = MovieIntents.openMoviePhotos(1001L, "河边的灯塔", "movie").getData()
                    .buildUpon().appendQueryParameter("", "1001").build();
            Intent intent = new Intent(Intent.ACTION_VIEW, link)
                    .setClass(RuntimeEnvironment.getApplication(), StillGridActivity.class);
            StillGridActivity activity = Robolectric.buildActivity(StillGridActivity.class, intent).setup().get();
            StillPhotoFragment first = null;
            // Waits up to 600 rounds of 50 ms until tabItems exists and the first tab's
            // StillPhotoFragment adapter has items; tabItems stays null until the photo types
            // load, and a first tab holding another fragment type would throw ClassCastException.
            for (int i = 0; i < 600 && (first == null || first.photoAdapter.getCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                first = activity.tabItems == null ? null : (StillPhotoFragment) activity.tabItems.get(0).getFragment();
            }

            // movies.json: movie 1001 has two stills and one poster.
            assertEquals(2, activity.tabItems.size());
            // Tab titles come from the server's photo type names, in the order asserted here:
            // stills first, posters second.
            assertEquals("剧照", activity.tabItems.get(0).getTitle());
            assertEquals("海报", activity.tabItems.get(1).getTitle());
            assertEquals(2, first.photoAdapter.getCount());
            // photoLinks keeps the server's order, so index 0 is movie 1001's first still.
            assertEquals("http://img.acme.example/still/1001-1.jpg", first.photoLinks.get(0));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
