/*
 * Calls getLocalIPAddress through an ApiDispatcher built on a ContainerContext whose parts are all
 * null. invoke itself returns null. The callback has already received code 0 and a
 * GetLocalIPAddressResponse by the time invoke returns, with no looper run in between.
 */
package com.meituan.msi.api.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An API whose only parameter is the call's context is called with it, not with the call's arguments. */
@RunWith(RobolectricTestRunner.class)
public class GetLocalIPAddressAPITest {
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    @Test
    public void aPageGetsTheLocalAddressAnswer() {
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(null, null, null, null), null);
        Answers page = new Answers();
        // A null return from invoke means the answer comes only through the callback, and the
        // assertions that follow show it arrived before invoke returned.
        assertNull(dispatcher.invoke("default", "getLocalIPAddress", "mrn", "{}", page));
        assertNull(page.failed);
        assertEquals(0, page.ok.code);
        assertTrue(page.ok.data instanceof GetLocalIPAddressResponse);
    }
}
