package com.sankuai.meituan.location.api;

/**
 * Told whether the location component currently sees a spoofed (mock) location source.
 */
public interface MTLocationStatusListener {
    void onMTLocationStatusChanged(boolean isSpoof);
}
