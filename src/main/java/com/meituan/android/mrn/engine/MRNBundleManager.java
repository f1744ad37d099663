package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.android.mrn.utils.VersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bundles installed on the device. Bundles come only from the update server's downloads, which
 * this build has none of, so the store stays empty and pages find no bundle to load.
 */
public class MRNBundleManager {
    private static volatile MRNBundleManager instance;

    private final List<MRNBundle> bundles = new ArrayList<>();
    // bundle name -> the version a developer locked it to (the dev panel's spec bundle screen)
    private final Map<String, String> lockedVersions = new HashMap<>();
    private Context context;

    public static MRNBundleManager sharedInstance() {
        if (instance == null) {
            synchronized (MRNBundleManager.class) {
                if (instance == null) {
                    instance = new MRNBundleManager();
                }
            }
        }
        return instance;
    }

    public static MRNBundleManager createInstance(Context context) {
        MRNBundleManager manager = sharedInstance();
        if (manager.context == null && context != null) {
            manager.context = context.getApplicationContext();
        }
        return manager;
    }

    // The installed version a developer locked the bundle to (on the spec bundle screen, else on
    // the local bundle screen), else the newest installed version, or null
    public synchronized MRNBundle getBundle(String name) {
        String locked = lockedVersions.get(name);
        if (locked != null) {
            MRNBundle bundle = getBundle(name, locked);
            if (bundle != null) {
                return bundle;
            }
        }
        MRNBundle found = null;
        for (MRNBundle bundle : bundles) {
            if (TextUtils.equals(bundle.name, name) && bundle.locked) {
                return bundle;
            }
        }
        for (MRNBundle bundle : bundles) {
            if (TextUtils.equals(bundle.name, name) && (found == null || VersionUtils.compareVersions(bundle.version, found.version) > 0)) {
                found = bundle;
            }
        }
        return found;
    }

    // A bundle found on the device (a dev screen's unzipped bundle) is installed; it replaces an
    // installed bundle of the same name and version
    public synchronized void register(MRNBundle bundle) {
        if (bundle == null || TextUtils.isEmpty(bundle.name)) {
            return;
        }
        MRNBundle old = getBundle(bundle.name, bundle.version);
        if (old != null) {
            bundles.remove(old);
        }
        bundles.add(bundle);
    }

    // Installs the unzipped bundle in the folder (its meta.json and index.js); a folder that holds
    // no bundle installs nothing
    public MRNBundle installBundleFromFile(File bundleDir) {
        MRNBundle bundle = MRNBundle.fromDioFile(bundleDir, false);
        if (bundle != null) {
            register(bundle);
        }
        return bundle;
    }

    // The bundle is no longer installed (its folder was deleted), and a lock on its version goes
    public synchronized void unregister(MRNBundle bundle) {
        if (bundles.remove(bundle) && TextUtils.equals(lockedVersions.get(bundle.name), bundle.version)) {
            lockedVersions.remove(bundle.name);
        }
    }

    // Locks the bundle to the installed version, which getBundle(name) then gives over newer
    // ones; false when that version is not installed
    public synchronized boolean lockSpecBundle(String name, String version) {
        if (getBundle(name, version) == null) {
            return false;
        }
        lockedVersions.put(name, version);
        return true;
    }

    // a copy of the installed bundles
    public synchronized List<MRNBundle> getAllBundles() {
        return new ArrayList<>(bundles);
    }

    public synchronized MRNBundle getBundle(String name, String version) {
        for (MRNBundle bundle : bundles) {
            if (TextUtils.equals(bundle.name, name) && TextUtils.equals(bundle.version, version)) {
                return bundle;
            }
        }
        return null;
    }

    // Installs every bundle unzipped in the bundles folder (one "<name>_<version>" folder each)
    public void init() {
        File dir = BundleRegistry.getInstance().getUnzipDir();
        File[] folders = dir == null ? null : dir.listFiles();
        if (folders != null) {
            for (File folder : folders) {
                if (folder.isDirectory()) {
                    installBundleFromFile(folder);
                }
            }
        }
    }

    // The store has nothing to load first, so the task runs at once
    public void executeWhenBaseInitialized(Runnable task) {
        task.run();
    }

    public void executeWhenBusinessInitialized(Runnable task) {
        task.run();
    }

    // A version the server no longer lists is removed
    public synchronized void removeBundleAndInstanceIfNeed(List<ResponseBundle> serverBundles, String name, String version, String reason) {
        if (serverBundles != null) {
            for (ResponseBundle bundle : serverBundles) {
                if (TextUtils.equals(bundle.name, name) && TextUtils.equals(bundle.version, version)) {
                    return;
                }
            }
        }
        MRNBundle bundle = getBundle(name, version);
        if (bundle != null) {
            List<MRNBundle> list = new ArrayList<>();
            list.add(bundle);
            removeBundlesAndInstances(list);
        }
    }

    public synchronized void removeBundlesAndInstances(List<MRNBundle> toRemove) {
        if (toRemove == null) {
            return;
        }
        for (MRNBundle bundle : toRemove) {
            if (bundles.remove(bundle)) {
                if (TextUtils.equals(lockedVersions.get(bundle.name), bundle.version)) {
                    lockedVersions.remove(bundle.name);
                }
                deleteBundleFile(bundle.getBundlePath());
            }
        }
    }

    // No config names a minimum version
    public String getMinVersionByBundleName(String name) {
        return null;
    }

    // Deletes the file or the folder with all it holds
    public static boolean deleteBundleFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
