/*
 * Turns a response packet into success, retry or failure for the request held in the connection
 * options. A parsed bean with ok status means success; otherwise the options go back through the
 * context callback while retries remain. The label and status code come from the constructor
 * unless the name is empty or the code is -65, in which case getDescription and getStatusCode
 * derive them from the options.
 */
package com.dianping.sdk.pike.handler;

import com.dianping.nvtunnelkit.utils.StringUtil;
import com.dianping.sdk.pike.packet.BasePikePacket;
import com.dianping.sdk.pike.packet.Packet;
import com.dianping.sdk.pike.service.ConnectionOptions;
import com.dianping.sdk.pike.service.RawClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseCallbackHandler<R extends BasePikePacket> extends CallbackMessageHandler<R> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ResponseCallbackHandler(RawClient rawClient, Class<R> type, String name, int response_status_code, ContextCallback callback) {
        super(rawClient, type, name, response_status_code, callback);
        if (PatchProxy.isSupport(new Object[]{rawClient, type, name, response_status_code, callback}, this, changeQuickRedirect, 5865494)) {
            PatchProxy.accessDispatch(new Object[]{rawClient, type, name, response_status_code, callback}, this, changeQuickRedirect, 5865494);
            return;
        }
    }

    @Override
    public final void onPacket(ConnectionOptions options, Packet response) {
        if (PatchProxy.isSupport(new Object[]{options, response}, this, changeQuickRedirect, 12303150)) {
            PatchProxy.accessDispatch(new Object[]{options, response}, this, changeQuickRedirect, 12303150);
            return;
        }
        R bean = parse(response);
        String resultDescription = (StringUtil.isEmpty(name) ? getDescription(options) : name);
        int response_code = (code == -65 ? getStatusCode(options) : code);
        if (bean != null && bean.isStatusOk()) {
            notifySuccess(options, bean, resultDescription + " success.");
            return;
        }

        // The counter is incremented only after bean, its retry flag and options pass, but before
        // the callback check, so a null callback still uses up a retry; with maxRetryCount 2, the
        // third retryable response makes the count 3 and fails.
        boolean is_retry = (bean != null && bean.isNeedRetry() && options != null && (++options.retryCount <= options.maxRetryCount && callback != null));
        if (is_retry) {
            callback.onContext(options);
            return;
        }
        notifyFailure(options, response_code, resultDescription + " failed, reason: server status err.");
    }
}
