/*
 * Checks that ProScoreListActivity, given extras built by ProScoreListFragment.putProScoreExtras
 * for movie 42 named Film, shows a title containing the name and a fragment tagged
 * professinalscorelist whose adapter is a MajorCommentAdapter.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.movie.moviedetail.MajorCommentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProScoreListActivityTest {

    @Test
    public void theListOfTheMovieOpensUnderItsNameWithTheProfessionalComments() {
        // Building the intent with the fragment's own helper keeps the extra keys in one place;
        // the values 8.5 and 12 are passed but not asserted.
        Intent intent = ProScoreListFragment.putProScoreExtras(new Intent(RuntimeEnvironment.getApplication(), ProScoreListActivity.class), 42L, "Film", 8.5d, 12);
        ProScoreListActivity activity = Robolectric.buildActivity(ProScoreListActivity.class, intent).setup().get();

        ProScoreListFragment page = (ProScoreListFragment) activity.getSupportFragmentManager().findFragmentByTag("professinalscorelist");
        assertTrue(activity.getSupportActionBar().getTitle().toString().contains("Film"));
        assertTrue(page.getAdapter() instanceof MajorCommentAdapter);
    }
}
