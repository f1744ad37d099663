package com.sankuai.meituan.location.collector.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The location collector's connectivity receiver, as the manifest registers it: the connection
// states broadcast to it set whether the collector is connected; other states leave that as it is.
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
    private static final String ACTION = "com.meituan.android.common.locate.provider.ConnectivityReceiver";
    private final boolean connectedBefore = ConnectivityReceiver.connected;

    @After
    public void restore() {
        ConnectivityReceiver.connected = connectedBefore;
    }

    @Test
    public void connectionStatesSetTheConnectedFlag() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityReceiver.connected = false;

        send(app, "CONNECTED");
        assertTrue(ConnectivityReceiver.connected);

        // A state the receiver does not know keeps the last one.
        send(app, "SUSPENDED");
        assertTrue(ConnectivityReceiver.connected);

        app.sendBroadcast(new Intent(ACTION).putExtra("connection_state", "IDLE").putExtra("err", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConnectivityReceiver.connected);

        send(app, "CONNECTED");
        send(app, "DISCONNECTING");
        assertFalse(ConnectivityReceiver.connected);
    }

    private static void send(Application app, String state) {
        app.sendBroadcast(new Intent(ACTION).putExtra("connection_state", state));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
