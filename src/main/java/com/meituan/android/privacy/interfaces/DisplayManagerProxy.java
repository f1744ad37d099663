package com.meituan.android.privacy.interfaces;

/**
 * The display service as a privacy-checked wrapper.
 */
public interface DisplayManagerProxy {
}
