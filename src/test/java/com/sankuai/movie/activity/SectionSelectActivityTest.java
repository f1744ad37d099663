/*
 * Runs the section picker against a local ApiServer. The API host is mapped to that server and the
 * city with id 2 is selected. The screen is then opened for movie 1006 on a given date, and the
 * test polls until the no-info view hides. It checks for one area group with two children, clicks
 * the district, and checks both the result extras and the recent-section store. The finally block
 * clears the host mapping and stops the server.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.citylist.CityRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SectionSelectActivityTest {

    @Test
    public void theMoviesCinemasOfTheDayAreGroupedByAreaAndAPickedDistrictIsReturned() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Requests under the mmcs path are redirected to the local server, and save persists
            // the mapping so the activity's requests use it.
            new ServerHostMapping().map("https://api.movieapp.example/mmcs", server.url() + "/mmcs").save();
            // The selected city decides which cinemas the server data yields and the city name
            // under which the recent pick is stored.
            CityRepository.getInstance(MovieApplication.getInstance()).selectCityById(2);
            Movie movie = new Movie();
            movie.setId(1006);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionSelectActivity.class)
                    .putExtra("movie", movie).putExtra("date", "2026-12-15").putExtra("address", "枫林路120号");
            SectionSelectActivity activity = Robolectric.buildActivity(SectionSelectActivity.class, intent).setup().get();
            assertEquals("枫林路120号", ((TextView) activity.findViewById(R.id.address)).getText().toString());

            TextView noInfo = (TextView) activity.findViewById(R.id.noinfo);
            // Loading runs off the main thread, so each round runs pending UI tasks, idles the
            // looper and sleeps. The loop stops once noinfo is no longer visible, or after at most
            // 600 rounds of 50 ms, about 30 seconds.
            for (int i = 0; i < 600 && noInfo.getVisibility() == View.VISIBLE; i++) {
                ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // In Shanghai only the Jing'an cinema shows movie 1006 on that day (shows.json).
            ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expand_list);
            // The single group's label carries a count of 1, while the group has two children: the
            // all-area entry and the one district.
            assertEquals(1, list.getExpandableListAdapter().getGroupCount());
            View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
            assertEquals("静安区 (1)", ((TextView) group).getText().toString());
            assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

            list.expandGroup(0);
            // Flat positions: the header, the area, its "全部", then its district.
            list.performItemClick(null, 3, 0);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("静安区", shadowOf(activity).getResultIntent().getStringExtra("area"));
            assertEquals("南京西路", shadowOf(activity).getResultIntent().getStringExtra("dis"));
            // The recent store is keyed by index 0 and the city name, and its value joins the area
            // and the district with a comma.
            assertEquals("静安区,南京西路", RecentSectionStore.getInstance(activity).getRecent(0, "上海", false));
        } finally {
            // Clearing and saving the mapping in finally stops later tests from sending requests
            // to a server that has been stopped.
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
