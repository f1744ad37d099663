package com.sankuai.meituan.kernel.net;

/**
 * The parameters of a web socket client.
 */
public abstract class WebSocketBuildListener extends ClientBuildListener {
}
