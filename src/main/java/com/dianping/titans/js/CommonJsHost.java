package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;

import com.dianping.titans.js.jshandler.CaptureJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge's host for a native container that has no web page: the handlers run in its activity,
 * it loads no script, and it captures its own screen.
 */
public abstract class CommonJsHost implements JsHost {
    private final Activity activity;

    public CommonJsHost(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void loadJs(String js) {
    }

    @Override
    public String getUrl() {
        return "";
    }

    /** Sends the message (JSON) to the pages that subscribed to published messages. */
    public void publish(String message) {
        try {
            JsHandlerFactory.publish(new JSONObject(message));
        } catch (JSONException | NullPointerException e) {
            // not a message
        }
    }

    public abstract void getCapture(String captureType, CaptureJsHandler.BitmapCallbackListener listener);
}
