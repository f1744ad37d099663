// Stand-in for the Picasso controller SDK: the answer channel of a bridge call back to JS.
package com.dianping.picassocontroller.callback;

import org.json.JSONObject;

public interface ResultCallback {
    void onSuccess(JSONObject result);

    void onFailure(JSONObject error);

    void onResult(JSONObject result);

    void onNext(JSONObject result);

    void onError(JSONObject error);

    void onFail(JSONObject error);
}
