/*
 * Starts the player with url and film name extras and checks that the video view was given the url
 * and that a loading dialog is showing. It then cancels the dialog and expects the activity to
 * finish.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsTheTrailerOfTheExtraUrlAndClosesWhenLoadingIsCancelled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/trailer.mp4")
                .putExtra("filmName", "Night Train");

        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        // The shadow reports the URI the VideoView was given, which must equal the url extra
        // unchanged.
        assertEquals("http://127.0.0.1:8080/trailer.mp4", shadowOf(activity.videoView).getVideoURIString());
        assertTrue(activity.loadingDialog.isShowing());
        activity.loadingDialog.cancel();
        // The dialog delivers its cancel through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
