/*
 * Returns the encrypted certificate data that CertificateManager holds for the host the page
 * names. A blank or missing "host" gives error -101. Otherwise the call always succeeds, and the
 * reply includes a "certificate" field only when the manager returns a non-empty string.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.drarevel.android.mysshow.shield.CertificateManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateInfoJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2779834)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2779834);
            return;
        }
        String string = jsBean().argsJson.optString("host");
        // optString returns an empty string when "host" is absent, so an absent key and an empty
        // value both fail here.
        if (TextUtils.isEmpty(string)) {
            jsCallbackError(-101, "host不能为空");
            return;
        }
        JSONObject jSONObject = new JSONObject();
        // The manager is looked up with the host page's context. TextUtils.isEmpty below treats a
        // null result and an empty result the same way.
        String encryptedBean = CertificateManager.getInstance(jsHost().getContext()).getEncryptedBean(string);
        try {
            if (!TextUtils.isEmpty(encryptedBean)) {
                jSONObject.put("certificate", encryptedBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty object here means success without certificate data, not an error.
        jsCallback(jSONObject);
    }

    /**
     * Returns the fixed string below unless a patch supplies another value.
     */
    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10366527) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10366527) : "A22o4YQYyIuIPA85pbLfaZFG7HzvjyO5KHKBOjz2sYNVY3THMcih0a5dwvpoLTm1ipResyFYEU3+xD05rYlBRw==";
    }
}
