package com.dianping.sdk.pike.handler;

import com.dianping.nvtunnelkit.utils.StringUtil;
import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.packet.BasePikePacket;
import com.dianping.sdk.pike.packet.Packet;
import com.dianping.sdk.pike.service.ConnectionOptions;
import com.dianping.sdk.pike.service.RawClient;

/**
 * A handler of the replies to packets sent up: the callback re-sends a request that its reply
 * asks to retry. Made without a name and code, it describes a reply by its request and takes the
 * status code from it (code -65).
 */
public abstract class CallbackMessageHandler<R extends BasePikePacket> extends BaseMessageHandler<R> {

    public final ContextCallback callback;

    public CallbackMessageHandler(RawClient rawClient, Class<R> type, String name, int code, ContextCallback callback) {
        super(rawClient, type, name, code);
        this.callback = callback;
    }

    public CallbackMessageHandler(RawClient rawClient, Class<R> type, ContextCallback callback) {
        this(rawClient, type, "", -65, callback);
    }

    @Override
    public void onPacket(ConnectionOptions options, Packet response) {
        R bean = parse(response);
        String description = StringUtil.isEmpty(name) ? getDescription(options) : name;
        if (bean != null && bean.isStatusOk()) {
            notifySuccess(options, bean, description + " success.");
            return;
        }
        notifyFailure(options, code == -65 ? getStatusCode(options) : code, description + " failed.");
    }

    public R parse(Packet response) {
        return parseBean(response);
    }

    public String getDescription(ConnectionOptions options) {
        return options != null && options.request != null ? "command " + options.request.command() : "reply";
    }

    public int getStatusCode(ConnectionOptions options) {
        return code;
    }

    public void notifySuccess(ConnectionOptions options, R bean, String description) {
        PikeLogger.log(getClass().getSimpleName(), description);
    }

    public void notifyFailure(ConnectionOptions options, int statusCode, String description) {
        PikeLogger.log(getClass().getSimpleName(), description + " code: " + statusCode);
    }
}
