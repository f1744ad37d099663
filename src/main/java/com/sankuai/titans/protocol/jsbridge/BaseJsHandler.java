package com.sankuai.titans.protocol.jsbridge;

import com.sankuai.titans.protocol.webcompat.jshost.AbsJsHost;

/**
 * A bridge call that a web page makes on the container: the bridge gives it the page's host, has
 * it check the call's parameters and runs it; the handler answers with a JsResponse.
 */
public abstract class BaseJsHandler {

    private AbsJsHost jsHost;

    public void setJsHost(AbsJsHost jsHost) {
        this.jsHost = jsHost;
    }

    public AbsJsHost getJsHost() {
        return jsHost;
    }

    // Runs the call with its parameters; the answer goes back to the page.
    public abstract Object execute(Object params);

    public abstract JsResponse handle(Object params);

    public abstract boolean checkParams(Object params);
}
