/*
 * Checks the TV search screen: its action bar title and the tabbed search fragment it shows, and
 * that typing a keyword leads, once the main looper has run, to a result tab fragment whose first
 * page searches with stype -2. The second test reads the fragments' fields directly and polls
 * until the tabs exist.
 */
package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTVActivityTest {

    @Test
    public void opensTheTvSearch() {
        SearchTVActivity activity = Robolectric.buildActivity(SearchTVActivity.class).setup().get();

        assertEquals(activity.getString(R.string.text_search_tv), activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof SearchTabsFragment);
    }

    // The first tab of a TV search's results searches all of TV (stype -2), as its tab set says.
    @Test
    public void theFirstTabOfTheResultsSearchesAllOfTv() throws Exception {
        SearchTVActivity activity = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        SearchTabsFragment search = (SearchTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // Only text is set, with no search action, so the result tabs come from the text change
        // alone; the loop below waits for them.
        search.searchInput.setText("Spring");

        SearchResultTabFragment tabs = null;
        // Polls up to 200 rounds of 50 ms until search_content in the child manager holds a
        // SearchResultTabFragment whose adapter is set; any other fragment there counts as not
        // ready yet.
        for (int i = 0; i < 200 && (tabs == null || tabs.adapter == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            Fragment shown = search.getChildFragmentManager().findFragmentById(R.id.search_content);
            tabs = shown instanceof SearchResultTabFragment ? (SearchResultTabFragment) shown : null;
        }
        // One more idle lets the pager add its page fragments, which getFragments reads next.
        shadowOf(Looper.getMainLooper()).idle();

        // The first tab's title is matched against each page's "title" argument, so the page is
        // found by title rather than by its position in the fragment list.
        String allTab = tabs.adapter.getPageTitle(0).toString();
        SearchResultFragment all = null;
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof SearchResultFragment && allTab.equals(page.getArguments().getString("title"))) {
                all = (SearchResultFragment) page;
            }
        }
        // all stays null if no page carries the first tab's title.
        assertEquals(-2, all.stype);
    }
}
