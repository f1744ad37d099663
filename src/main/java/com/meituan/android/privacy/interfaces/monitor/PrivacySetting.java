package com.meituan.android.privacy.interfaces.monitor;

/**
 * The privacy monitor's settings that the host app sets (PrivacyConfig2.setting); while none is
 * set, the privacy checks mark and report no results to the monitor.
 */
public class PrivacySetting {
}
