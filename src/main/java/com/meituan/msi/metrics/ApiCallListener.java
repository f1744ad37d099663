package com.meituan.msi.metrics;

/**
 * Hears each API call that a bridge (MSI or another container's) makes.
 */
public interface ApiCallListener {
    void onApiCall(ApiCallMetrics.InvokeInfo data);
}
