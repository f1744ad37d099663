package com.sankuai.movie.activity;

/**
 * Hears a shake of the device.
 */
public interface ShakeListener {
    void onShake();
}
