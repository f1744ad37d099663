package com.meituan.passport.jsbridge;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.j.PassportProviders;
import com.meituan.passport.j.ThirdPartyIdsProvider;
import com.meituan.passport.pojo.OAuthResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page's sign-in through QQ: exec asks QQ, on the page's activity, for the user's grant (the
 * app's QQ id from passport's credentials provider); the granted token and openid come to
 * onOAuthResult, a refusal or a cancel goes to the page as an error.
 */
public abstract class BaseOAuthJSHandler extends BaseJsHandler implements IUiListener {

    @Override
    public void exec() {
        Activity activity = getJsHost() == null ? null : getJsHost().getActivity();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            jsCallbackError(-999, "unKnown");
            return;
        }
        ThirdPartyIdsProvider credentials = PassportProviders.getInstance().credentials;
        Tencent tencent = Tencent.createInstance(credentials == null ? null : credentials.getQQAppId(), activity.getApplicationContext(), null);
        tencent.login(activity, "get_user_info", this);
    }

    /** QQ's grant for the page's activity; the subclass signs in with it. */
    public void onOAuthResult(FragmentActivity fragmentActivity, OAuthResult oAuthResult) {
    }

    /** Tells the page a step's outcome: the value under the text given. */
    public void log(String message, Object value) {
        JSONObject result = new JSONObject();
        try {
            result.put(message, value);
        } catch (JSONException e) {
            jsCallbackError(-1, e.getMessage());
            return;
        }
        jsCallback(result);
    }

    @Override
    public void onComplete(Object response) {
        Activity activity = getJsHost() == null ? null : getJsHost().getActivity();
        if (!(response instanceof JSONObject) || !(activity instanceof FragmentActivity)) {
            jsCallbackError(-1, "QQ gave no grant");
            return;
        }
        JSONObject grant = (JSONObject) response;
        onOAuthResult((FragmentActivity) activity, new OAuthResult("tencent", grant.optString("access_token"), grant.optString("openid")));
    }

    @Override
    public void onError(UiError error) {
        jsCallbackError(error.errorCode, error.errorMessage);
    }

    @Override
    public void onCancel() {
        jsCallbackError(-1, "cancel");
    }

    @Override
    public void onWarning(int code) {
    }
}
