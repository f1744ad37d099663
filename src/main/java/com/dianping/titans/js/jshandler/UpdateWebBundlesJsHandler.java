package com.dianping.titans.js.jshandler;

import com.dianping.titans.offline.OfflineManager;
import com.dianping.titans.offline.entity.BundleUpdateRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateWebBundlesJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BundleUpdateRequest.BundleUpdateListener genRequestListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BundleUpdateRequest.BundleUpdateListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new BundleUpdateRequest.BundleUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onUpdateResult(BundleUpdateRequest bundleUpdateRequest, Throwable error) {
                if (PatchProxy.isSupport(new Object[]{bundleUpdateRequest, error}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bundleUpdateRequest, error}, this, changeQuickRedirect, false, "");
                    return;
                }
                try {
                    JSONObject result = new JSONObject();
                    int errorCode = 0;
                    String message = "";
                    if (error != null) {
                        message = error.getMessage();
                        errorCode = 2019;
                        result.put("status", "failed");
                    } else {
                        message = "succeed";
                        result.put("status", "success");
                    }
                    result.put("errMsg", message);
                    result.put("errorCode", errorCode);
                    result.put("scope", bundleUpdateRequest.getScope());
                    result.put("group", bundleUpdateRequest.getGroup());
                    UpdateWebBundlesJsHandler.this.jsCallback(result);
                } catch (Throwable ignored) {
                }
            }
        };
    }

    public void triggerBundlesUpdate(List<BundleUpdateRequest> requests, String env) {
        if (PatchProxy.isSupport(new Object[]{requests, env}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requests, env}, this, changeQuickRedirect, false, "");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            OfflineManager.getInstance().updateBundles(requests, !"production".equals(env));
            jsCallback();
        } catch (Exception e) {
            // report why the update could not be started
            try {
                result.put("status", "fail");
                result.put("errMsg", "not start update");
                result.put("errorCode", 2003);
            } catch (JSONException ignored) {
            }
            jsCallback(result);
        }
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (jsHost() == null) {
            jsCallbackErrorMsg("no host");
        } else {
            JSONObject argsJson = jsBean().argsJson;
            JSONArray dataArray = argsJson.optJSONArray("data");
            int i = 0;
            int length = dataArray == null ? 0 : dataArray.length();
            if (length == 0) {
                jsCallbackErrorMsg("no data");
                return;
            }
            BundleUpdateRequest.BundleUpdateListener listener = genRequestListener();
            List<BundleUpdateRequest> requests = new LinkedList<>();
            String env = argsJson.optString("env");
            while (i < length) {
                JSONObject item = dataArray.optJSONObject(i);
                BundleUpdateRequest bundleUpdateRequest = new BundleUpdateRequest();
                bundleUpdateRequest.setScope(item.optString("scope"));
                bundleUpdateRequest.setGroup(item.optString("group"));
                bundleUpdateRequest.setListener(listener);
                requests.add(bundleUpdateRequest);
                i++;
            }
            triggerBundlesUpdate(requests, env);
        }
    }
}
