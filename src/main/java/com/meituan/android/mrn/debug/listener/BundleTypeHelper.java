package com.meituan.android.mrn.debug.listener;

import com.meituan.android.mrn.debug.DebugKitConfig;

/**
 * The debug kit's record of which kind of bundle the pages run: a released bundle, or a debug
 * bundle (bundle type -1) served by a developer's machine. The bundle layer tells it when it
 * reads a debug bundle; the debug tools read the type back.
 */
public final class BundleTypeHelper {

    public static final int TYPE_RELEASE = 0;
    public static final int TYPE_DEBUG = -1;

    private static volatile BundleTypeHelper instance;

    private volatile int bundleType = TYPE_RELEASE;

    private BundleTypeHelper() {
    }

    public static BundleTypeHelper getInstance() {
        if (instance == null) {
            synchronized (BundleTypeHelper.class) {
                if (instance == null) {
                    instance = new BundleTypeHelper();
                }
            }
        }
        return instance;
    }

    // Starts the record: a debug bundle only counts while the debug kit is on.
    public static void init() {
        if (!DebugKitConfig.getDebugEnabled()) {
            getInstance().bundleType = TYPE_RELEASE;
        }
    }

    // A debug bundle was read.
    public static void onDebugBundle() {
        getInstance().bundleType = TYPE_DEBUG;
    }

    public static int getBundleType() {
        return getInstance().bundleType;
    }
}
