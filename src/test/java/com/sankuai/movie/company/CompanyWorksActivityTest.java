/*
 * Checks the company works screen. CompanyWorksActivity first shows a CompanyTabInfoFragment
 * tagged "init" that carries the company id. With a local ApiServer behind the mmdb host, a
 * CompanyWorksFragment tagged "works" then appears, and its pager has one tab per kind of work.
 * The first tab's list is polled until data rows appear; its movie names are read through the
 * adapter, and its rows are checked to be laid out with a height. A last test binds one
 * CompanyWorksAdapter holder twice, to show that rebinding replaces the score state left by an
 * earlier movie.
 */
package com.sankuai.movie.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyWorksActivityTest {

    @Test
    public void loadsTheTabsOfTheGivenCompanyFirst() {
        // This page's key is "company_id" in lower case, unlike the detail page's "company_Id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyWorksActivity.class).putExtra("company_id", 88L);
        CompanyWorksActivity activity = Robolectric.buildActivity(CompanyWorksActivity.class, intent).setup().get();

        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(CompanyTabInfoFragment.class, first.getClass());
        // The tag "init" is what tells this first fragment apart from the "works" fragment looked
        // up in the next test.
        assertEquals("init", first.getTag());
        assertEquals(88L, first.getArguments().getLong("company_id"));
        assertEquals(activity.getString(R.string.company_all_works), activity.getTitle().toString());
    }

    @Test
    public void listsTheCompanysWorksUnderATabForEachKind() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyWorksActivity.class).putExtra("company_id", 88L);
            CompanyWorksActivity activity = Robolectric.buildActivity(CompanyWorksActivity.class, intent).setup().get();
            // Polls up to 600 times at 50 ms each for the "works" fragment, running main-looper
            // tasks between sleeps.
            for (int i = 0; i < 600 && activity.getSupportFragmentManager().findFragmentByTag("works") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            CompanyWorksFragment works = (CompanyWorksFragment) activity.getSupportFragmentManager().findFragmentByTag("works");
            // companies.json: company 88 produced two movies and distributed one.
            assertEquals(2, works.viewPager.getAdapter().getCount());
            assertEquals("出品", works.viewPager.getAdapter().getPageTitle(0).toString());
            assertEquals("发行", works.viewPager.getAdapter().getPageTitle(1).toString());

            // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives the
            // pages it adds, so position 0 is the first tab.
            CompanyWorksListFragment produced = (CompanyWorksListFragment) works.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + works.viewPager.getId() + ":0");
            // Waits until the adapter exists and the position just past its headers is a data row,
            // which holds once at least one movie has been set.
            for (int i = 0; i < 600 && (produced.getAdapter() == null || !produced.getAdapter().isDataPosition(produced.getAdapter().getHeaderCount())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            List<String> names = new ArrayList<>();
            // Walks every position, header rows included, and keeps only data positions, so the
            // names list holds the movies alone.
            for (int i = 0; i < produced.getAdapter().getItemCount(); i++) {
                if (produced.getAdapter().isDataPosition(i)) {
                    names.add(((Movie) produced.getAdapter().getDataItem(i)).getNm());
                }
            }
            assertEquals(Arrays.asList("河边的灯塔", "纸飞机"), names);
            // The pager takes the page below the tab ids (they filled it, so the lists stood 0 high), and
            // a work's row wraps its views (it filled the list, so the second work was not laid out).
            ViewGroup list = produced.getView().findViewById(android.R.id.list);
            // Rows appear only after a layout pass, so the loop polls until the list has children.
            for (int i = 0; i < 600 && list.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Every adapter position, headers included, must have a laid-out child, and the last
            // one must have a nonzero height.
            assertEquals(produced.getAdapter().getItemCount(), list.getChildCount());
            assertTrue(list.getChildAt(list.getChildCount() - 1).getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A row that last showed an unreleased work with few wishes shows the score of the released
    // work it is reused for.
    @Test
    public void aReusedRowShowsTheScoreOfAReleasedWork() {
        // The adapter is built directly, with no activity; a bare FrameLayout serves as the parent
        // for the holder.
        CompanyWorksAdapter adapter = new CompanyWorksAdapter(RuntimeEnvironment.getApplication(), false, null);
        // The upcoming movie keeps the default release flag and score, so its first bind leaves
        // the row in its not-released state.
        Movie upcoming = new Movie();
        upcoming.setId(1L);
        Movie released = new Movie();
        released.setId(2L);
        released.setGlobalReleased(true);
        released.setScore(8.5d);
        adapter.setData(Arrays.asList(upcoming, released));
        // A single holder, created for the view type of position 0, is bound to both movies.
        ChainViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);

        // Rebinding the same holder to position 1 is what a recycled row goes through; any
        // visibility set for the upcoming movie must be undone here.
        adapter.onBindViewHolder(holder, 1);

        TextView score = holder.itemView.findViewById(R.id.stress);
        assertEquals(View.VISIBLE, score.getVisibility());
        // The score 8.5d shows as "8.5".
        assertEquals("8.5", score.getText().toString());
    }
}
