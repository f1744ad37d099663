package com.meituan.android.cipstorage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sums the space of each channel's folders (or of one channel) across all configs.
 */
public final class ChannelUsageScanner {
    private ChannelUsageScanner() {
    }

    /**
     * @param deep  whether sub-folders count too
     * @param only  the one channel to scan, or null for all
     * @param sfile whether the external folders count too
     */
    public static Map<String, ChannelUsage> scan(boolean deep, String only, boolean sfile) {
        Map<String, ChannelUsage> result = new HashMap<>();
        for (StorageConfig config : StorageConfig.getChannelConfigs()) {
            File internal = CacheDirs.getRoot(config, false);
            scanRoot(internal, deep, only, result);
            if (sfile) {
                File external = CacheDirs.getRoot(config, true);
                if (external != null && !external.equals(internal)) {
                    scanRoot(external, deep, only, result);
                }
            }
        }
        return result;
    }

    private static void scanRoot(File root, boolean deep, String only, Map<String, ChannelUsage> result) {
        File[] channels = root == null ? null : root.listFiles();
        if (channels == null) {
            return;
        }
        for (File dir : channels) {
            if (!dir.isDirectory() || (only != null && !only.equals(dir.getName()))) {
                continue;
            }
            ChannelUsage usage = result.get(dir.getName());
            if (usage == null) {
                usage = new ChannelUsage();
                result.put(dir.getName(), usage);
            }
            add(dir, deep, usage);
        }
    }

    private static void add(File dir, boolean deep, ChannelUsage usage) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (deep) {
                    add(file, true, usage);
                }
            } else {
                usage.size += file.length();
                usage.fileCount++;
            }
        }
    }
}
