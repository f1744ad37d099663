/*
 * Opens the actor detail screen from a view link carrying id=42. The activity must keep the id and
 * place an ActorDetailFragment in its content layout with that id as a long argument.
 */
package com.drarevel.android.presentation.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYActorDetailActivityTest {

    @Test
    public void aLinkWithAnIdShowsThatActorsDetail() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("drarevel://www.example/movie/celebrity?id=42"))
                .setClass(RuntimeEnvironment.getApplication(), MYActorDetailActivity.class);
        // Only create is run, and the fragment is in place once the main looper has been idled.
        MYActorDetailActivity activity = Robolectric.buildActivity(MYActorDetailActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The activity keeps the id as the string "42", while the fragment gets it converted to
        // the long 42L.
        assertEquals("42", activity.actorId);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof ActorDetailFragment);
        assertEquals(42L, shown.getArguments().getLong("id"));
    }
}
