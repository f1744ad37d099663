/*
 * Keeps the parent's user-info behaviour, but after each result is sent to the page it clears the
 * call's arguments and removes the call's callback from the host.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.jshandler.GetUserInfoJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb2.JsHostHelper;

import org.json.JSONObject;

public class MYGetUserInfoJsHandler extends GetUserInfoJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void jsCallback(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch, the patched body replaces the whole method, including
        // the parent call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8875143)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8875143);
            return;
        }
        // The parent callback runs first, while the bean still holds its callbackId and arguments.
        super.jsCallback(jSONObject);
        JsBean jsBean = jsBean();
        if (jsBean != null) {
            // Only the argument fields are cleared. callbackId is still read below, so it stays.
            jsBean.argsJson = null;
            jsBean.args = null;
            // Passes the host and this call's callbackId to JsHostHelper.removeJsCallback.
            JsHostHelper.removeJsCallback(jsHost(), jsBean.callbackId);
        }
    }
}
