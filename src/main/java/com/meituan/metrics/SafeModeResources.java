package com.meituan.metrics;

/**
 * The resources of the launch defender's safe-mode screen: its layout and the bundled XML with its
 * texts (read by {@link LongValueAction2#owner}).
 */
public final class SafeModeResources {

    private SafeModeResources() {
    }

    public static int getLayoutId() {
        return R.layout.metrics_safe_mode;
    }

    public static int getXmlId() {
        return R.xml.metrics_safe_mode;
    }
}
