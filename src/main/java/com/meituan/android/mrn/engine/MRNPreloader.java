package com.meituan.android.mrn.engine;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Bundle preloading and pre-download requests. This build carries no bundle server or React
 * Native runtime to warm up, so the requested names are kept and nothing is fetched.
 */
public final class MRNPreloader {
    private static final Set<String> REQUESTED = Collections.synchronizedSet(new LinkedHashSet<String>());

    private MRNPreloader() {
    }

    public static void preload(Context context, String[] bundleNames) {
        Collections.addAll(REQUESTED, bundleNames);
    }

    public static void preDownloadByTags(Context context, boolean wifiOnly, String[] tags) {
        Collections.addAll(REQUESTED, tags);
    }

    public static void preDownloadByBundleNames(Context context, boolean wifiOnly, String[] bundleNames) {
        Collections.addAll(REQUESTED, bundleNames);
    }
}
