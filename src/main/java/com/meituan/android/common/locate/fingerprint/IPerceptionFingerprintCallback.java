package com.meituan.android.common.locate.fingerprint;

/**
 * A listener of the perception fingerprint (kept for the manager's callers, which no longer call it).
 */
public interface IPerceptionFingerprintCallback {
    void onPerceptionFingerprint(String fingerprint);
}
