/*
 * Checks that WebViewVideoActivity, once started, takes a VideoViewEvent posted on the default
 * EventBus, shows the event's view as the first child of its content container, and sets the
 * window to full screen.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.sankuai.movie.eventbus.events.VideoViewEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewVideoActivityTest {

    @Test
    public void showsThePostedVideoViewFullScreen() {
        WebViewVideoActivity activity = Robolectric.buildActivity(WebViewVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewVideoActivity.class)).setup().get();
        VideoViewEvent event = new VideoViewEvent();
        event.view = new View(activity);

        EventBus.getDefault().post(event);
        // The subscriber may be called on the main thread, so the paused main looper is drained
        // here; otherwise the assertions could run before the view is added.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(event.view, activity.contentContainer.getChildAt(0));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
