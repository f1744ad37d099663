package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

/**
 * Handles one method that a page calls through the bridge.
 */
public interface JsHandler {
    void setJsHost(JsHost jsHost);

    void setJsBean(JsBean jsBean);

    void exec();

    void onDestroy();

    /** The kind of container that a call comes from. */
    enum Source {
        MRN
    }
}
