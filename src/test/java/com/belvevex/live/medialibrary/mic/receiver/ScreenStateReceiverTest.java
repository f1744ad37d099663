/*
 * Registers the receiver on the application context, sends four broadcasts, runs the main looper
 * so they are delivered, then checks the order of the callbacks one listener recorded. The
 * listener is added twice, and exactly three entries are expected, so a second add of the same
 * listener must not double its callbacks. Unregistering the receiver and removing the listener in
 * finally keeps the static listener list from reaching other tests.
 */
package com.belvevex.live.medialibrary.mic.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The screen state receiver, registered as its own register() does: the screen turning on and
// off and the user unlocking reach each added listener; the other registered action reaches none.
@RunWith(RobolectricTestRunner.class)
public class ScreenStateReceiverTest {

    @Test
    public void passesScreenChangesToTheListeners() {
        Context app = RuntimeEnvironment.getApplication();
        final List<String> seen = new ArrayList<>();
        ScreenStateReceiver.ScreenStateListener listener = new ScreenStateReceiver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                seen.add("on");
            }

            @Override
            public void onScreenOff() {
                seen.add("off");
            }

            @Override
            public void onUserPresent() {
                seen.add("present");
            }
        };
        ScreenStateReceiver receiver = new ScreenStateReceiver();
        ScreenStateReceiver.addListener(listener);
        ScreenStateReceiver.addListener(listener);
        receiver.register(app);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            app.sendBroadcast(new Intent(Intent.ACTION_USER_UNLOCKED));
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            // Robolectric delivers the sendBroadcast calls on the main looper; idling it runs all
            // four before the assertions.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, seen.size());
            assertEquals("off", seen.get(0));
            assertEquals("on", seen.get(1));
            assertEquals("present", seen.get(2));
        } finally {
            app.unregisterReceiver(receiver);
            ScreenStateReceiver.removeListener(listener);
        }
    }
}
