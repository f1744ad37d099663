/*
 * Packs one storage report so that ResourceReporter.doLogBundleStorage can run later on the
 * reporter's executor. Run passes the reporter, the bundle list and the storage map through
 * unchanged.
 */
package com.meituan.android.mrn.monitor;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleStorageInfo;
import com.meituan.android.mrn.utils.collection.PersistentMap;
import java.util.List;

/**
 * Logs the storage of the installed bundles on the resource reporter's executor.
 */
public final class BundleStorageLogTask implements Runnable {
    public final ResourceReporter reporter;
    /**
     * The list and the map are kept by reference, so the report sees their contents as they are
     * when run is called, not as they were at construction.
     */
    public final List<MRNBundle> allBundles;
    public final PersistentMap<String, MRNBundleStorageInfo> bundleStorageInfoMap;

    public BundleStorageLogTask(ResourceReporter reporter, List<MRNBundle> allBundles, PersistentMap<String, MRNBundleStorageInfo> bundleStorageInfoMap) {
        this.reporter = reporter;
        this.allBundles = allBundles;
        this.bundleStorageInfoMap = bundleStorageInfoMap;
    }

    @Override
    public void run() {
        ResourceReporter.doLogBundleStorage(reporter, allBundles, bundleStorageInfoMap);
    }
}
