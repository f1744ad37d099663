package com.dianping.titans.js.jshandler;

import android.util.Log;

import com.dianping.titans.js.JsBean;

/**
 * Writes a web page's log message ("text" argument) to the device log.
 */
public class LogJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        JsBean bean = jsBean();
        String text = bean == null || bean.argsJson == null ? null : bean.argsJson.optString("text", null);
        Log.i("knb-web", text == null ? "" : text);
        jsCallback();
    }
}
