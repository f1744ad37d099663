package com.sankuai.android.share.request;

import org.json.JSONObject;

/**
 * Detailed description：share info request callback
 */
public interface ShareInfoCallback {

    /**
     * Receives the "data" object only, never the whole response envelope.
     */
    void onSuccess(JSONObject shareInfo);

    void onError(int code, String message);

}
