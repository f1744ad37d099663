/*
 * Opens the role image gallery from the link that MovieIntents.openRoleImage builds. The celebrity
 * and movie ids must reach the gallery fragment's arguments both with the intent as built and with
 * only its data URI. The role panel must consume a touch.
 */
package com.drarevel.android.presentation.actor.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorRoleGalleryImageActivityTest {

    @Test
    public void theRoleLinkShowsThatCelebritysImagesInThatMovie() {
        // openRoleImage gets movie id 42 and celebrity id 5; the checks below show 5 becoming id
        // and 42 becoming movie_id.
        Intent intent = MovieIntents.openRoleImage(42L, 5L)
                .setClass(RuntimeEnvironment.getApplication(), ActorRoleGalleryImageActivity.class);
        ActorRoleGalleryImageActivity activity = Robolectric.buildActivity(ActorRoleGalleryImageActivity.class, intent).setup().get();

        assertEquals(5L, activity.celebrityId);
        assertEquals(5L, activity.fragment.getArguments().getLong("id"));
        assertEquals(42L, activity.fragment.getArguments().getLong("movie_id"));
    }

    // A bare link, with no extras, still gives the gallery its ids.
    @Test
    public void aLinkWithoutExtrasGivesTheGalleryItsIds() {
        // Keeps only the data URI and drops any extras openRoleImage set, so both ids must be read
        // from the link itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, MovieIntents.openRoleImage(42L, 5L).getData())
                .setClass(RuntimeEnvironment.getApplication(), ActorRoleGalleryImageActivity.class);
        ActorRoleGalleryImageActivity activity = Robolectric.buildActivity(ActorRoleGalleryImageActivity.class, intent).setup().get();

        assertEquals(5L, activity.fragment.getArguments().getLong("id"));
        assertEquals(42L, activity.fragment.getArguments().getLong("movie_id"));
    }

    // The role panel below the image takes a finger put on it (its scroll reads its holder's height).
    @Test
    public void theRolePanelTakesATouch() {
        Intent intent = MovieIntents.openRoleImage(42L, 5L)
                .setClass(RuntimeEnvironment.getApplication(), ActorRoleGalleryImageActivity.class);
        ActorRoleGalleryImageActivity activity = Robolectric.buildActivity(ActorRoleGalleryImageActivity.class, intent).setup().get();
        // The panel is looked up after setup, when the layout is inflated.
        View panel = activity.findViewById(R.id.sv_gallery_role_parent);

        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent returns true only when something in the panel consumed the down
        // event.
        assertTrue(panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0)));
    }
}
