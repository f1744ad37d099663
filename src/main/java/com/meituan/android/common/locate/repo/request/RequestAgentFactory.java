package com.meituan.android.common.locate.repo.request;

import android.os.Build;

import com.meituan.android.common.locate.provider.LocateSdkVersionProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent header of a locate request: the SDK's version, the device's model and OS level, and
 * which attempt of the request it is (0 first).
 */
public final class RequestAgentFactory {
    private RequestAgentFactory() {
    }

    public static JSONObject create(int retryNum) {
        JSONObject agent = new JSONObject();
        try {
            agent.put("sdkver", LocateSdkVersionProvider.getInstance().getFullSDKVersion());
            agent.put("model", Build.MODEL);
            agent.put("oslevel", Build.VERSION.SDK_INT);
            agent.put("retry", retryNum);
        } catch (JSONException e) {
            // the fields put so far stay
        }
        return agent;
    }
}
