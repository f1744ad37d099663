/*
 * Registers a BatteryListener on the Robolectric application, sends power-connected and
 * power-disconnected broadcasts, and idles the main looper so the receivers fire. The callback
 * records one word per call. After unregister, a further broadcast must record nothing. tearDown
 * unregisters again so a test that fails early leaves no receiver registered.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final BatteryListener batteryListener = new BatteryListener(context);

    @After
    public void tearDown() {
        batteryListener.unregister();
    }

    @Test
    public void forwardsEachPowerBroadcastToItsCallbackUntilUnregistered() {
        final List<String> calls = new ArrayList<>();
        batteryListener.register(new BatteryListener.BatteryStateListener() {
            @Override
            public void onStateChanged(Intent intent) {
                calls.add("changed");
            }

            @Override
            public void onStatePowerConnected(Intent intent) {
                calls.add("connected");
            }

            @Override
            public void onStatePowerDisconnected(Intent intent) {
                calls.add("disconnected");
            }
        });

        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Broadcasts are delivered through the main looper, so nothing is recorded until it idles.
        shadowOf(Looper.getMainLooper()).idle();
        // The test works on a copy because calls is cleared below.
        List<String> seen = new ArrayList<>(calls);
        seen.remove("changed"); // a sticky battery state may arrive on registration

        batteryListener.unregister();
        calls.clear();
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();

        // One callback per broadcast, in the order the broadcasts were sent.
        assertEquals("[connected, disconnected]", seen.toString());
        // Zero calls after unregister shows the receiver no longer gets power broadcasts.
        assertEquals(0, calls.size());
    }
}
