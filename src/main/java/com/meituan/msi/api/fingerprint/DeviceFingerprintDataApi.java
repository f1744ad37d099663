/*
 * Exposes a bridge API that asks MTGuard for a device fingerprint string, wraps it in a
 * FingerprintResponse, and both delivers it through the callback's success path and returns it.
 */
package com.meituan.msi.api.fingerprint;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeviceFingerprintDataApi implements IMsiApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "getDeviceFingerprintData", response = FingerprintResponse.class)
    public FingerprintResponse getDeviceFingerprintData(ApiCallback apiCallback) {
        Object[] objArr = {apiCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect is registered for this method id, the patched implementation
        // handles the call and the body below never runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8864984)) {
            return (FingerprintResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8864984);
        }
        String deviceFingerprintData = MTGuard.deviceFingerprintData(null);
        FingerprintResponse fingerprintResponse = new FingerprintResponse();
        fingerprintResponse.deviceFingerprintData = deviceFingerprintData;
        // The same response object goes to onSuccess and is returned, so both paths see one
        // instance.
        apiCallback.onSuccess(fingerprintResponse);
        return fingerprintResponse;
    }
}
