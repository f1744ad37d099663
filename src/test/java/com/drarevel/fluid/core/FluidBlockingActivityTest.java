/*
 * Robolectric test for FluidBlockingActivity's queue screen. It swaps RxJava's computation
 * scheduler for a TestScheduler, so the countdown advances only when the test moves that clock. It
 * also registers a FluidHost that counts onBlockEnd calls and starts the activity with FluidParams
 * in the fluid extra. Main-looper idling then delivers each step to the views.
 */
package com.drarevel.fluid.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class FluidBlockingActivityTest {

    @After
    public void resetHooks() {
        // Resetting RxJavaHooks puts the real computation scheduler back, so the fake clock does
        // not leak into other tests.
        RxJavaHooks.reset();
    }

    @Test
    public void countsDownTheQueueThenLetsTheUserGoOn() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // A one-element array lets the anonymous host change the count, since a captured local
        // must be effectively final.
        int[] ended = new int[1];
        FluidHost host = new FluidHost() {
            public void onBlockStart() { }
            public void onBlockEnd() { ended[0]++; }
            public boolean isFinished() { return false; }
        };
        FluidHostHolder.setHost(host);

        FluidParams params = new FluidParams();
        // A sleep of 2 is the countdown length in seconds: it shows as (2) on the button and ends
        // after a 2 s clock advance.
        params.sleep = 2;
        params.messages = new String[]{"queueing", "sold out"};
        params.buttonText = "retry";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FluidBlockingActivity.class).putExtra("fluid", params);
        FluidBlockingActivity activity = Robolectric.buildActivity(FluidBlockingActivity.class, intent).setup().get();

        // A zero advance runs only tasks due now, which puts up the first message and the disabled
        // countdown button.
        clock.advanceTimeBy(0, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.buttonActionPositive.isEnabled());
        assertEquals("queueing", activity.textViewMessage.getText().toString());
        assertEquals("正在排队(2)", activity.buttonActionPositive.getText().toString());

        // Advancing 2 s ends the countdown. The button turns on, shows buttonText, and the message
        // moves to the second entry.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.buttonActionPositive.isEnabled());
        assertEquals("retry", activity.buttonActionPositive.getText().toString());
        assertEquals("sold out", activity.textViewMessage.getText().toString());

        // The click finishes the activity. onBlockEnd is counted only after a further 100 ms of
        // looper time, so it runs as a delayed post rather than during the click.
        activity.buttonActionPositive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ended[0]);
    }
}
