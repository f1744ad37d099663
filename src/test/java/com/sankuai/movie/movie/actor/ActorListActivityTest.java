/*
 * Robolectric tests for ActorListActivity, the cast list of a movie. Two tests check how it opens:
 * a listactor link's movieId and name reach the ActorListFragment and the title, and
 * MovieIntents.openCelebrityList resolves to this activity. The third serves movie 1001 from a
 * local ApiServer and checks the duty rows. It then clicks the second duty and checks that a
 * CrListFragment takes the list's place with that duty's people. The loaded helper polls a list
 * fragment until its adapter has rows.
 */
package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.ActorDutyNum;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorListActivityTest {

    @Test
    public void theLinksMovieGoesToTheCastListAndTheTitle() {
        // The name is URL-encoded in the link; the assertions expect it decoded, with a plain
        // space.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/moviecomment/listactor?movieId=42&name=Some%20film"))
                .setClass(RuntimeEnvironment.getApplication(), ActorListActivity.class);
        ActorListActivity activity = Robolectric.buildActivity(ActorListActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(shown instanceof ActorListFragment);
        assertEquals(42L, shown.getArguments().getLong("movieId"));
        assertEquals("Some film", ((ActorListFragment) shown).movieName);
        assertEquals("Some film", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theMoviePagesCastLinkOpensThatMoviesCast() {
        // Asking the package manager checks that this intent maps to ActorListActivity before the
        // activity is built from it.
        Intent link = MovieIntents.openCelebrityList(42L);
        assertEquals(ActorListActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ActorListActivity activity = Robolectric.buildActivity(ActorListActivity.class, link).setup().get();

        assertEquals(42L, activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getArguments().getLong("movieId"));
    }

    @Test
    public void theCastListShowsTheMoviesDutiesAndADutysPeople() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            ActorListActivity activity = Robolectric.buildActivity(ActorListActivity.class, MovieIntents.openCelebrityList(1001L)).setup().get();
            ActorListFragment duties = (ActorListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            // The duty list loads asynchronously, so its adapter is taken only after loaded has
            // polled it.
            ListAdapter rows = loaded(duties);

            // movies.json: 河边的灯塔's cast, one director and two actors.
            assertEquals(2, rows.getCount());
            // The rows follow the data's order: the director row first, then the actors row, with
            // a count of 2.
            assertEquals("导演", ((ActorDutyNum) rows.getItem(0)).getTitle());
            assertEquals(2, ((ActorDutyNum) rows.getItem(1)).getCount());

            // The click handler is called directly for position 1, the actors row, with a null row
            // view, so the handler must not rely on the clicked view.
            duties.onListItemClick(duties.getListView(), null, 1, 1);
            // Runs the fragment transaction queued by the click now, so the next lookup in
            // R.id.fragment finds the new fragment.
            activity.getSupportFragmentManager().executePendingTransactions();
            CrListFragment actors = (CrListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
            // The CrListFragment loads its own data, so it is polled again with the same helper.
            rows = loaded(actors);
            assertEquals(2, rows.getCount());
            assertEquals("林晓", ((com.meituan.movie.model.datarequest.movie.bean.Actor) rows.getItem(0)).getCnm());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * Works for any fragment built on DrareVelBaseListFragment. It idles the looper and waits
     * until the adapter is non-null and non-empty, at most 600 rounds of 50 ms. After that it
     * returns whatever adapter is present, which may be null or empty, so a caller's getCount can
     * throw.
     */
    private static ListAdapter loaded(androidx.fragment.app.Fragment list) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListAdapter rows = ((com.sankuai.movie.base.DrareVelBaseListFragment) list).getListAdapter();
            if (rows != null && !rows.isEmpty()) {
                return rows;
            }
            Thread.sleep(50);
        }
        return ((com.sankuai.movie.base.DrareVelBaseListFragment) list).getListAdapter();
    }
}
