package com.meituan.android.privacy.interfaces;

/**
 * The business that owns a privacy-sensitive read.
 */
public interface PrivacyOwner {
}
