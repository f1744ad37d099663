package com.meituan.android.privacy.interfaces;

/**
 * The accounts service as a privacy-checked wrapper.
 */
public interface AccountProxy {
}
