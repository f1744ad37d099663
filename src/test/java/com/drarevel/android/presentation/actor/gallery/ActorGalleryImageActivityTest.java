package com.drarevel.android.presentation.actor.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.presentation.gallery.GalleryImageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActorGalleryImageActivityTest {

    @Test
    public void showsTheTappedPhotoOfTheActor() {
        GalleryImageBean photo = new GalleryImageBean(3L, "http://img.acme.example/3.jpg", "http://img.acme.example/3s.jpg");
        Intent intent = ActorGalleryImageActivity.createStartIntent(RuntimeEnvironment.getApplication(), 7L, photo, 2, 0)
                .setClass(RuntimeEnvironment.getApplication(), ActorGalleryImageActivity.class);
        ActorGalleryImageActivity activity = Robolectric.buildActivity(ActorGalleryImageActivity.class, intent).setup().get();

        assertEquals(7L, activity.actorId);
        assertEquals(2, activity.fragment.getArguments().getInt("index"));
        assertEquals(activity.fragment, activity.getSupportFragmentManager().findFragmentById(com.drarevel.android.presentation.gallery.R.id.container));
        // The pager takes the page below the toolbar (the save bar's placeholders took it, so it stood 0 high).
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(com.drarevel.android.presentation.gallery.R.id.vp_still);
        assertTrue(pager.getChildCount() > 0 && pager.getChildAt(0).getHeight() > 0);
    }
}
