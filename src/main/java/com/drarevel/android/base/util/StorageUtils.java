/*
 * Helpers behind the copy-writer store: version-gated merging of a downloaded bean into the stored
 * one, key and value persistence through one named CIP storage channel, quiet closing and error
 * logging. Every save and load opens the same channel name with mode 1, so saveString or saveInt
 * values are read back by the matching load under the same key. mergeCopyWriter applies additions
 * before removals, so a key that is both added and disabled in one update ends up removed.
 */
package com.drarevel.android.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.base.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.cipstorage.CIPStorageCenter;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StorageUtils {
    public static boolean isMapEmpty(Map<String, String> map) {
        return map == null || map.size() <= 0;
    }

    private static boolean isListEmpty(ArrayList<String> arrayList) {
        return arrayList == null || arrayList.size() <= 0;
    }

    public static MovieCopyWriterBean mergeCopyWriter(MovieCopyWriterBean origin, MovieCopyWriterBean toMerge) {
        if (origin == null) {
            origin = new MovieCopyWriterBean();
        }
        // An empty existing map is also replaced, so origin.texts is never null before putAll.
        if (isMapEmpty(origin.texts)) {
            origin.texts = new HashMap();
        }
        // toMerge must be non-null. For example, with origin at version 3 and toMerge at version 5
        // carrying texts {a:x} and disabled [b], texts gain a, lose b, and the version becomes 5;
        // with equal versions nothing changes.
        boolean isNewer = toMerge.versionId > origin.versionId;
        if (isNewer && !isMapEmpty(toMerge.texts)) {
            origin.texts.putAll(toMerge.texts);
            origin.versionId = toMerge.versionId;
        }
        // Removal runs even when toMerge.texts is empty, and the version still advances.
        if (isNewer && !isListEmpty(toMerge.disabledTexts)) {
            origin.texts = removeKeys(origin.texts, toMerge.disabledTexts);
            origin.versionId = toMerge.versionId;
        }
        return origin;
    }

    private static Map<String, String> removeKeys(Map<String, String> map, ArrayList<String> keys) {
        // An empty or null map yields a fresh map instead of the given one.
        if (isMapEmpty(map)) {
            return new HashMap();
        }
        if (isListEmpty(keys)) {
            return map;
        }
        for (int i = 0; i < keys.size(); i++) {
            if (map.containsKey(keys.get(i))) {
                map.remove(keys.get(i));
            }
        }
        return map;
    }

    public static void closeQuietly(Closeable object) {
        if (object != null) {
            try {
                object.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e2) {
                // checked exceptions on close are ignored
            }
        }
    }

    public static boolean saveString(Context context, String key, String content) {
        return CIPStorageCenter.instance(context, "drarevel_movie_trade_copy_writer_cip_storage_channel", 1).setString(key, content);
    }

    public static String loadString(Context context, String key, String defaultValue) {
        return CIPStorageCenter.instance(context, "drarevel_movie_trade_copy_writer_cip_storage_channel", 1).getString(key, defaultValue);
    }

    public static boolean saveInt(Context context, String key, int content) {
        return CIPStorageCenter.instance(context, "drarevel_movie_trade_copy_writer_cip_storage_channel", 1).setInteger(key, content);
    }

    public static int loadInt(Context context, String key, int defaultValue) {
        return CIPStorageCenter.instance(context, "drarevel_movie_trade_copy_writer_cip_storage_channel", 1).getInteger(key, defaultValue);
    }

    public static void logError(Throwable tr) {
        if (!TextUtils.isEmpty(tr.getMessage())) {
            tr.getMessage();
        }
    }
}
