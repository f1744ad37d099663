package com.meituan.android.privacy.interfaces;

/**
 * The connectivity service as a privacy-checked wrapper.
 */
public interface ConnectivityProxy {
}
