package com.meituan.android.common.horn;

/**
 * Callback used by IHorn.getConfigInfo(key, infoCallback) to receive the result.
 */
public interface HornConfigInfoCallback {
    /**
     * Receives the config info of a key.
     * @param configInfo
     */
    void acceptInfo(HornConfigInfo configInfo);
}
