package com.meituan.passport.jsbridge;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.pojo.OAuthResult;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's request that needs the user's WeChat grant: exec runs ensureLogin, which asks WeChat
 * for the grant (scope snsapi_userinfo, the app's WeChat id), or tells the page that WeChat is not
 * installed; the grant's token and openid are for fetchUserInfo. A grant's answer reaches the
 * app's WeChat entry page, which hands it to no bridge.
 */
public abstract class BaseWechatHandler extends BaseJsHandler {

    @Override
    public void exec() {
        ensureLogin();
    }

    public void ensureLogin() {
        Context context = getJsHost() == null ? null : getJsHost().getContext();
        if (context == null) {
            callbackError(-999, "unKnown");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), KnbConfig.getInstance().getWxAppId(), true);
        if (!api.isWXAppInstalled()) {
            showMessage("WeChat client not installed");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /** The WeChat grant of the page's activity: the subclass loads what it needs with it. */
    public abstract void fetchUserInfo(FragmentActivity activity, OAuthResult authResult);

    /** The page's auth key of this request. */
    public abstract String getAuthKey();

    public void showMessage(String message) {
        callbackError(-1, message);
    }

    /** Answers the page with the value under the key given. */
    public void callbackResult(String key, String value) {
        JSONObject result = new JSONObject();
        try {
            result.put(key, value);
        } catch (JSONException e) {
            callbackError(-1, e.getMessage());
            return;
        }
        jsCallback(result);
    }

    public void callbackError(int code, String message) {
        jsCallbackError(code, message);
    }
}
