package com.dianping.titans.js.jshandler;

import com.sankuai.meituan.android.knb.KNBWebManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a web page with the signed-in user's id and token and the device uuid, read from the
 * app's web environment.
 */
public class GetUserInfoJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        KNBWebManager.IEnvironment environment = KNBWebManager.getEnvironment();
        if (environment == null) {
            jsCallbackErrorMsg("no environment");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("userId", environment.getUserId());
            result.put("token", environment.getUserToken());
            result.put("uuid", environment.getUUID());
        } catch (JSONException e) {
            jsCallbackErrorMsg(e.getMessage());
            return;
        }
        jsCallback(result);
    }
}
