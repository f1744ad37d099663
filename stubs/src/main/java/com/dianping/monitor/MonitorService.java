// Stand-in for the maker's monitor SDK (com.dianping.monitor): the request-monitor service; it reports nowhere.
package com.dianping.monitor;

public interface MonitorService {

    /** The command name a request is counted under: the url's path. */
    String getCommand(String url);

    /** Counts one request under command: its network, tunnel, code, sizes and time. */
    void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes,
            int responseTime, String ip, String extend, int samplingRate);

    /** Network-quality details attached to one report. */
    class CommentItemListener {
        public int httpRtt;
        public int tcpRtt;
        public int throughput;
        public int netQuality;
    }
}
