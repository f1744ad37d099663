/*
 * A mutable description of one JS bridge call: the method invoked, its source, callback id and
 * parameters, the page, container and user agent, plus the raw message text. Setters return this
 * for chaining and getters return the stored value. Nothing is validated, and every field is null
 * until set. It carries the same identifying fields as BridgeCallBackInfo but no error, status or
 * timing data.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

import com.meituan.robust.ChangeQuickRedirect;

public class BridgeInfo {
    /**
     * Static hook field shared by all instances; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String method;
    public String source;
    public String callbackId;
    public String pageUrl;
    public String containerName;
    public String userAgent;
    public String param;
    // 与JsBridge约定的JS消息数据
    public String originalMessage;

    public String getMethod() {
        return method;
    }

    /**
     * Unlike the timestamp setters in BridgeCallBackInfo, none of these setters pass through a
     * patch check.
     */
    public BridgeInfo setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getSource() {
        return source;
    }

    public BridgeInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public BridgeInfo setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public String getContainerName() {
        return containerName;
    }

    public BridgeInfo setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public BridgeInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public BridgeInfo setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public String getParam() {
        return param;
    }

    public BridgeInfo setParam(String param) {
        this.param = param;
        return this;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }

    public BridgeInfo setOriginalMessage(String originalMessage) {
        this.originalMessage = originalMessage;
        return this;
    }
}
