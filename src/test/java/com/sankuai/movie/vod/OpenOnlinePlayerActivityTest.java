/*
 * Checks that a movie's open-player link, when no installed app handles the movie's player intent,
 * ends in a view intent for the movie's web page and finishes the activity. A local API server is
 * started, and the mmdb host is mapped to it before launch. An instrumentation hook records
 * starts. The test polls until the activity finishes, draining the main looper between sleeps, so
 * work done off the main thread has time to post back. The server is stopped in finally even when
 * an assertion fails.
 */
package com.sankuai.movie.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenOnlinePlayerActivityTest {

    @Test
    public void withNoPlayerAppInstalledTheMovieOpensInItsWebPlayer() throws Exception {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        ApiServer server = ApiServer.start();
        try {
            // Maps the mmdb base to the same path on the local server, so requests under that base
            // reach the server with their paths unchanged.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/onlinemovie/openplayer?movieId=1003"))
                    .setClass(RuntimeEnvironment.getApplication(), OpenOnlinePlayerActivity.class);
            OpenOnlinePlayerActivity activity = Robolectric.buildActivity(OpenOnlinePlayerActivity.class, intent).setup().get();

            // The loop runs at most 600 rounds of 50 ms, about 30 seconds plus idle time, and
            // stops early once the activity is finishing.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(activity.isFinishing());
            // vod.json: movie 1003 plays in an app that nothing here handles, and on this web page.
            Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            // String.valueOf turns a missing data URI into the text "null", so that case fails as
            // a mismatch instead of throwing.
            assertEquals("https://vod.movieapp.example/play?movieId=1003", String.valueOf(next.getData()));
        } finally {
            server.stop();
        }
    }
}
