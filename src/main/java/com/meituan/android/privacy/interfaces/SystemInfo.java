package com.meituan.android.privacy.interfaces;

/**
 * The system facts (build, settings) as privacy-checked reads.
 */
public interface SystemInfo {
}
