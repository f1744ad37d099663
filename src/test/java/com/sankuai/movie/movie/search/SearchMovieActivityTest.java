/*
 * Checks that submitting a keyword in the movie search screen's input hands that keyword to the
 * result list fragment nested inside the search fragment.
 */
package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchMovieActivityTest {

    @Test
    public void submittingAKeywordListsTheMoviesFoundForIt() {
        SearchMovieActivity activity = Robolectric.buildActivity(SearchMovieActivity.class).setup().get();
        SearchMovieFragment search = (SearchMovieFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);

        search.searchInput.setText("Dune");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result fragment is added by a child fragment transaction that runs on the main
        // looper; idling runs it before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();

        // The list lives in the search fragment's child fragment manager, not the activity's,
        // under the search_content container.
        SearchResultListFragment results = (SearchResultListFragment) search.getChildFragmentManager().findFragmentById(R.id.search_content);
        assertEquals("Dune", results.getArguments().getString("_extra_keyword"));
    }
}
