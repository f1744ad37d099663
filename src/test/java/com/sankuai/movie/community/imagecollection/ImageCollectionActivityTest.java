/*
 * Exercises ImageCollectionActivity opened from a view intent. A collection that fails to load
 * must leave the no-info view visible and the footer gone. A like event posted on the default
 * EventBus for the activity's own newsId must mark its like button selected.
 */
package com.sankuai.movie.community.imagecollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.drarevel.rest.service.UGCLikeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ImageCollectionActivityTest {

    @Test
    public void aCollectionThatCannotBeLoadedShowsTheEmptyView() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/forum/newsImages"))
                .setClass(RuntimeEnvironment.getApplication(), ImageCollectionActivity.class);
        ImageCollectionActivity activity = Robolectric.buildActivity(ImageCollectionActivity.class, intent).setup().get();

        // Loading ends off the main thread, so each round drains the main looper and sleeps 50 ms.
        // The loop stops once the empty view is visible or after 600 rounds, about 30 seconds.
        for (int i = 0; i < 600 && activity.noInfoView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, activity.noInfoView.getVisibility());
        assertEquals(View.GONE, activity.footerView.getVisibility());
    }

    // A like of the collection goes out as a LikeEvent of type 3 (onLikeResult); the page's like button takes it.
    @Test
    public void aLikeOfTheCollectionSelectsItsLikeButton() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/forum/newsImages"))
                .setClass(RuntimeEnvironment.getApplication(), ImageCollectionActivity.class);
        ActivityController<ImageCollectionActivity> controller = Robolectric.buildActivity(ImageCollectionActivity.class, intent).setup();
        ImageCollectionActivity activity = controller.get();

        // The event carries the activity's own newsId, and the test relies on that to have this
        // page take it.
        EventBus.getDefault().post(new UGCLikeService.LikeEvent(true, activity.newsId, 3));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.likeButton.isSelected());
        // Pause, stop and destroy run before the next test, which posts on the same default bus.
        controller.pause().stop().destroy();
    }
}
