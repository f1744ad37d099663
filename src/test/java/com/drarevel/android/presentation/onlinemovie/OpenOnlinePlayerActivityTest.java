/*
 * Covers how OpenOnlinePlayerActivity reads movieId from its link, finishes at once when the
 * parameter is absent, and which instance acts on the player link after a rotation. The rotation
 * test replaces the RxJava io scheduler with a TestScheduler, so the request stays queued until
 * triggerActions runs. Its finally block resets the hooks, clears the host mapping and stops the
 * server.
 */
package com.drarevel.android.presentation.onlinemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class OpenOnlinePlayerActivityTest {

    @Test
    public void readsTheMovieFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenOnlinePlayerActivity.class)
                .setData(Uri.parse("movie://www.movie.example/onlinemovie/openplayer?movieId=321"));
        OpenOnlinePlayerActivity activity = Robolectric.buildActivity(OpenOnlinePlayerActivity.class, intent).create().get();

        assertEquals(321L, activity.movieId);
    }

    @Test
    public void closesWithoutAMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenOnlinePlayerActivity.class)
                .setData(Uri.parse("movie://www.movie.example/onlinemovie/openplayer"));
        OpenOnlinePlayerActivity activity = Robolectric.buildActivity(OpenOnlinePlayerActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    // A screen rotated while its player link loads leaves the answer to the new screen: only that
    // one opens the player and finishes. The link is asked for only once both screens have been up.
    @Test
    public void aRotationWhileThePlayerLinkLoadsOpensThePlayerFromTheNewScreenOnly() throws Exception {
        TestScheduler io = new TestScheduler();
        // Every io scheduler lookup now returns the TestScheduler, so io work runs only when the
        // test triggers it.
        RxJavaHooks.setOnIOScheduler(s -> io);
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenOnlinePlayerActivity.class)
                    .setData(Uri.parse("movie://www.movie.example/onlinemovie/openplayer?movieId=1003"));
            ActivityController<OpenOnlinePlayerActivity> controller = Robolectric.buildActivity(OpenOnlinePlayerActivity.class, intent).setup();

            OpenOnlinePlayerActivity first = controller.get();
            // recreate() replaces the first instance before any queued io work has run, so the
            // request is still pending across the rotation.
            controller.recreate();
            OpenOnlinePlayerActivity activity = controller.get();
            // Each round releases queued io actions, runs main-looper callbacks and sleeps 50 ms.
            // It stops after 200 rounds or once the new instance is finishing.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                io.triggerActions();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(activity.isFinishing());
            // The answer must not have reached the replaced first instance.
            assertFalse(first.isFinishing());
        } finally {
            RxJavaHooks.reset();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
