package com.dianping.sdk.pike.handler;

import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.packet.BasePikePacket;
import com.dianping.sdk.pike.packet.Packet;
import com.dianping.sdk.pike.service.ConnectionOptions;
import com.dianping.sdk.pike.service.RawClient;
import com.dianping.sdk.pike.util.JsonUtils2;

/**
 * Handles the packets of one command that come down the long link: reads each packet's JSON body
 * as its bean type; name and code label what it handles in the logs.
 */
public abstract class BaseMessageHandler<R extends BasePikePacket> {

    public final RawClient rawClient;
    public final Class<R> type;
    public final String name;
    public final int code;

    public BaseMessageHandler(RawClient rawClient, Class<R> type, String name, int code) {
        this.rawClient = rawClient;
        this.type = type;
        this.name = name;
        this.code = code;
    }

    public abstract void onPacket(ConnectionOptions options, Packet response);

    /** What a handler does with a bean that came down: logged here. */
    public void handleBean(R bean) {
        PikeLogger.log(getClass().getSimpleName(), "handle " + name + ": " + bean.command());
    }

    /** The packet's body as the handler's bean, or null where it is missing or no such bean. */
    public R parseBean(Packet packet) {
        if (packet == null || packet.data == null) {
            return null;
        }
        try {
            return JsonUtils2.fromJson(packet.data, type);
        } catch (RuntimeException e) {
            PikeLogger.log(getClass().getSimpleName(), "parse " + name + " failed.", e);
            return null;
        }
    }
}
