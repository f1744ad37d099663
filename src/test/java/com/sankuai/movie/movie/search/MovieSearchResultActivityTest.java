package com.sankuai.movie.movie.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.searchvideoresult.SearchVideoResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieSearchResultActivityTest {

    private static Fragment open(int resultType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSearchResultActivity.class);
        intent.putExtra("_extra_keyword", "star");
        intent.putExtra("extra_result_type", resultType);
        MovieSearchResultActivity activity = Robolectric.buildActivity(MovieSearchResultActivity.class, intent).setup().get();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    @Test
    public void aMovieSearchShowsTheMovieResultsForTheKeyword() {
        Fragment fragment = open(1);

        assertTrue(fragment instanceof MovieSearchResultFragment);
        assertEquals("star", fragment.getArguments().getString("_extra_keyword"));
    }

    @Test
    public void aVideoSearchShowsTheVideoResults() {
        assertTrue(open(9) instanceof SearchVideoResultFragment);
    }
}
