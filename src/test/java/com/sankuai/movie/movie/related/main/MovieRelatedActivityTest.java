/*
 * Tests the movie-related screen opened with a relatedCompanies link. The company list fragment it
 * adds must carry the link's id as movieId, and the movie title must become the action bar title.
 * A non-numeric id must give a movieId of 0, and after recreation there must still be exactly one
 * company list. Because the fragment is added only after its arguments arrive from background
 * work, each test polls the main looper with 50 ms sleeps until the fragment appears.
 */
package com.sankuai.movie.movie.related.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.related.company.list.RelatedCompanyListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieRelatedActivityTest {

    @Test
    public void theCompaniesLinkShowsTheMoviesCompanyList() throws Exception {
        // name=relatedCompanies selects the company list; id is expected as the movie id and
        // movie_title as the action bar title.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie_related?name=relatedCompanies&id=42&movie_title=Some%20Movie"))
                .setClass(RuntimeEnvironment.getApplication(), MovieRelatedActivity.class);
        MovieRelatedActivity activity = Robolectric.buildActivity(MovieRelatedActivity.class, intent).setup().get();

        // The page's arguments are built off the main thread and the fragment is added once they arrive.
        Fragment page = null;
        // Sleeping before idling lets the background work post its result; 600 rounds cap the wait
        // at roughly 30 seconds.
        for (int i = 0; i < 600 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        }
        assertEquals("Some Movie", activity.getSupportActionBar().getTitle().toString());
        assertTrue(page instanceof RelatedCompanyListFragment);
        assertEquals(42L, page.getArguments().getLong("movieId"));
    }

    @Test
    public void aNonNumericIdOpensThePageWithNoMovie() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie_related?name=relatedCompanies&id=abc&movie_title=Some%20Movie"))
                .setClass(RuntimeEnvironment.getApplication(), MovieRelatedActivity.class);
        MovieRelatedActivity activity = Robolectric.buildActivity(MovieRelatedActivity.class, intent).setup().get();

        Fragment page = null;
        for (int i = 0; i < 600 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        }
        assertTrue(page instanceof RelatedCompanyListFragment);
        // id=abc is not a number, yet the fragment must still appear, with movieId 0.
        assertEquals(0L, page.getArguments().getLong("movieId"));
    }

    @Test
    public void aRecreatedPageKeepsOneCompanyList() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie_related?name=relatedCompanies&id=42&movie_title=Some%20Movie"))
                .setClass(RuntimeEnvironment.getApplication(), MovieRelatedActivity.class);
        ActivityController<MovieRelatedActivity> controller = Robolectric.buildActivity(MovieRelatedActivity.class, intent).setup();
        // Waiting until the first instance has its fragment means that fragment is in the saved
        // state when the activity is recreated.
        for (int i = 0; i < 600 && controller.get().getSupportFragmentManager().findFragmentById(R.id.content_layout) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // recreate() saves state, destroys the activity and builds a new one, which may restore
        // the old fragment while it also builds its arguments again.
        controller.recreate();
        // The recreated page builds its arguments again; give that time to arrive.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Counting every RelatedCompanyListFragment, not only the one in content_layout, catches a
        // duplicate added on top of a restored one.
        int pages = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RelatedCompanyListFragment) {
                pages++;
            }
        }
        assertEquals(1, pages);
    }
}
