/*
 * Robolectric test that the role list screen puts a MovieRoleFragment, with the given movie id as
 * its argument, into its content layout and titles its action bar with the movie name.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoleListActivityTest {

    @Test
    public void listsTheRolesOfTheGivenMovieUnderItsName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoleListActivity.class)
                .putExtra("movieId", 42L).putExtra("movieName", "Harbour Lights").putExtra("subjectType", 0);
        // Only created: once started, the list asks its api through a proxy that the JVM (unlike
        // ART) refuses for a package-private interface.
        RoleListActivity activity = Robolectric.buildActivity(RoleListActivity.class, intent).create().get();
        // Because the activity is only created, the fragment commit is flushed here so the
        // fragment is attached before it is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment roles = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(MovieRoleFragment.class, roles.getClass());
        assertEquals(42L, roles.getArguments().getLong("movieId"));
        // The title comes straight from the movieName extra.
        assertEquals("Harbour Lights", activity.getSupportActionBar().getTitle().toString());
    }
}
