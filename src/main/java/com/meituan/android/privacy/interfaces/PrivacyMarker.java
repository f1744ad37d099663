/*
 * Marker type with no methods; PrivacyApi.getPrivacyMarker returns an implementation of it.
 */
package com.meituan.android.privacy.interfaces;

public interface PrivacyMarker {
}
