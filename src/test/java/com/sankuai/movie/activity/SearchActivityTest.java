/*
 * Types a keyword into the search screen and presses the search button. It then checks that the
 * search fragment's child container shows a result fragment tagged "SearchVerticalFragment" whose
 * arguments carry the keyword.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theSearchButtonShowsResultsForTheTypedKeyword() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);

        ((EditText) activity.findViewById(R.id.et_search)).setText("Avatar");
        activity.findViewById(R.id.search).performClick();
        // The result fragment is added through a child transaction, which runs only once the main
        // looper is idled.
        ShadowLooper.idleMainLooper();

        Fragment results = search.getChildFragmentManager().findFragmentByTag("SearchVerticalFragment");
        assertEquals("Avatar", results.getArguments().getString("_extra_keyword"));
        // Finding the fragment by both tag and container id shows it is the one displayed in
        // search_content.
        assertEquals(results, search.getChildFragmentManager().findFragmentById(R.id.search_content));
    }
}
