package com.sankuai.meituan.retrofit2.downloader;

/**
 * Which networks a download may use. GLOBAL_OFF leaves the choice to each request.
 */
public enum NetworkType {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY
}
