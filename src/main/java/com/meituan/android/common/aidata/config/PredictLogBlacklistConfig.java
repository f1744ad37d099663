/*
 * Holds the prediction-log blacklist read from a JSON config and answers whether a given biz or
 * resource id is blocked. updateConfig takes the "model_predict_log_detail_data_blacklist" object,
 * and jsonArrayToList copies its "biz_list" and "resource_list" arrays into the two lists that
 * isBlocked checks. The single instance is built by the nested holder class when getInstance first
 * touches it, so all callers share the same two lists.
 */
package com.meituan.android.common.aidata.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton. Its lists start empty and their contents are replaced by each update
 * that carries the blacklist key.
 */
public class PredictLogBlacklistConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> mBizList;
    public List<String> mResourceList;

    private PredictLogBlacklistConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14477293)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14477293);
            return;
        }
        mBizList = new ArrayList<>();
        mResourceList = new ArrayList<>();
    }

    public static PredictLogBlacklistConfig getInstance() {
        return ResourceBlacklistConfigHolder.INSTANCE;
    }

    public void updateConfig(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 15801092)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, 15801092);
            return;
        }
        if (jsonObject != null) {
            // A missing key, or a value that is not a JSON object, gives null here, so the update
            // leaves both lists as they were.
            JSONObject blacklistConfig = jsonObject.optJSONObject("model_predict_log_detail_data_blacklist");
            if (blacklistConfig != null) {
                // Entries replace what is already held, so a second update supersedes the
                // earlier entries.
                mBizList.clear();
                mResourceList.clear();
                // A missing or non-array "biz_list" or "resource_list" gives null, which
                // jsonArrayToList ignores, so that list stays empty after the clear above.
                jsonArrayToList(blacklistConfig.optJSONArray("biz_list"), mBizList);
                jsonArrayToList(blacklistConfig.optJSONArray("resource_list"), mResourceList);
            }
        }
    }

    /**
     * Appends each array element to list in order, keeping duplicates and turning non-string
     * elements into their string form; a null array or list adds nothing.
     */
    public void jsonArrayToList(JSONArray jsonArray, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{jsonArray, list}, this, changeQuickRedirect, 7431900)) {
            PatchProxy.accessDispatch(new Object[]{jsonArray, list}, this, changeQuickRedirect, 7431900);
            return;
        }

        if (jsonArray != null && list != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }
        }
    }

    public boolean isBlocked(String biz, String resourceId) {
        if (PatchProxy.isSupport(new Object[]{biz, resourceId}, this, changeQuickRedirect, 5678980)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{biz, resourceId}, this, changeQuickRedirect, 5678980);
        }
        // Either match blocks. Resource entries are compared with a "ddblue_" prefix, so
        // isBlocked("x", "42") looks for "ddblue_42" in the resource list, and a null resourceId
        // becomes "ddblue_null".
        return mBizList.contains(biz) || mResourceList.contains("ddblue_" + resourceId);
    }

    static class ResourceBlacklistConfigHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM initializes this holder class once, on its first use, so the constructor runs a
         * single time no matter how many threads call getInstance.
         */
        public static PredictLogBlacklistConfig INSTANCE = new PredictLogBlacklistConfig();
    }
}
