package com.meituan.android.common.locate.util;

/**
 * The locate SDK's storage channel: the folders of its crash counts and local logs are requested
 * from the storage center under this channel.
 */
public final class CIPStorageCenterFileAdapter {
    public static final String CHANNEL = "locate_sdk";

    private CIPStorageCenterFileAdapter() {
    }
}
