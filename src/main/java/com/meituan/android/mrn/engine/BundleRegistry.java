package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.storage.AppContextHolder;

import java.io.File;

/**
 * The folders of the bundles on the device: the downloaded zips ("<files>/mrn/zips") and the
 * unzipped bundles, one folder "<name>_<version>" each (MRNStorageManager's download folder).
 * Null before MRN knows the app context.
 */
public final class BundleRegistry {
    private static final BundleRegistry INSTANCE = new BundleRegistry();

    private BundleRegistry() {
    }

    public static BundleRegistry getInstance() {
        return INSTANCE;
    }

    public File getZipDir() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = new File(new File(context.getFilesDir(), "mrn"), "zips");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getUnzipDir() {
        return MRNStorageManager.getInstance().getBundleDownloadDir();
    }

    // The installed bundles, which MRNBundleManager keeps
    public void register(MRNBundle bundle) {
        MRNBundleManager.sharedInstance().register(bundle);
    }

    public void unregister(MRNBundle bundle) {
        MRNBundleManager.sharedInstance().unregister(bundle);
    }

    // Drops the installed versions of the bundle whose folder is gone from the device
    public void removeByName(String name) {
        for (MRNBundle bundle : MRNBundleManager.sharedInstance().getAllBundles()) {
            String path = bundle.getBundlePath();
            if (TextUtils.equals(bundle.name, name) && (path == null || !new File(path).exists())) {
                unregister(bundle);
            }
        }
    }

    // Deletes every installed bundle, its folder too
    public void clear() {
        MRNBundleManager.sharedInstance().removeBundlesAndInstances(MRNBundleManager.sharedInstance().getAllBundles());
    }

    // On a switch of the bundle server the zips downloaded from the former server are dropped;
    // the installed bundles stay
    public void reset() {
        File dir = getZipDir();
        File[] zips = dir == null ? null : dir.listFiles();
        if (zips != null) {
            for (File zip : zips) {
                zip.delete();
            }
        }
    }
}
