package com.dianping.nvnetwork.shark.netquality;

/**
 * Callback that NetQualityState.updateShortConnQuality calls with each new short-link quality.
 */
public interface QualityListener {

    void onQualityChanged(final NetQuality quality);
}
