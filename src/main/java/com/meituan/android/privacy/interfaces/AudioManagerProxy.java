package com.meituan.android.privacy.interfaces;

/**
 * The audio service as a privacy-checked wrapper.
 */
public interface AudioManagerProxy {
}
