/*
 * Checks that ShareBroadcastReceiver, registered for local "share_result" broadcasts, removes its
 * own registration after it handles the first one, so a second broadcast of the same action finds
 * no receiver.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class ShareBroadcastReceiverTest {

    @Test
    public void unregistersItselfOnTheFirstResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        ShareBroadcastReceiver receiver = new ShareBroadcastReceiver();
        // Filled in directly so the receiver holds a live activity when the broadcast arrives.
        receiver.activityRef = new WeakReference<>(activity);
        broadcasts.registerReceiver(receiver, new IntentFilter("share_result"));

        assertTrue(broadcasts.sendBroadcast(new Intent("share_result")));
        // sendBroadcast only queues delivery on the main looper, so idling it runs onReceive
        // before the second send.
        shadowOf(Looper.getMainLooper()).idle();

        // false means no registered receiver matched, which is how the self-unregistration shows.
        assertFalse(broadcasts.sendBroadcast(new Intent("share_result")));
    }
}
