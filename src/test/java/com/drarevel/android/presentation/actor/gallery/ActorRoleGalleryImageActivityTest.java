package com.drarevel.android.presentation.actor.gallery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarevel.utils.MovieIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorRoleGalleryImageActivityTest {

    @Test
    public void theRoleLinkShowsThatCelebritysImagesInThatMovie() {
        Intent intent = MovieIntents.openRoleImage(42L, 5L)
                .setClass(RuntimeEnvironment.getApplication(), ActorRoleGalleryImageActivity.class);
        ActorRoleGalleryImageActivity activity = Robolectric.buildActivity(ActorRoleGalleryImageActivity.class, intent).setup().get();

        assertEquals(5L, activity.celebrityId);
        assertEquals(5L, activity.fragment.getArguments().getLong("id"));
        assertEquals(42L, activity.fragment.getArguments().getLong("movie_id"));
    }
}
