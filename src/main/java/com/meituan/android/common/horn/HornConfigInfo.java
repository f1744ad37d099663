package com.meituan.android.common.horn;

/**
 * What is known of one config key: its type, version and current content.
 */
public class HornConfigInfo {
    public String type;
    public String version;
    public String content;

    public HornConfigInfo() {
    }

    public HornConfigInfo(String type, String version, String content) {
        this.type = type;
        this.version = version;
        this.content = content;
    }
}
