/*
 * Sets the active network on the shadow ConnectivityManager of the Robolectric application and
 * reads it back through getNetworkStatus called via an ApiDispatcher. A connected wifi network
 * comes back as connected with type wifi. No active network comes back as not connected with type
 * none, still as a success. Msi.appContext is pointed at the same application for each test and
 * restored after it.
 */
package com.meituan.msi.api.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.msi.Msi;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GetNetworkStatusAPITest {

    // MSI's context is set by the container that starts MSI, which no test here starts
    private Context savedMsiContext;

    @Before
    public void setMsiContext() {
        // Saved before being replaced, so the After method restores whatever the global held.
        savedMsiContext = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreMsiContext() {
        Msi.appContext = savedMsiContext;
    }

    /**
     * Keeps the last responses. Both calls below read ok, so each must succeed.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    @Test
    public void aPageReadsTheActiveNetworksTypeAndWhetherItIsUp() {
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(null, null, null, null), null);
        // The manager of the same application that Msi.appContext now points to, so the network
        // set on its shadow is the one under test.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Answers wifi = new Answers();
        // The arguments carry an _mt object with a sceneToken. The second call sends none, so the
        // API answers with or without it.
        dispatcher.invoke("default", "getNetworkStatus", "mrn", "{\"_mt\":{\"sceneToken\":\"seat\"}}", wifi);
        GetNetworkStatusResponse up = (GetNetworkStatusResponse) wifi.ok.data;
        assertTrue(up.isConnected);
        assertEquals("wifi", up.networkType);

        // Clearing the active network stands for being offline. The API still answers through
        // onSuccess.
        shadowOf(manager).setActiveNetworkInfo(null);
        Answers offline = new Answers();
        dispatcher.invoke("default", "getNetworkStatus", "mrn", "{}", offline);
        GetNetworkStatusResponse down = (GetNetworkStatusResponse) offline.ok.data;
        assertFalse(down.isConnected);
        assertEquals("none", down.networkType);
    }
}
