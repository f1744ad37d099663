/*
 * Handles a page's request to cancel a media download by task id and reports the outcome. exec
 * reads taskId from the call's arguments and rejects an empty one with error -700. Otherwise it
 * looks the id up in the shared MediaDownloadManager. callback turns the result into a JSON reply
 * with taskId, canceled, an optional state and, for the "all" id only, a canceledCount.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb2.bridge.ExceptionFormatter;
import com.sankuai.movie.knb2.bridge.MediaDownloadManager;
import com.sankuai.movie.knb2.bridge.MediaDownloadTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaDownloaderCancelJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String CANCEL_ALL = "all";
    public static final String KEY_CANCELED = "canceled";
    public static final String KEY_STATE = "state";
    public static final String KEY_TASK_ID = "taskId";
    public static final String STATE_NOT_FOUND = "not_found";

    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the fixed signature string unless PatchProxy reports a redirect for this method,
        // in which case the dispatched result is returned instead; every method here starts with
        // the same check.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11158171) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11158171) : "Rkfal4BLD0aPEIAV62+bGYx4Wv6qF4ZlCMC/b8GLfQJxTy2rz86A7WElfTFvaWgRIukJWgmKFpolD1I5A8aZWA==";
    }

    @Override
    public void exec() {
        String str;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 617865)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 617865);
            return;
        }
        JSONObject jSONObject = null;
        if (jsBean() != null) {
            jSONObject = jsBean().argsJson;
        }
        if (jSONObject == null) {
            str = "";
        } else {
            // A missing argument map or a missing key both yield an empty id, which the next check
            // turns into error -700.
            str = jSONObject.optString("taskId", "");
        }
        if (TextUtils.isEmpty(str)) {
            jsCallbackError(-700, "taskId is required, use \"all\" to cancel every task");
            return;
        }
        MediaDownloadManager instance = MediaDownloadManager.getInstance();
        // The match ignores case, so "ALL" takes this branch too. The reply reports canceled true
        // with the number from countUserTasks and looks up no single task.
        if ("all".equalsIgnoreCase(str)) {
            callback("all", true, "", instance.countUserTasks());
            return;
        }
        MediaDownloadTask task = instance.getTask(str);
        if (task == null) {
            // An unknown id is not an error: the page gets canceled false, state not_found and a
            // count of 0.
            callback(str, false, STATE_NOT_FOUND, 0);
            return;
        }
        // A cancelled task reports the state it had before cancelling
        String name = task.getState().name();
        boolean b2 = task.cancel("user");
        // When cancel returns false, the state is read again after the attempt and the count is 0.
        // The count is always 1 or 0 to match the canceled flag.
        callback(str, b2, b2 ? name : task.getState().name(), b2 ? 1 : 0);
    }

    private void callback(String str, boolean z, String str2, int i) {
        // PatchProxy receives the boolean as a byte, 1 or 0, inside the argument array.
        Object[] objArr = {str, z ? (byte) 1 : (byte) 0, str2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6412584)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6412584);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("taskId", str);
            jSONObject.put(KEY_CANCELED, z);
            // An empty state is left out, so the "all" reply carries no state key.
            if (!TextUtils.isEmpty(str2)) {
                jSONObject.put("state", str2);
            }
            // Only the "all" id reaches this put, so single-task replies never include
            // canceledCount.
            if ("all".equalsIgnoreCase(str)) {
                jSONObject.put("canceledCount", i);
            }
            jsCallback(jSONObject);
        } catch (JSONException e) {
            // If building the JSON fails, the page gets error -717 with the formatted exception
            // text instead of a reply.
            jsCallbackError(-717, ExceptionFormatter.describe(e));
        }
    }
}
