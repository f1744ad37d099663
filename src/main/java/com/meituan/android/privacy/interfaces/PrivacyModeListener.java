package com.meituan.android.privacy.interfaces;

/**
 * A listener for the app's privacy mode, which a permission guard may take; the default guard
 * has no privacy mode and accepts none.
 */
public interface PrivacyModeListener {
}
