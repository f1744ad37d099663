package com.meituan.android.privacy.interfaces;

/**
 * The SIM subscription service as a privacy-checked wrapper.
 */
public interface SubscriptionProxy {
}
