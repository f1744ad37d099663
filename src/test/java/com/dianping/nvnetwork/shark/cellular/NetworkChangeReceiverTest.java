/*
 * Checks that the cellular network manager's wifi flag follows a connectivity broadcast. The
 * static instance is cleared so getInstance builds a fresh manager. The shadow connectivity
 * service is then made to report a wifi transport on the active network, and the broadcast is
 * delivered by idling the main looper. The flag is read only after waiting on the manager's
 * receiver executor, where the refresh is expected to run.
 */
package com.dianping.nvnetwork.shark.cellular;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void aConnectivityBroadcastRefreshesTheWifiState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CellularNetworkManager.instance = null;
        CellularNetworkManager manager = CellularNetworkManager.getInstance(app);
        // Waiting on an empty task gives work queued earlier on the executor time to finish before
        // the starting flag is read.
        manager.receiverExecutor.submit(new Runnable() { public void run() { } }).get();
        assertFalse(manager.underWifi);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the receiver, and the wait below covers any work it
        // hands to the executor.
        shadowOf(Looper.getMainLooper()).idle();
        manager.receiverExecutor.submit(new Runnable() { public void run() { } }).get();

        assertTrue(manager.underWifi);
    }
}
