package com.dianping.titans.js.jshandler;

import android.util.Log;

import com.dianping.titans.js.JsBean;

/**
 * Takes a web page's statistics event and hands it to the device log.
 */
public class StatisticsJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        JsBean bean = jsBean();
        Log.i("knb-statistics", bean == null || bean.argsJson == null ? "" : bean.argsJson.toString());
        jsCallback();
    }
}
