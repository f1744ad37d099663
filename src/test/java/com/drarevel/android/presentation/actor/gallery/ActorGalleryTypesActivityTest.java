/*
 * Covers the actor photo-type screen. The first test builds it from plain extras and checks the
 * upload link and the prefixed title. The second starts a local API server and points the movie
 * API host at it. It opens the screen through the router's inner link and polls until the first
 * tab's grid has loaded. It then checks the tabs and photos against the server's fixture data, and
 * always removes the host mapping and stops the server afterwards.
 */
package com.drarevel.android.presentation.actor.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.presentation.gallery.GalleryGridFragment;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorGalleryTypesActivityTest {

    @Test
    public void readsTheUploadLinkAndTitlesItsTypes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorGalleryTypesActivity.class)
                .putExtra("id", 9L)
                .putExtra("name", "Stills")
                .putExtra("ugc_url", "https://ugc.example/upload");
        // Only create runs, which is enough to read the extras and set the title.
        ActorGalleryTypesActivity activity = Robolectric.buildActivity(ActorGalleryTypesActivity.class, intent).create().get();

        assertEquals("https://ugc.example/upload", activity.ugcUrl);
        // The title is the passed name with a fixed prefix label and a hyphen before it.
        assertEquals("影人-Stills", activity.getSupportActionBar().getTitle());
    }

    // The actor page's photo album opens this screen by its inner link with the actor's id and name
    // (PhotoAlbumView): the actor's photo types become its tabs, and the first tab's grid holds
    // that type's photos.
    @Test
    public void theActorsPhotoTypesAreTabsAndTheFirstTabShowsItsPhotos() throws Exception {
        // A local server that answers the screen's requests from fixture data.
        ApiServer server = ApiServer.start();
        try {
            // Maps the API's mmdb base to the local server and saves the mapping, so the screen's
            // requests reach it.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            // Built through the medium router's actor_gallery_type inner link, as the app builds
            // it; setClass lets Robolectric build it directly.
            Intent intent = ServiceLoaderFacade.load(RuntimeEnvironment.getApplication(), MediumRouter.class).createInnerIntent("actor_gallery_type")
                    .putExtra("id", 3002L)
                    .putExtra("name", "林晓")
                    .setClass(RuntimeEnvironment.getApplication(), ActorGalleryTypesActivity.class);
            ActorGalleryTypesActivity activity = Robolectric.buildActivity(ActorGalleryTypesActivity.class, intent).setup().get();
            ViewPager pager = activity.fragment.getView().findViewById(com.sankuai.movie.R.id.view_pager);
            GalleryGridFragment first = null;
            // Polls up to 600 times with 50 ms sleeps, about 30 seconds, because the data arrives
            // from outside the main thread. Each round idles the looper, so posted results land,
            // and the loop stops once the first tab's grid has items.
            for (int i = 0; i < 600 && (first == null || first.adapter == null || first.adapter.getCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                    // The first tab's fragment is taken from the pager's adapter once the adapter
                    // has pages.
                    first = (GalleryGridFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
                }
            }

            // movies.json: celebrity 3002 (林晓) has two portraits and one event photo.
            assertNotNull(pager.getAdapter());
            // Two tabs, titled in fixture order, with the portrait type first.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals("写真", pager.getAdapter().getPageTitle(0));
            assertEquals("活动", pager.getAdapter().getPageTitle(1));
            assertEquals(2, first.adapter.getCount());
            // getBigImage is the full-size address of the first photo in the fixture.
            assertEquals("http://img.acme.example/celebrity/3002-1.jpg", first.adapter.getImage(0).getBigImage());
        } finally {
            // Done in finally, so other tests keep their normal hosts and no server stays running
            // even when an assertion fails.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
