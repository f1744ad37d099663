package com.meituan.android.privacy.interfaces;

/**
 * The package manager as a privacy-checked wrapper.
 */
public interface MtPackageManager {
}
