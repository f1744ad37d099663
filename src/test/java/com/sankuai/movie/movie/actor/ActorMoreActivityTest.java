/*
 * Checks that ActorMoreActivity, given an actor id, name and work total, titles itself from the
 * works_title format filled with the name and count, and places an ActorMoreFragment in
 * content_layout that carries the actor id.
 */
package com.sankuai.movie.movie.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorMoreActivityTest {

    @Test
    public void theActorsWorksOpenUnderATitleWithNameAndCount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorMoreActivity.class)
                .putExtra("actorId", 42L).putExtra("actorName", "Some actor").putExtra("workTotal", 17);
        ActorMoreActivity activity = Robolectric.buildActivity(ActorMoreActivity.class, intent).setup().get();

        // The expected title is formatted from the same resource, so only the arguments and their
        // order are under test.
        assertEquals(activity.getString(R.string.works_title, "Some actor", 17), activity.getSupportActionBar().getTitle().toString());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof ActorMoreFragment);
        assertEquals(42L, shown.getArguments().getLong("actorId"));
    }
}
