/*
 * Holds the fields of one network measurement for the monitor, and is pooled so events are reused
 * instead of being allocated for each request. obtain takes an instance from the shared pool or
 * builds a new one, and chained setters fill it. recycle hands it back to the pool after the
 * reporter has sent it. A fresh instance starts with an empty ip and unionId, while command stays
 * null and the numbers are 0.
 */
package com.sankuai.common.cat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.cachepool.ObjectPool;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ResponseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A static pool shared by every caller of obtain and recycle, built by
     * ResponseEventPools.create.
     */
    public static ObjectPool<ResponseEvent> pool = ResponseEventPools.create(5, 0);
    public int code;
    public String command;
    public String ip;
    public int network;
    public int requestBytes;
    public int responseBytes;
    /**
     * Milliseconds from time until recordEvent fills the event, narrowed to int.
     */
    public int responseTime;
    /**
     * A code from HttpUtils: 8 for https and 0 for everything else.
     */
    public int tunnel;
    /**
     * Start time in epoch milliseconds, set by the interceptor before the request proceeds.
     */
    public long time;
    public String unionId;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Tunnel {
    }

    public ResponseEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7572388)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7572388);
            return;
        }
        this.ip = "";
        this.unionId = "";
    }

    public static ResponseEvent obtain() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16554068)) {
            return (ResponseEvent) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16554068);
        }
        ResponseEvent acquire = pool.acquire();
        // When the pool yields null, a new event is created instead, so this path never returns
        // null.
        return acquire != null ? acquire : new ResponseEvent();
    }

    /**
     * After this call obtain may hand the same event out again, so the caller must drop its
     * reference.
     */
    public static void recycle(ResponseEvent responseEvent) {
        if (PatchProxy.isSupport(new Object[]{responseEvent}, null, changeQuickRedirect, 6206193)) {
            PatchProxy.accessDispatch(new Object[]{responseEvent}, null, changeQuickRedirect, 6206193);
        } else {
            pool.release(responseEvent);
        }
    }

    public final long getTime() {
        return this.time;
    }

    public final ResponseEvent setTime(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, 1237135)) {
            return (ResponseEvent) PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, 1237135);
        }
        this.time = time;
        return this;
    }

    public final String getCommand() {
        return this.command;
    }

    public final ResponseEvent setCommand(String str) {
        this.command = str;
        return this;
    }

    public final int getNetwork() {
        return this.network;
    }

    public final ResponseEvent setNetwork(int i) {
        // The argument is ignored; the network type is always stored as 0.
        this.network = 0;
        return this;
    }

    public final int getCode() {
        return this.code;
    }

    public final ResponseEvent setCode(int i) {
        this.code = i;
        return this;
    }

    public final int getTunnel() {
        return this.tunnel;
    }

    public final ResponseEvent setTunnel(int i) {
        this.tunnel = i;
        return this;
    }

    public final int getRequestBytes() {
        return this.requestBytes;
    }

    public final ResponseEvent setRequestBytes(int i) {
        this.requestBytes = i;
        return this;
    }

    public final int getResponseBytes() {
        return this.responseBytes;
    }

    public final ResponseEvent setResponseBytes(int i) {
        this.responseBytes = i;
        return this;
    }

    public final int getResponseTime() {
        return this.responseTime;
    }

    public final ResponseEvent setResponseTime(int i) {
        this.responseTime = i;
        return this;
    }

    @Override // java.lang.Object
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15882391)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15882391);
        }
        // unionId is not part of this text.
        return "ResponseEvent{ command=" + this.command + ", network=" + this.network + ", code=" + this.code + ", responseTime=" + this.responseTime + ", time=" + this.time + ", tunnel=" + this.tunnel + ", requestBytes=" + this.requestBytes + ", responseBytes=" + this.responseBytes + ", ip=" + this.ip + " }";
    }

    public final ResponseEvent setIp(String str) {
        this.ip = str;
        return this;
    }

    public final String getUnionId() {
        return this.unionId;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it can only come last in a setter
     * chain such as the one in ResponseEventPools.clearEvent.
     */
    public final void setUnionId(String str) {
        this.unionId = str;
    }
}
