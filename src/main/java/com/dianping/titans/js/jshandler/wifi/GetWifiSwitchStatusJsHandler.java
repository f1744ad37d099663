/*
 * Reports to the calling web page whether Wi-Fi is switched on. exec reads the state from the
 * WifiTools singleton, puts it in a JSON object under the key wifiStatus and returns it through
 * jsCallback. If building the JSON fails, it sends the stack trace through jsCallbackErrorMsg
 * instead.
 */
package com.dianping.titans.js.jshandler.wifi;

import android.util.Log;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.WifiTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 wifi 开关状态
 */
public class GetWifiSwitchStatusJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = GetWifiSwitchStatusJsHandler.changeQuickRedirect;
        // If PatchProxy reports a redirect for this method, the dispatched code runs in its place
        // and the body below is skipped.
        if (PatchProxy.isSupport(args, this, redirect, false, "252d25a4e043c46979bcec4b79f7cfd2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "252d25a4e043c46979bcec4b79f7cfd2");
            return;
        }
        try {
            boolean wifiStatus = WifiTools.getInstance().isWifiEnabled();
            JSONObject result = new JSONObject();
            result.put("wifiStatus", wifiStatus);
            jsCallback(result);
        } catch (JSONException e) {
            jsCallbackErrorMsg(Log.getStackTraceString(e));
        }
    }
}
