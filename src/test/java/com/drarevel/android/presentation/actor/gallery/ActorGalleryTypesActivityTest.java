package com.drarevel.android.presentation.actor.gallery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorGalleryTypesActivityTest {

    @Test
    public void readsTheUploadLinkAndTitlesItsTypes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActorGalleryTypesActivity.class)
                .putExtra("id", 9L)
                .putExtra("name", "Stills")
                .putExtra("ugc_url", "https://ugc.example/upload");
        ActorGalleryTypesActivity activity = Robolectric.buildActivity(ActorGalleryTypesActivity.class, intent).create().get();

        assertEquals("https://ugc.example/upload", activity.ugcUrl);
        assertEquals("影人-Stills", activity.getSupportActionBar().getTitle());
    }
}
