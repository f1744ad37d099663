// Stand-in for the network SDK's debug snapshot of one tunnel connection (the SDK's debug package is not in the first commit).
package com.dianping.nvnetwork.debug;

public class SharkConnectionInfo {
    public String tunnelId;
    public String ip;
    public int requestCount;
    public int errorCount;
    public int connectionState;
    public int statusCode;
    public double latency;
    public int status;

    @Override
    public String toString() {
        return "SharkConnectionInfo{tunnelId=" + tunnelId + ", ip=" + ip + ", requestCount=" + requestCount
                + ", errorCount=" + errorCount + ", connectionState=" + connectionState
                + ", statusCode=" + statusCode + ", latency=" + latency + ", status=" + status + "}";
    }
}
