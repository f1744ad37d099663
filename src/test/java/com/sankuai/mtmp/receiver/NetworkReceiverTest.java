/*
 * Checks that NetworkReceiver turns a connectivity broadcast into a start of MtmpService with the
 * network_changed action.
 */
package com.sankuai.mtmp.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sankuai.mtmp.service.MtmpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    @Test
    public void tellsThePushServiceWhenTheNetworkChanges() {
        Application app = RuntimeEnvironment.getApplication();
        // onReceive is called directly with a bare CONNECTIVITY_ACTION intent that has no extras,
        // so no network state is faked.
        new NetworkReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // This test starts no other service, so the next queued start is the one the receiver
        // made.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MtmpService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.sankuai.mtmp.network_changed", started.getAction());
    }
}
