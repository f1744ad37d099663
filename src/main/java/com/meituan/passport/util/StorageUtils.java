package com.meituan.passport.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.util.Map;

/** Moves passport's values kept under an older preferences name into its storage channel. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /**
     * Copies each text value of the preferences named oldName that the storage channel newName
     * (multi-process, as passport opens it) does not hold yet into it; the old preferences stay,
     * as other passport code still reads them.
     */
    public static void migrate(Context context, String newName, String oldName) {
        SharedPreferences old = context.getSharedPreferences(oldName, Context.MODE_PRIVATE);
        Map<String, ?> values = old.getAll();
        if (values.isEmpty()) {
            return;
        }
        CIPStorageCenter storage = CIPStorageCenter.instance(context, newName, CIPStorageCenter.MODE_MULTI_PROCESS);
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            if (entry.getValue() instanceof String && storage.getString(entry.getKey(), null) == null) {
                storage.setString(entry.getKey(), (String) entry.getValue());
            }
        }
    }
}
