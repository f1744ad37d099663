/*
 * Deletes older on-disk versions of an "mrn" bundle and reports the freed bytes as a JSON string.
 * cleanBundles filters by scene, then deleteOutdatedFiles checks a lock flag read from storage, a
 * per-scene config read from the "multiVersionClean" config value, and that config's exempt list.
 * It then scans one directory into bundleFiles, grouped by bundle name. Files not named for the
 * current version and last accessed before StartupTime.startTimeMillis are deleted, and the rest
 * are tallied as not deleted. bundleFiles is built once and reused, while bundleConfigs is
 * reloaded for as long as it is still null.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.log.Logger2;
import com.meituan.android.cipstorage.log.LoggerHolder;
import com.meituan.android.cipstorage.log.StorageUtils;
import com.meituan.android.cipstoragemetrics.AppStorageMetrics;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.SafeParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleCleaner {
    /**
     * Maps a scene id to its config and is filled by loadBundleConfigs. It stays null while the
     * config value is empty, so each lookup retries the load.
     */
    public static volatile Map<String, CipsConfig.BaseStrategyConfig> bundleConfigs;
    /**
     * Maps a bundle name to every file found for it on the first cleanup. The map is then reused,
     * so files added later are not seen and deleted files stay listed.
     */
    public static volatile ConcurrentHashMap<String, List<BundleFile>> bundleFiles;
    /**
     * Once true it stays true for the process, and isBundleLocked stops reading storage.
     */
    public static volatile boolean bundleLocked;

    /**
     * Only scene "1" or "mrn" (in any letter case), with a non-empty bundle name, starts a
     * cleanup; every other input returns null.
     */
    public static String cleanBundles(Context context, String sceneId, String bundleName, String version) {
        if (!TextUtils.isEmpty(sceneId) && !TextUtils.isEmpty(bundleName)
                && (TextUtils.equals(sceneId, "1")
                || TextUtils.equals(sceneId.toLowerCase(), "mrn"))) {
            return deleteOutdatedFiles(context, bundleName, version);
        }
        return null;
    }

    /**
     * Synchronized so that concurrent cleanups do not build the caches twice. Returns null when
     * the lock is set, the config is missing or disabled, the bundle is exempt, no files are
     * known, or nothing was tallied.
     */
    private static synchronized String deleteOutdatedFiles(Context context, String bundleName, String version) {
        if (isBundleLocked(context)) {
            return null;
        }
        // The config is always read under "mrn", even when the caller passed scene "1".
        CipsConfig.BaseStrategyConfig bundleConfig = getBundleConfig("mrn");
        if (bundleConfig == null || !bundleConfig.enabled) {
            return null;
        }
        // Filled from the config's "whitelist" array.
        List<String> list = bundleConfig.exemptPaths;
        if (list != null && list.contains(bundleName)) {
            return null;
        }
        if (bundleFiles == null) {
            bundleFiles = new ConcurrentHashMap<>();
            loadBundleFiles(context, "/files/cips/common/mrn_default/assets/mrn_dio", bundleFiles);
        }
        List<BundleFile> versions = bundleFiles.get(bundleName);
        if (CollectionUtils2.isListEmpty(versions)) {
            return null;
        }
        long deletedBytes = 0;
        long failedBytes = 0;
        JSONObject result = new JSONObject();
        for (BundleFile bundleFile : versions) {
            try {
                String path = bundleFile.path;
                File file = new File(path);
                // The current version of the bundle is kept
                if (!file.getName().startsWith(bundleName + "_" + version)) {
                    // The length is read before any delete and only feeds the not-deleted tally.
                    long length = file.length();
                    // Files touched since the threshold time are still in use and are not deleted
                    if (FileUtils2.getLastAccessTimeMillis(file) < StartupTime.startTimeMillis) {
                        Logger2 logger = LoggerHolder.getLogger();
                        Object[] args = new Object[2];
                        args[0] = "deleteFile";
                        args[1] = path;
                        logger.log("PostDownloadCleaner", args);
                        // FileDeleter.delete returns a byte count, which is added to the total and
                        // recorded under the file's name.
                        long delete = FileDeleter.delete(file);
                        deletedBytes += delete;
                        result.put(file.getName(), delete);
                    } else {
                        failedBytes += length;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Zero in both tallies gives null, which also happens when every old file had zero length.
        if (deletedBytes <= 0 && failedBytes <= 0) {
            return null;
        }
        try {
            // For example {"foo_1.dio":2048,"delete":2048,"deleteFailed":0}.
            result.put("delete", deletedBytes);
            result.put("deleteFailed", failedBytes);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Groups the files of the given directory by bundle name; file names look like "<bundle>_<version>.<ext>"
    private static synchronized void loadBundleFiles(Context context, String relativePath, ConcurrentHashMap<String, List<BundleFile>> result) {
        File appDataDir = AppStorageMetrics.getAppDataDir(context);
        File dir = new File(appDataDir.getAbsolutePath() + relativePath);
        // A missing directory leaves the map empty, and because bundleFiles is already non-null,
        // the scan is not retried.
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null && children.length > 0) {
            for (File child : children) {
                if (FileUtils2.isDioFile(child)) {
                    String name = child.getName();
                    // "foo_bar_1.2.dio" splits at the last underscore into bundle "foo_bar" and
                    // version "1.2", the text before the last dot. Names without an underscore, or
                    // starting with one, are skipped. When no text lies between the underscore and
                    // a later dot, the version is null.
                    int underscoreIndex = name.lastIndexOf("_");
                    if (underscoreIndex > 0) {
                        String bundleName = name.substring(0, underscoreIndex);
                        int dotIndex = name.lastIndexOf(".");
                        String version = dotIndex > underscoreIndex + 1 ? name.substring(underscoreIndex + 1, dotIndex) : null;
                        List<BundleFile> list = result.get(bundleName);
                        if (list == null) {
                            list = new ArrayList<>();
                            result.put(bundleName, list);
                        }
                        list.add(new BundleFile(bundleName, version, child.getAbsolutePath()));
                    }
                }
            }
        }
    }

    private static synchronized CipsConfig.BaseStrategyConfig getBundleConfig(String sceneId) {
        if (bundleConfigs == null) {
            loadBundleConfigs();
        }
        if (bundleConfigs != null) {
            return bundleConfigs.get(sceneId);
        }
        return null;
    }

    private static synchronized void loadBundleConfigs() {
        // Each key is a scene id whose object holds "enable" and "whitelist". Non-object values
        // are skipped.
        JSONObject configValue = CIPSCore.configStore.getValue("multiVersionClean", new JSONObject());
        if (configValue == null || configValue.length() <= 0) {
            return;
        }
        bundleConfigs = new HashMap<>();
        Iterator<String> keys = configValue.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject ruleJson = configValue.optJSONObject(key);
            if (ruleJson != null) {
                bundleConfigs.put(key, new CipsConfig.BaseStrategyConfig(ruleJson.optBoolean("enable", false), null, null, StorageUtils.toStringList(ruleJson.optJSONArray("whitelist"))));
            }
        }
    }

    /**
     * When CIPSCore is disabled the cleaner is never locked. A failed storage read counts as
     * locked, so nothing is deleted.
     */
    private static boolean isBundleLocked(Context context) {
        if (CIPSCore.enabled) {
            try {
                if (!bundleLocked) {
                    bundleLocked = CIPStorageCenter.instance(context, "mrn_bundle_status", 1).getBoolean("mrnBundleLocked", false);
                }
                return bundleLocked;
            } catch (Throwable unused) {
                LoggerHolder.getLogger().log("PostDownloadCleaner", "delete nothing");
                return true;
            }
        }
        return false;
    }

    /**
     * Orders bundle files by version through compareVersions.
     */
    static final class BundleFile implements Comparable {
        public String bundleName;
        public String path;
        public String version;

        public BundleFile(String bundleName, String version, String path) {
            this.bundleName = bundleName;
            this.version = version;
            this.path = path;
        }

        @Override // java.lang.Object
        public final String toString() {
            return "BundleInfo{bundleName='" + this.bundleName + "', version='" + this.version + "'}";
        }

        /**
         * Compares dot-separated segments as numbers, so "1.10" against "1.9" gives 1 because 10 >
         * 9. A missing segment counts as 0, so "1.2" equals "1.2.0". A null or empty version on
         * either side gives 0.
         */
        private static int compareVersions(String version, String otherVersion) {
            int part;
            int otherPart;
            if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(otherVersion)) {
                String[] parts = version.split("\\.");
                String[] otherParts = otherVersion.split("\\.");
                int max = Math.max(parts.length, otherParts.length);
                int index = 0;
                while (index < max) {
                    if (index < parts.length) {
                        part = SafeParser.parseIntOrDefault(parts[index], -1);
                    } else {
                        part = 0;
                    }
                    if (index < otherParts.length) {
                        otherPart = SafeParser.parseIntOrDefault(otherParts[index], -1);
                    } else {
                        otherPart = 0;
                    }
                    // A segment such as "3-beta" does not parse, so its number before the dash, 3,
                    // is used instead.
                    if (part == -1) {
                        part = parseNumericPrefix(parts[index], part);
                    }
                    if (otherPart == -1) {
                        otherPart = parseNumericPrefix(otherParts[index], otherPart);
                    }
                    // Both sides are -1 only for segments that exist in both arrays, so the
                    // indexing is in range. Two differing non-numeric segments compare as strings.
                    // A single non-numeric segment stays -1 and sorts below any number.
                    if (part == -1 && otherPart == -1 && !TextUtils.equals(parts[index], otherParts[index])) {
                        return parts[index].compareTo(otherParts[index]);
                    }
                    if (part < otherPart) {
                        return -1;
                    }
                    if (part > otherPart) {
                        return 1;
                    }
                    index++;
                }
                return 0;
            }
            return 0;
        }

        // Parses the number before a "-" suffix, e.g. "3-beta"
        private static int parseNumericPrefix(String part, int defaultValue) {
            int indexOf;
            if (TextUtils.isEmpty(part) || (indexOf = part.indexOf("-")) < 0) {
                return defaultValue;
            }
            return SafeParser.parseIntOrDefault(part.substring(0, indexOf), defaultValue);
        }

        @Override // java.lang.Comparable
        public final int compareTo(Object other) {
            return compareBundle((BundleFile) other);
        }

        private int compareBundle(BundleFile bundleFile) {
            return compareVersions(this.version, bundleFile.version);
        }
    }
}
