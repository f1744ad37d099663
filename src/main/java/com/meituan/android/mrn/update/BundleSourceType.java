package com.meituan.android.mrn.update;

import java.util.Locale;

/**
 * How a bundle came to the device; reports carry it as its value.
 */
public enum BundleSourceType {
    DOWNLOAD_DEFAULT,
    DOWNLOAD_LOCAL,
    DOWNLOAD_OTHER,
    DOWNLOAD_TAG_HOMEPAGE,
    DOWNLOAD_TAG_OTHER,
    DOWNLOAD_ASYNC_UPDATE,
    DOWNLOAD_REMOTE;

    // The name in lower case, e.g. "download_local"
    public String getValue() {
        return name().toLowerCase(Locale.ENGLISH);
    }
}
