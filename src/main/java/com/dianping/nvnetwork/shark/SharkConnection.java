package com.dianping.nvnetwork.shark;

import android.content.Context;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.http.HttpService;
import com.dianping.nvtunnelkit.f.AbstractTunnelHandler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/**
 * One long-lived tunnel connection of a kind (plain TCP, VIP, cellular or QUIC). The tunnel's
 * transport is not part of this build, so the connection never becomes ready: it keeps an empty
 * handler chain, reports itself unconnected, and answers requests with a tunnel error response,
 * from which fail-over requests go out again over HTTP.
 */
public class SharkConnection implements HttpService {

    public enum ConnectionType {
        TCP_OLD, TCP_VIP, TCP_CELLULAR, QUIC
    }

    /** getState value of a connection that has no ready tunnel. */
    public static final int STATE_NOT_CONNECTED = 0;

    public final Context context;
    public final ConnectionType type;
    public final int connectTimeout;
    public final AbstractTunnelHandler tunnel = new AbstractTunnelHandler() {
    };
    public final List<ConnectionCallback> callbacks = new CopyOnWriteArrayList<>();
    public volatile boolean closed;

    public SharkConnection(Context context, ConnectionType type) {
        this(context, type, 0);
    }

    public SharkConnection(Context context, ConnectionType type, int connectTimeout) {
        this.context = context;
        this.type = type;
        this.connectTimeout = connectTimeout;
    }

    @Override
    public Observable<Response> exec(Request request) {
        return Observable.just(new Response.Builder().statusCode(-170)
                .error(new IOException("tunnel " + type + (closed ? " is closed" : " is not connected"))).build());
    }

    public void connect() {
        closed = false;
    }

    public AbstractTunnelHandler getTunnel() {
        return tunnel;
    }

    public int getState() {
        return STATE_NOT_CONNECTED;
    }

    /** The tunnel's load; Integer.MAX_VALUE while it has no connection. */
    public int getMetric() {
        return Integer.MAX_VALUE;
    }

    public void addConnectionCallback(ConnectionCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /** Closes the connection; a later request or connect opens it again. */
    public void release() {
        closed = true;
    }

    /** Closes the connection for good and drops its callbacks. */
    public void destroy() {
        closed = true;
        callbacks.clear();
    }
}
