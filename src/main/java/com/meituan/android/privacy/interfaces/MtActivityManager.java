package com.meituan.android.privacy.interfaces;

/**
 * The activity manager as a privacy-checked wrapper.
 */
public interface MtActivityManager {
}
