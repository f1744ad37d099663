/*
 * Runs the SDK entrance as a host would, then checks that recycle resets its global state.
 * Afterwards the registered launch config falls back to the default, and the caller package kept
 * under a request code is gone. A verify fragment attached to a live activity also loses its next
 * button's click listener. The server mapping gives the verify host a local target.
 */
package com.meituan.android.yoda;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.config.launch.ILaunchConfig;
import com.meituan.android.yoda.config.launch.LaunchConfigEntrance;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.fragment.CompleteNameFragment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's entrance as a host uses it: initialise, register a launch config, then recycle, which
 * drops the config, the requests kept and has each live verify page let go of its listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceTest {
    /**
     * The request code links Global, the fragment's arguments and the final query.
     */
    private static final String REQUEST = "RC00000000000001";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
    }

    @After
    public void stopServer() {
        // Clears the init flag so the next test's initContext starts from scratch.
        Entrance.mInitFlag.set(false);
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void recycleDropsTheConfigAndTheRequestsAndRecyclesTheLivePages() {
        Entrance.initContext(RuntimeEnvironment.getApplication());
        ILaunchConfig business = YodaLaunchConfig.newInstance();
        Entrance.registerLaunchConfig(business);
        assertSame(business, LaunchConfigEntrance.get());
        Global.put(REQUEST, new CallerPackage());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CompleteNameFragment page = new CompleteNameFragment();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", REQUEST);
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        // commitNow attaches the fragment and creates its view before returning, so mNextBtn
        // exists with its listener for the check that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(page.mNextBtn.hasOnClickListeners());

        Entrance.recycle();

        // assertSame checks identity: after recycle, get() returns the default config object
        // itself.
        assertSame(LaunchConfigEntrance.mDefaultConfig, LaunchConfigEntrance.get());
        assertNull(Global.query(REQUEST));
        assertFalse(page.mNextBtn.hasOnClickListeners());
    }
}
