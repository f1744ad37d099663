/*
 * Sends a mobile-number verification through the SharkNetworkHelperImpl singleton to a local API
 * server, reached through the saved host mapping, and records what the listener hears.
 * verifyMobile posts the number under request code RC00000000000001 with verify type 87. It then
 * alternates sleeping and idling the main looper until the listener holds a response or an error.
 * The test calls it twice, once with the matching number and once with another, and teardown
 * clears the mapping and recycles DataKeeper.
 */
package com.meituan.android.yoda.network.shark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The verify SDK's NV network transport against the verification server's verify path
 * (verify.json: RC00000000000001 of verify_login, mobile 13800001234): the form it posts, with
 * the verify type and request code, is checked and the answer read as the page's listener hears it.
 */
@RunWith(RobolectricTestRunner.class)
public class SharkNetworkHelperImplTest {
    private ApiServer server;

    /**
     * Keeps only the response code and the error: a pass sets response and leaves error null, and
     * a refusal does the reverse.
     */
    static class Listener implements IFragmentSwitchListener {
        String response;
        Error error;

        @Override
        public void onFragmentSwitch(String requestCode, int verifyMethod, Bundle arguments) {
        }

        @Override
        public void onYodaResponse(String requestCode, String responseCode) {
            response = responseCode;
        }

        @Override
        public void onCancel(String requestCode) {
        }

        @Override
        public void onError(String requestCode, Error error) {
            this.error = error;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        new ServerHostMapping().clear().save();
        server.stop();
        DataKeeper.getSingleInstance().recycle();
    }

    @Test
    public void theRightMobilePassesAndAWrongOneIsRefusedWithTheServersError() throws Exception {
        Listener right = verifyMobile("13800001234");
        assertEquals("ok-login-0001", right.response);
        assertNull(right.error);

        Listener wrong = verifyMobile("13800009999");
        assertNull(wrong.response);
        // The refusal arrives through onError carrying the server's code; no response code is
        // delivered.
        assertEquals(121000, wrong.error.code);
    }

    private Listener verifyMobile(String mobile) throws InterruptedException {
        Listener listener = new Listener();
        HashMap<String, String> params = new HashMap<>();
        params.put("filledMobile", mobile);
        // The number travels in the extra parameter map under filledMobile, and the listener is
        // passed as the callback.
        SharkNetworkHelperImpl.instance().init(RuntimeEnvironment.getApplication())
                .requestForResponseCode("verify", 87, "verify_login", "RC00000000000001", null, params, listener);
        // Waits at most 600 rounds of 50 ms, about 30 seconds, and stops at the first callback; on
        // timeout both fields stay null and the caller's checks fail.
        for (int i = 0; i < 600 && listener.response == null && listener.error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return listener;
    }
}
