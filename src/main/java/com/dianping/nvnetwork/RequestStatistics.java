/*
 * Holds per-request tunnel metrics as a plain data record with no behaviour. The outer class only
 * namespaces the nested type and cannot be built. Each field is public and mutable and is filled
 * in directly by whoever gathers the data. Most fields also have a getter that returns the field
 * unchanged.
 */
package com.dianping.nvnetwork;

/**
 * Statistics of a request sent over a tunnel, as the shark report reads them.
 */
public final class RequestStatistics {

    /**
     * Private and empty, and nothing in this class calls it, so the outer class is never
     * instantiated; only Metrics is.
     */
    private RequestStatistics() {
    }

    /**
     * One request's tunnel metrics: its A/B code, the protocol and states it went through and the
     * timings of its QUIC connect, send and wait steps (ms); zero where a step did not run.
     */
    public static final class Metrics {
        /**
         * A new Metrics starts with every number at zero and with abCode and sslProtocol null. For
         * those two strings, a reader must treat null, not zero, as the unset value.
         */
        public String abCode;
        public int protocol;
        public long connectStatus;
        public int tunnelStatus;
        public int requestStatus;
        public int connectRetry;
        /**
         * udpOpen, tunnelError and alternateError have no getter and are read through the fields
         * themselves.
         */
        public int udpOpen;
        public int tunnelError;
        public int alternateError;
        public int zeroRtt;
        /**
         * The connect, establish and total QUIC costs are stored side by side. Nothing here
         * derives the total from the other two, so each one is set on its own.
         */
        public long quicConnectCost;
        public long quicEstablishCost;
        public long quicTotalCost;
        public long sendDuration;
        public long sendCount;
        public long sendTime;
        public String sslProtocol;
        public long queueWait;
        public long waitCount;
        public long waitSize;
        public long transferSize;
        public long atomicFirstFrame;
        public int packetCount;
        public long queueInterval;
        public long secondSendTime;

        public String getAbCode() {
            return abCode;
        }

        public int getProtocol() {
            return protocol;
        }

        public long getConnectStatus() {
            return connectStatus;
        }

        public int getTunnelStatus() {
            return tunnelStatus;
        }

        public int getRequestStatus() {
            return requestStatus;
        }

        public int getConnectRetry() {
            return connectRetry;
        }

        public int getZeroRtt() {
            return zeroRtt;
        }

        public long getQuicConnectCost() {
            return quicConnectCost;
        }

        public long getQuicEstablishCost() {
            return quicEstablishCost;
        }

        public long getQuicTotalCost() {
            return quicTotalCost;
        }

        public long getSendDuration() {
            return sendDuration;
        }

        public long getSendCount() {
            return sendCount;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getSslProtocol() {
            return sslProtocol;
        }

        public long getQueueWait() {
            return queueWait;
        }

        public long getWaitCount() {
            return waitCount;
        }

        public long getWaitSize() {
            return waitSize;
        }

        public long getTransferSize() {
            return transferSize;
        }

        public long getAtomicFirstFrame() {
            return atomicFirstFrame;
        }

        public int getPacketCount() {
            return packetCount;
        }

        public long getQueueInterval() {
            return queueInterval;
        }

        public long getSecondSendTime() {
            return secondSendTime;
        }
    }
}
