/*
 * Reads and writes one string under a single key in PassportHelper's CIP storage. Saving stores
 * the JSON as given; loading parses it as an array of RecommendBean into a BoundedJsonList of
 * capacity max. When no storage is available, saving does nothing and loading returns null.
 */
package com.meituan.passport.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.utils.BoundedJsonList;
import com.meituan.passport.utils.PassportHelper;
import com.meituan.passport.utils.PassportLogger;

/** Keeps the accounts recommended for the next sign-in, as a JSON array, in the passport's storage. */
public final class RecommendUserStorage {
    /**
     * Load and save share this key, so renaming it leaves any earlier stored list unreadable.
     */
    private static final String KEY = "passport_recommend_users";

    private RecommendUserStorage() {
    }

    /** The stored accounts, at most max of them; null when none are stored or the storage fails. */
    public static BoundedJsonList<RecommendBean> loadRecommendUsers(int max) {
        CIPStorageCenter storage = PassportHelper.getCipStorage();
        if (storage == null) {
            return null;
        }
        String json = storage.getString(KEY, "");
        // An empty value covers both a list that was never saved and a save of null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BoundedJsonList<RecommendBean> users = new BoundedJsonList<>(max);
        try {
            Gson gson = new Gson();
            // Text that is not a JSON array, such as an object, throws here, and the catch turns
            // that into null.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                RecommendBean bean = gson.fromJson(element, RecommendBean.class);
                // A JSON null element yields a null bean and is skipped.
                if (bean != null) {
                    // Appending at size() keeps the stored order.
                    users.add(users.size(), bean);
                }
            }
        } catch (Exception e) {
            PassportLogger.logWarn("RecommendUserStorage", "load failed", e.getMessage());
            // Any parse failure drops the whole list, not only the bad element.
            return null;
        }
        return users;
    }

    public static void saveRecommendUsers(String json) {
        CIPStorageCenter storage = PassportHelper.getCipStorage();
        if (storage != null) {
            // Null is stored as "" so that a later load reads it as nothing stored.
            storage.setString(KEY, json == null ? "" : json);
        }
    }
}
