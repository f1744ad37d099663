/*
 * Reads device storage figures: hidden StorageManager and StorageVolume methods are called by
 * reflection to list volume labels and paths, StatFs measures each path, and getPhoneStorageInfo
 * joins the data directory figures with those of the listed volumes into one string. Failures are
 * logged and give empty maps or -1 values instead of exceptions.
 */
package com.meituan.android.common.metricx.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Pair;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class StorageUtils {
    private static final String TAG = "Metricx";

    /**
     * Maps each volume's user label to its path, or returns an empty map when context or the
     * service is null.
     */
    public static Map<String, String> getStorageVolumes(Context context) {
        HashMap<String, String> result = new HashMap<>();
        if (context == null) {
            return result;
        }
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) {
            return result;
        }
        try {
            // the volume list and its StorageVolume accessors are looked up by reflection
            String getVolumeList = "getVolumeList";
            String storageVolumeClassName = "android.os.storage.StorageVolume";
            String getUserLabel = "getUserLabel";
            String getPath = "getPath";
            Method getVolumeListMethod = sm.getClass().getMethod(getVolumeList);
            Class<?> storageVolumeClazz = Class.forName(storageVolumeClassName);
            Method getUserLabelMethod = storageVolumeClazz.getMethod(getUserLabel);
            Method getPathMethod = storageVolumeClazz.getMethod(getPath);

            Object storageVolumesObject = getVolumeListMethod.invoke(sm);
            int length = Array.getLength(storageVolumesObject);
            // A later volume with the same label replaces the earlier entry. If a call throws
            // partway, the entries already put are kept.
            for (int i = 0; i < length; i++) {
                Object array = Array.get(storageVolumesObject, i);
                result.put((String) getUserLabelMethod.invoke(array), (String) getPathMethod.invoke(array));
            }

        } catch (Throwable e) {
            XLog.d(TAG, "getStorageVolumes", e);
        }
        return result;
    }

    public static Pair<Long, Long> getStorageOfPath(String path) {
        // -1 marks an unknown size, both below API 18, where getTotalBytes and getAvailableBytes
        // do not exist, and when StatFs throws.
        Long totalBytes = -1L;
        Long availableBytes = -1L;
        try {
            StatFs statFs = new StatFs(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalBytes = statFs.getTotalBytes();
                availableBytes = statFs.getAvailableBytes();
            } else {
                XLog.d(TAG, "getStorageOfPath: SDK_INT < JELLY_BEAN_MR2");
            }
        } catch (Throwable e) {
            XLog.d(TAG, "getStorageOfPath:", e);
        } finally {
            // Returning from finally makes a Pair come back even after a caught Throwable.
            return new Pair<>(totalBytes, availableBytes);
        }
    }

    public static String getPhoneStorageInfo(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        Pair<Long, Long> storageOfPath = getStorageOfPath(Environment.getDataDirectory().getAbsolutePath());
        String internalStorage = "内部存储";
        // Gives text such as label {TotalBytes: 100, AvailableBytes: 40}; volume entries follow
        // straight after the closing brace with no separator.
        stringBuilder.append(internalStorage).append(" {TotalBytes: ").append(storageOfPath.first).append(", AvailableBytes: ").append(storageOfPath.second).append("}");
        Map<String, String> storageVolumes = getStorageVolumes(context);
        // HashMap order makes volume order in the output unfixed; labels that are null or contain
        // "share" or the second literal are skipped.
        for (Map.Entry<String, String> entry : storageVolumes.entrySet()) {
            String key = entry.getKey();
            if (key != null && !key.contains("share") && !key.contains("内部")) {
                Pair<Long, Long> storage = getStorageOfPath(entry.getValue());
                stringBuilder.append(key).append("{TotalBytes: ").append(storage.first).append(", AvailableBytes: ").append(storage.second).append("}");
            }
        }
        return stringBuilder.toString();
    }

}
