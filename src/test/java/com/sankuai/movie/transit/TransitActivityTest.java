/*
 * Checks the relay path of TransitActivity. start() launches an intent carrying the app's transit
 * action. The activity built from that intent hands itself to the callback given to start(). A
 * later onActivityResult is passed on to that callback, and then the activity finishes. An
 * instrumentation hook records the started intents, with Robolectric's queue of started activities
 * as the other source, so the test can rebuild the activity from the very intent that start()
 * produced.
 */
package com.sankuai.movie.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransitActivityTest {

    @Test
    public void handsTheResultToTheCallbackItWasStartedFor() {
        // Records the callback's calls in order: index 0 holds the activity passed to attach, and
        // index 1 holds the request code passed to handleResult.
        final List<Object> seen = new ArrayList<>();
        TransitCallback callback = new TransitCallback() {
            @Override
            public int getFlags() {
                return 1;
            }

            @Override
            public boolean attach(TransitActivity transitActivity) {
                seen.add(transitActivity);
                return true;
            }

            @Override
            public boolean handleResult(TransitActivity transitActivity, int requestCode, int resultCode, Intent intent) {
                seen.add(requestCode);
                return false;
            }
        };
        final List<Intent> started = new ArrayList<>();
        // Captures each intent that passes through the instrumentation hook; if no intent reaches
        // it, the shadow application's queue is read below instead.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        TransitActivity.start(app, callback);
        Intent relay = started.isEmpty() ? shadowOf(app).getNextStartedActivity() : started.get(0);
        assertEquals(app.getPackageName() + ".action.movie.transit", relay.getAction());

        // setClass gives the action-only intent a component so Robolectric can build
        // TransitActivity from it; setup() takes it through create and resume, and attach must
        // have run by the time it returns.
        TransitActivity activity = Robolectric.buildActivity(TransitActivity.class, relay.setClass(app, TransitActivity.class)).setup().get();
        assertSame(activity, seen.get(0));
        assertFalse(activity.isFinishing());

        // handleResult returns false here, yet the activity is still expected to finish, so
        // finishing does not depend on that return value.
        activity.onActivityResult(5, Activity.RESULT_OK, new Intent());

        assertEquals(5, seen.get(1));
        assertTrue(activity.isFinishing());
    }
}
