/*
 * Opens the actor's photo viewer with a start intent built from the actor id, the tapped photo and
 * its index. The screen must keep the actor id and hand the index to its gallery fragment in the
 * container. Its pager must give the first page a real height. A second test forces an older SDK
 * level and saves a bitmap, which must request the storage write permission.
 */
package com.drarevel.android.presentation.actor.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.presentation.gallery.GalleryImageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActorGalleryImageActivityTest {

    @Test
    public void showsTheTappedPhotoOfTheActor() {
        GalleryImageBean photo = new GalleryImageBean(3L, "http://img.acme.example/3.jpg", "http://img.acme.example/3s.jpg");
        // createStartIntent gets actor id 7, the photo and index 2; setClass points the intent at
        // the activity, so Robolectric can build it.
        Intent intent = ActorGalleryImageActivity.createStartIntent(RuntimeEnvironment.getApplication(), 7L, photo, 2, 0)
                .setClass(RuntimeEnvironment.getApplication(), ActorGalleryImageActivity.class);
        ActorGalleryImageActivity activity = Robolectric.buildActivity(ActorGalleryImageActivity.class, intent).setup().get();

        assertEquals(7L, activity.actorId);
        // The tapped index reaches the fragment as its index argument.
        assertEquals(2, activity.fragment.getArguments().getInt("index"));
        assertEquals(activity.fragment, activity.getSupportFragmentManager().findFragmentById(com.drarevel.android.presentation.gallery.R.id.container));
        // The pager takes the page below the toolbar (the save bar's placeholders took it, so it stood 0 high).
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(com.drarevel.android.presentation.gallery.R.id.vp_still);
        // A first child with positive height shows the pager got vertical room after layout.
        assertTrue(pager.getChildCount() > 0 && pager.getChildAt(0).getHeight() > 0);
    }

    // Below Android 10, saving a photo without the storage permission asks for that permission.
    @Test
    public void savingWithoutTheStoragePermissionAsksForIt() {
        GalleryImageBean photo = new GalleryImageBean(3L, "http://img.acme.example/3.jpg", "http://img.acme.example/3s.jpg");
        Intent intent = ActorGalleryImageActivity.createStartIntent(RuntimeEnvironment.getApplication(), 7L, photo, 0, 0)
                .setClass(RuntimeEnvironment.getApplication(), ActorGalleryImageActivity.class);
        ActorGalleryImageActivity activity = Robolectric.buildActivity(ActorGalleryImageActivity.class, intent).setup().get();
        // The real level is kept, so it can be put back.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 28, below Android 10, so the save takes the path that needs the
        // storage permission.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // A 4x4 bitmap is enough, because only the permission request is checked.
            activity.cacheBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0);
        } finally {
            // Restored in finally, so later tests see the true level even if the save throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
