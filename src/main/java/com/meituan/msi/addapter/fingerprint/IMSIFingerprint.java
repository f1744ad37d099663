/*
 * Declares the getRiskControlFingerprint bridge method, which takes only a callback and reports a
 * FingerprintResult; IGetRiskControlFingerprint provides the default implementation.
 */
package com.meituan.msi.addapter.fingerprint;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IMSIFingerprint extends IMsiApi {
    @MsiApiMethod(name = "getRiskControlFingerprint", response = FingerprintResult.class, isExtendable = true)
    void getRiskControlFingerprintMsi(MsiApiCallback msiApiCallback);
}
