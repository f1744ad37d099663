package com.meituan.android.common.aidata.feature;

/**
 * Asks for one feature by name; a real-time request wants it produced now rather than read from
 * what is stored.
 */
public class GetFeatureRequest {
    public String feature;
    public boolean isRealTime;
}
