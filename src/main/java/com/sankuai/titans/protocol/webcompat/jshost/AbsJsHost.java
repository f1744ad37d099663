package com.sankuai.titans.protocol.webcompat.jshost;

import com.dianping.titans.js.JsHost;

/**
 * The page side of the bridge in a web container: its bridge calls, and its end with the page.
 */
public abstract class AbsJsHost implements JsHost {

    public abstract IBridgeManager getBridgeManager();

    public abstract void onDestroy();
}
