package com.meituan.msi.api.network;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// MSI's "getIPAddress" as a page calls it: on a mobile link the page gets this machine's first
// IPv4 address that is up (none here may leave it empty); offline it gets an empty address.
@RunWith(RobolectricTestRunner.class)
public class GetIPAddressAPITest {
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    /**
     * An ActivityContext backed by a fully set-up Activity. getContext gives that activity's
     * application context.
     */
    static final class Screen extends ActivityContext {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        /**
         * Activity results play no part here, so they are dropped.
         */
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
    }

    private static String ask(Screen screen) {
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        Answers answers = new Answers();
        dispatcher.invoke("default", "getIPAddress", "mrn", "{}", answers);
        // Runs whatever the call posted to the main looper. Without this, ok could still be null
        // when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answers.failed);
        return ((GetIPAddressResponse) answers.ok.data).ip;
    }

    @Test
    public void thePageGetsTheDevicesAddressOrNoneOffline() throws Exception {
        Screen screen = new Screen();
        ConnectivityManager connectivity = (ConnectivityManager) screen.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The empty string is allowed from the start, since the machine running the test may have
        // no IPv4 address the API accepts.
        Set<String> own = new HashSet<>(Collections.singleton(""));
        // Collects every IPv4 address on every interface of the machine running the test. The
        // API's answer must be one of these.
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (address instanceof Inet4Address) {
                    own.add(address.getHostAddress());
                }
            }
        }
        String ip = ask(screen);
        // Loopback is rejected even when the loop above collected it, so the API must pass over
        // 127.0.0.1.
        assertTrue(ip, own.contains(ip) && !"127.0.0.1".equals(ip));

        // With no active network the API still succeeds, since ask asserts no failure, but it
        // answers an empty address.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(ask(screen).isEmpty());
    }
}
