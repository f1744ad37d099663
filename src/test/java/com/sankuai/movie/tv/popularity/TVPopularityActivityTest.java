/*
 * Covers TVPopularityActivity. The selected_index extra picks the pager's starting tab, and the
 * bar's button uses the descending-sort drawable. With the mmdb host mapped to a local ApiServer,
 * the variety page (type 1) fills its adapter in order of popularity and lays out each row. The
 * check that uses the network polls the main looper in 50 ms steps, for up to 600 rounds, and
 * undoes the host mapping in finally.
 */
package com.sankuai.movie.tv.popularity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sankuai.common.actionbar.CustomActionBar;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TVPopularityActivityTest {

    @Test
    public void opensOnTheTabTheHeaderShowed() {
        // As TVPopularityHeader opens it from its second (variety) page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVPopularityActivity.class).putExtra("selected_index", 1);
        TVPopularityActivity activity = Robolectric.buildActivity(TVPopularityActivity.class, intent).setup().get();

        TVPopularityAllFragment all = (TVPopularityAllFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // getCurrentItem counts from zero, so 1 is the second tab, as asked for by the extra.
        assertEquals(1, ((ViewPager) all.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void theBarsButtonShowsTheSortIcon() {
        TVPopularityActivity activity = Robolectric.buildActivity(TVPopularityActivity.class).setup().get();

        CustomActionBar bar = (CustomActionBar) activity.getSupportActionBar().getCustomView();
        // getCreatedFromResId reports which resource the drawable was loaded from, so the check is
        // on the resource id rather than on pixels.
        assertEquals(R.drawable.tv_popularity_desc, shadowOf(bar.actionButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theVarietyPageRanksTheShowsByPopularity() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Only the mmdb path prefix is mapped, so only requests under it reach the local
            // server.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVPopularityActivity.class).putExtra("selected_index", 1);
            TVPopularityActivity activity = Robolectric.buildActivity(TVPopularityActivity.class, intent).setup().get();
            TVPopularityAllFragment all = (TVPopularityAllFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            TVPopularityAllPageFragment variety = null;
            // The pager's pages are child fragments of the all-fragment; the variety page is the
            // one whose type argument is 1. If none matches, variety stays null and the wait loop
            // below throws.
            for (Fragment page : all.getChildFragmentManager().getFragments()) {
                if (page instanceof TVPopularityAllPageFragment && page.getArguments().getInt("type") == 1) {
                    variety = (TVPopularityAllPageFragment) page;
                }
            }
            for (int i = 0; i < 600 && variety.adapter.getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // tvpopularity.json: the three variety shows, most popular first.
            List<String> names = new ArrayList<>();
            for (int i = 0; i < variety.adapter.getItemCount(); i++) {
                names.add(variety.adapter.getItem(i).movieName);
            }
            assertEquals(Arrays.asList("厨房大冒险", "周末合唱团", "旅行日记"), names);
            // rank counts from 1, so the second item in the adapter carries rank 2.
            assertEquals(2, variety.adapter.getItem(1).rank);
            // Each rank's row wraps its views (filling the list's height, it left the page to the
            // first row), so the page lays out all three.
            shadowOf(Looper.getMainLooper()).idle();
            // Counts the rows attached to the refreshable list; 3 means every loaded show got a
            // laid-out row.
            assertEquals(3, variety.refreshView.getRefreshableView().getChildCount());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
