/*
 * Sends token broadcasts to the push receiver. The first token only sets the
 * status_pushtoken_reported flag, and a later token is kept in PushTokenReporter.token.
 */
package com.sankuai.movie.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.sankuai.common.push.PushTokenReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Test
    public void marksTheFirstTokenReportedAndKeepsLaterOnes() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the receiver finds no flag; nulling the static token makes
        // the null check below hold whatever earlier tests left.
        app.getSharedPreferences("status", 0).edit().remove("status_pushtoken_reported").commit();
        PushTokenReporter.token = null;
        PushMessageReceiver receiver = new PushMessageReceiver();

        receiver.onReceive(app, new Intent("com.sankuai.mtmp.token.receive").putExtra("token", "t1"));
        assertTrue(app.getSharedPreferences("status", 0).getBoolean("status_pushtoken_reported", false));
        // The first token sets the flag but leaves the static token null.
        assertNull(PushTokenReporter.token);

        // With the flag now set, the second token, t2, is the one stored.
        receiver.onReceive(app, new Intent("com.sankuai.mtmp.token.receive").putExtra("token", "t2"));
        assertEquals("t2", PushTokenReporter.token);
    }
}
