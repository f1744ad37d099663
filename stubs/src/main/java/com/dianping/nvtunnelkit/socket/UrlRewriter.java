// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): the socket interface a tunnel transport implements.
package com.dianping.nvtunnelkit.socket;

import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

public interface UrlRewriter {

    /** Told of the socket's connection and stream events. */
    interface BaseMovieDetailFragment {
        void onConnected(String connectionId);

        void onConnectError(Exception e);

        void onDataReadable(int streamId);

        void onEarlyDataAccepted(boolean accepted);
    }

    void setCallback(BaseMovieDetailFragment callback);

    void connect(long streamId, SocketAddress remote) throws IOException;

    void connect(long streamId, SocketAddress remote, ByteBuffer data) throws IOException;

    int write2(ByteBuffer data) throws IOException;

    int read(ByteBuffer data, int streamId) throws IOException;

    boolean isConnected2();

    void notifyReadable(int streamId);

    String getMonitorData(int streamId);

    String getHandshakeData();

    JSONObject getHandshakeTrace();

    void close() throws IOException;
}
