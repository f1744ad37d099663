package com.meituan.metrics.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.system.Os;
import android.system.OsConstants;

import com.meituan.android.cipstorage.CipsSerializer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device facts the metrics SDK reports: cores, memory, ABIs, root, and a coarse device level
 * made from memory and cores.
 */
public final class CommonUtils {

    public enum DeviceLevel {
        UN_KNOW(-1),
        LOW(0),
        MIDDLE(1),
        HIGH(2);

        private final int value;

        DeviceLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    private static volatile DeviceLevel deviceLevel;

    private CommonUtils() {
    }

    /**
     * HIGH from 6 GB of memory and 8 cores, MIDDLE from 4 GB and 4 cores, else LOW; UN_KNOW when
     * the memory can't be read. Worked out once per process.
     */
    public static DeviceLevel getDeviceLevel(Context context) {
        DeviceLevel level = deviceLevel;
        if (level != null) {
            return level;
        }
        long memoryMb = getMemoryMb(context);
        int cores = getCpuCoreCount();
        if (memoryMb <= 0) {
            level = DeviceLevel.UN_KNOW;
        } else if (memoryMb >= 6 * 1024 && cores >= 8) {
            level = DeviceLevel.HIGH;
        } else if (memoryMb >= 4 * 1024 && cores >= 4) {
            level = DeviceLevel.MIDDLE;
        } else {
            level = DeviceLevel.LOW;
        }
        deviceLevel = level;
        return level;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static int getNumCores() {
        return getCpuCoreCount();
    }

    /**
     * The device's total memory in MB, 0 when it can't be read.
     */
    public static long getMemoryMb(Context context) {
        return getTotalPhoneMemory(context) / (1024 * 1024);
    }

    /**
     * The device's total memory in bytes, 0 when it can't be read.
     */
    public static long getTotalPhoneMemory(Context context) {
        if (context == null) {
            return 0;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    public static long getMaxMemory(Context context) {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getTotalAppMemory(Context context) {
        return Runtime.getRuntime().totalMemory();
    }

    /**
     * The value in kB of a /proc/meminfo line such as "MemTotal:", or -1.
     */
    public static long getMemInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    String[] parts = line.substring(key.length()).trim().split("\\s+");
                    return Long.parseLong(parts[0]);
                }
            }
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
        return -1;
    }

    /**
     * Whether an "su" binary is found in the usual places.
     */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getAbiList() {
        return String.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * Stores the per-core CPU part scores (part name to score) as a JSON object.
     */
    public static final CipsSerializer<Map<String, Double>> CPU_PART_SCORES_TYPE = new CipsSerializer<Map<String, Double>>() {
        @Override
        public String serializeAsString(Map<String, Double> scores) {
            return scores == null ? null : new JSONObject(scores).toString();
        }

        @Override
        public Map<String, Double> deserializeFromString(String data) {
            Map<String, Double> scores = new ConcurrentHashMap<>();
            if (data == null) {
                return scores;
            }
            try {
                JSONObject json = new JSONObject(data);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    scores.put(key, json.getDouble(key));
                }
            } catch (JSONException e) {
                scores.clear();
            }
            return scores;
        }
    };

    public static int getCoreCount() {
        return getCpuCoreCount();
    }

    public static long getTotalMemory(Context context) {
        return getTotalPhoneMemory(context);
    }

    /**
     * Length of one clock tick of /proc stat times, in milliseconds (10 at the usual 100 Hz).
     */
    public static long getJiffyLengthInMillis() {
        long ticksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
        return ticksPerSecond > 0 ? 1000L / ticksPerSecond : 10L;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do
        }
    }
}
