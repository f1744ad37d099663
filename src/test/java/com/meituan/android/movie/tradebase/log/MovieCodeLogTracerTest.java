/*
 * Checks the log tracer's local-broadcast protocol: intents with the tracer's action carry an
 * action name, label, message and status, and the tracer keeps a count and a text buffer for the
 * action it was created with. Messages with status 1 and 0 both append, other action names are
 * ignored, status 2 empties the buffer and resets the count, and after unregister a further
 * broadcast changes nothing.
 */
package com.meituan.android.movie.tradebase.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieCodeLogTracerTest {

    private static void send(Context context, String action, String label, int status) {
        Intent intent = new Intent("com.meituan.android.movie.tradebase.log.MovieCodeLogTracer")
                .putExtra("action", action)
                .putExtra("label", label)
                .putExtra("message", label + "-msg")
                .putExtra("status", status);
        // sendBroadcastSync hands the intent to the registered receivers before it returns, so the
        // buffers can be checked right after each send.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    @Test
    public void collectsTheNamedActionsTraceAndResetsItWhenSent() {
        Context app = RuntimeEnvironment.getApplication();
        MovieCodeLogTracer tracer = MovieCodeLogTracer.create(app, "pay");

        send(app, "pay", "start", 1);
        send(app, "pay", "seat", 0);
        send(app, "other", "ignored", 1);

        assertEquals(2, tracer.buffers.get("pay").first.get());
        // Each message appends "Label: …; Message: …; " with a trailing space.
        assertEquals("Label: start; Message: start-msg; Label: seat; Message: seat-msg; ",
                tracer.buffers.get("pay").second.toString());
        assertFalse(tracer.buffers.containsKey("other"));

        send(app, "pay", "done", 2);
        assertEquals(0, tracer.buffers.get("pay").first.get());
        assertEquals("", tracer.buffers.get("pay").second.toString());

        MovieCodeLogTracer.unregister(app, tracer);
        send(app, "pay", "late", 1);
        assertEquals(0, tracer.buffers.get("pay").first.get());
    }
}
