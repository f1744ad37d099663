/*
 * Checks that the comment deep link resolves to the comment activity and that the activity, once
 * created, runs full screen. It also checks the exact bundle and main component names the activity
 * reports. Only create() is driven, so the flag and the names must already be set during creation.
 */
package com.sankuai.movie.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineMovieCommentActivityTest {

    @Test
    public void theCommentLinkOpensTheCommentListComponentFullScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/onlinevideo/comment?movieId=1001"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(OnlineMovieCommentActivity.class.getName(), target.activityInfo.name);

        OnlineMovieCommentActivity activity = Robolectric.buildActivity(OnlineMovieCommentActivity.class,
                link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name)).create().get();

        // The flag is tested by masking the window's flags, because other layout flags may be set
        // alongside it.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Both names are compared as exact strings, so renaming either the bundle or the component
        // breaks this test.
        assertEquals("rn_movie_may-online-video-comment-list", activity.getBundleName());
        assertEquals("may-online-video-comment-list", activity.getMainComponentName());
    }
}
