package com.meituan.android.privacy.interfaces.def;

import com.meituan.android.privacy.interfaces.PrivacyMarker;

/**
 * Used when no privacy implementation is registered: marks nothing.
 */
public class DefaultPrivacyMarker implements PrivacyMarker {
    public DefaultPrivacyMarker() {
    }
}
