/*
 * Checks that the dispatcher's getDeviceFingerprintData call answers synchronously with code 0 and
 * the same data MTGuard gives directly. The container context has no parts, and the callback
 * ignores answers because the result is invoke's return value.
 */
package com.meituan.msi.api.fingerprint;

import static org.junit.Assert.assertEquals;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceFingerprintDataApiTest {
    static final class Answers implements ApiCallback<ApiResponse> {
        public void onSuccess(ApiResponse r) { }
        public void onFailure(ApiResponse r) { }
    }

    @Test
    public void aPageGetsTheSecurityLayersFingerprintData() {
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(null, null, null, null), null);
        ApiResponse answer = dispatcher.invoke("default", "getDeviceFingerprintData", "mrn", "{}", new Answers());
        assertEquals(0, answer.code);
        // The expected value comes from MTGuard.deviceFingerprintData(null) in the test, so the
        // check is that the API's response carries that same value.
        assertEquals(MTGuard.deviceFingerprintData(null), ((FingerprintResponse) answer.data).deviceFingerprintData);
    }
}
