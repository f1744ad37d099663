/*
 * Opens the vertical search screen from a deep link and checks that the link's query parameters
 * become the search fragment's arguments: searchType 2 with a movie id gives a search fragment
 * bound to that movie and carrying the title-search hint.
 */
package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchVerticalActivityTest {

    @Test
    public void theLinkOpensATitleSearchWithinTheMovie() {
        // movieId arrives as text in the query and is expected as the long 42 in the arguments;
        // setClass delivers the view intent straight to the activity instead of resolving it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/vertical/search?searchType=2&movieId=42&movieName=Some%20Movie"))
                .setClass(RuntimeEnvironment.getApplication(), SearchVerticalActivity.class);
        SearchVerticalActivity activity = Robolectric.buildActivity(SearchVerticalActivity.class, intent).setup().get();

        Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(search instanceof SearchFragment);
        assertEquals(42L, search.getArguments().getLong("movieId"));
        // The hint is compared with the string resource read from the same activity, so the check
        // does not depend on the locale's text.
        assertEquals(activity.getString(R.string.text_search_title), search.getArguments().getString("hint"));
    }
}
