/*
 * Checks the dispatcher activity. Given a trailer deep link, it must start PGCOrTrailerActivity
 * with videoId carried over and feedType 3 added, then finish. The forwarded intent is the last
 * one the added hook saw, or Robolectric's record when the hook saw none.
 */
package com.sankuai.movie.pgcandtrailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PGCOrTrailerDispatchActivityTest {

    @Test
    public void aTrailerLinkOpensTheTrailerPageAsAVideoFeed() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // The link also carries movieId, but only videoId is asserted on the forwarded intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/movie/trailer?movieId=42&videoId=7"));
        PGCOrTrailerDispatchActivity activity = Robolectric.buildActivity(PGCOrTrailerDispatchActivity.class, link).setup().get();

        // Taking the last hooked entry means an earlier start seen by the hook does not decide the
        // result.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(PGCOrTrailerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getData().getQueryParameter("videoId"));
        // feedType is absent from the incoming link, so the value 3 is supplied by the dispatcher.
        assertEquals("3", next.getData().getQueryParameter("feedType"));
        // The dispatcher must close itself after forwarding the link.
        assertTrue(activity.isFinishing());
    }
}
