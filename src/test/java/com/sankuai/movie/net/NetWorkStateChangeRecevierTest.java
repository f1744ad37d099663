/*
 * Feeds connectivity broadcasts to the network receiver and checks the network type that
 * MovieUtils caches after each one. The shadow ConnectivityManager's active network is set before
 * each broadcast, and the cached type is asserted after it. The after-hook puts back a connected
 * mobile network and resets the cache from it.
 */
package com.sankuai.movie.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sankuai.common.utils.MovieUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateChangeRecevierTest {

    // The network type is a static cache; later tests in this JVM must find the network up again.
    @After
    public void reconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // resetNetStatus is handed the manager that now reports the mobile network, so the cache
        // is rebuilt from that state.
        MovieUtils.resetNetStatus(manager);
    }

    @Test
    public void storesTheNewNetworkTypeOnEachConnectivityBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetWorkStateChangeRecevier receiver = new NetWorkStateChangeRecevier();

        // Wi-Fi is made the active, connected network before the first broadcast.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With Wi-Fi connected, the cached type is expected to be 4.
        assertEquals(4, MovieUtils.getNetWorkType());

        // A null active network stands for no connection at all; after the broadcast the cache
        // must drop to 0.
        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, MovieUtils.getNetWorkType());
    }
}
