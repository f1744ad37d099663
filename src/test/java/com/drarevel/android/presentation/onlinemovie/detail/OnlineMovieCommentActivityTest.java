/*
 * Checks that OnlineMovieCommentActivity, started without intent data, sets FLAG_FULLSCREEN on its
 * window in onCreate and reports the bundle name it loads.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineMovieCommentActivityTest {

    @Test
    public void opensTheCommentListFullScreen() {
        OnlineMovieCommentActivity activity = Robolectric.buildActivity(OnlineMovieCommentActivity.class).create().get();

        // The mask tests only the fullscreen bit, so other window flags may be set or not.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("rn_movie_may-online-video-comment-list", activity.getBundleName());
    }
}
